/*
 * Checks Util's helpers for ESRI multi-value text, where rows are split by a semicolon, columns by
 * a space, and cells holding a separator are wrapped in single quotes. It also covers list search,
 * file name and folder checks, file deletion and URL validation.
 */
package org.n52.client.arcmap.agToGml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static ArrayList<String> row(String... cells) {
		return new ArrayList<String>(Arrays.asList(cells));
	}

	@Test
	public void jaggedListToEsriTextAndBack() {
		ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
		rows.add(row("a", "b c"));
		rows.add(row("d", "e"));
		String text = Util.getEsriTextFromJaggedList(rows, GpToolControl.ARCGIS_ROW_SEPARATOR,
				GpToolControl.ARCGIS_COL_SEPARATOR, GpToolControl.ARCGIS_TEXT_AGROUPATOR);

		// Only the cell holding the column separator is quoted, and the text parses back to the
		// same rows.
		assertEquals("a 'b c';d e", text);
		assertEquals(rows, Util.getJaggedListFromText(text, GpToolControl.ARCGIS_ROW_SEPARATOR,
				GpToolControl.ARCGIS_COL_SEPARATOR, GpToolControl.ARCGIS_TEXT_AGROUPATOR));
		// A single cell with no separator parses to a one-element list.
		assertEquals(row("x"), Util.getListFromText("x", ",", "'"));

		// empty first cell and empty first row keep their separators
		rows.clear();
		rows.add(row());
		rows.add(row("", "b", "c"));
		assertEquals(";,b,c", Util.getEsriTextFromJaggedList(rows, ";", ",", "'"));
		// Null text gives an empty list rather than an exception.
		assertTrue(Util.getListFromText(null, ",", "'").isEmpty());
	}

	@Test
	public void searchFindsFirstRowWithCell() {
		ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
		rows.add(row("short"));
		rows.add(row("a", "1"));
		rows.add(row("b", "1"));

		// Rows too short for column 1, like the one-cell first row, are skipped, and the first
		// match wins over the later b row.
		assertEquals(row("a", "1"), Util.searchInJaggedStringList(rows, 1, "1"));
		// No match gives an empty row, not null.
		assertTrue(Util.searchInJaggedStringList(rows, 1, "2").isEmpty());
		assertTrue(Util.isStringInList(row("a", "b"), "b"));
		assertFalse(Util.isStringInList(row("a", "b"), "c"));
	}

	@Test
	public void fileNamesAndChecks() throws Exception {
		File file = folder.newFile("cities.v2.gml");

		assertEquals("gml", Util.getFileExtension(file.getPath()));
		// Only the part after the last dot counts as the extension, and a name with no dot gives
		// an empty extension.
		assertEquals("", Util.getFileExtension("noext"));
		// Without the extension flag only the final extension is cut, so cities.v2 keeps its inner
		// dot.
		assertEquals("cities.v2", Util.getFileName(file.getPath(), false));
		assertEquals("cities.v2.gml", Util.getFileName(file.getPath(), true));
		assertEquals("cities", Util.removeExtension("cities.gml"));
		assertTrue(Util.isValidFileName("a.gdb"));
		// A valid name needs both a non-empty stem and an extension, so .gdb and out both fail.
		assertFalse(Util.isValidFileName(".gdb"));
		assertFalse(Util.isValidFileName("out"));
		assertTrue(Util.isValidFolder(folder.getRoot().getPath()));
		// A regular file does not pass as a folder.
		assertFalse(Util.isValidFolder(file.getPath()));
	}

	@Test
	public void deleteFileRemovesAndRefusesMissing() throws Exception {
		File file = folder.newFile("temp.xsd");
		Util.deleteFile(file.getPath());
		assertFalse(file.exists());
		try {
			// Deleting a file that no longer exists throws an error rather than returning quietly.
			Util.deleteFile(file.getPath());
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("ERROR: No such a file"));
		}
	}

	@Test
	public void urlCheck() throws Exception {
		// A well-formed URL passes, and empty text is simply invalid, but text that cannot be
		// parsed as a URL throws.
		assertTrue(Util.isUrlValid("http://localhost:8080/wps?service=WPS"));
		assertFalse(Util.isUrlValid(""));
		try {
			Util.isUrlValid("no url");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("ERROR: "));
		}
	}
}

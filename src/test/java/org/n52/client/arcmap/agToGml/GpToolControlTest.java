/*
 * Checks the static conversions of GpToolControl between ESRI numeric codes, WPS attribute type
 * names, FME names and plain text, and its helpers for geometry fields, geodatabase kind and
 * QuickExport. Only the export test touches the temporary folder, and it expects the input copied
 * by name into the output folder.
 */
package org.n52.client.arcmap.agToGml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import org.n52.client.arcmap.agToGml.GpToolControl.ToolFieldDataType;
import org.n52.client.arcmap.agToGml.GpToolControl.ToolGeometryType;

public class GpToolControlTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void esriCodesMapToToolTypes() {
		// Field code 6 gives INTEGER and 5 gives STRING; a code with no mapping, such as 99, gives
		// UNKNOWN rather than an exception.
		assertEquals(ToolFieldDataType.INTEGER, GpToolControl.esriFieldType2ToolDatatype(6));
		assertEquals(ToolFieldDataType.STRING, GpToolControl.esriFieldType2ToolDatatype(5));
		assertEquals(ToolFieldDataType.UNKNOWN, GpToolControl.esriFieldType2ToolDatatype(99));
		// Geometry code 3 maps to LINESTRING, while 2 has no tool geometry type.
		assertEquals(ToolGeometryType.LINESTRING, GpToolControl.esriGeometryType2ToolGeometryType(3));
		assertEquals(ToolGeometryType.UNKNOWN_GEOMETRY, GpToolControl.esriGeometryType2ToolGeometryType(2));
	}

	@Test
	public void wpsAndFmeNamesMapWithOrWithoutPrefix() {
		assertEquals(ToolFieldDataType.LONG, GpToolControl.wpsDatatype2ToolDatatype("AttributeTypeLong"));
		// A namespace prefix is ignored, even one with two colons.
		assertEquals(ToolFieldDataType.DOUBLE, GpToolControl.wpsDatatype2ToolDatatype("a:b:AttributeTypeDouble"));
		// Several FME names fold into one tool type: short becomes INTEGER and xs:float becomes
		// DOUBLE.
		assertEquals(ToolFieldDataType.INTEGER, GpToolControl.fmeDatatype2ToolDatatype("short"));
		assertEquals(ToolFieldDataType.DOUBLE, GpToolControl.fmeDatatype2ToolDatatype("xs:float"));
		assertEquals(ToolGeometryType.POINT, GpToolControl.wpsGeometryType2ToolGeometryType("gml:AttributeTypeGeometryPoint"));
		assertEquals(ToolGeometryType.UNKNOWN_GEOMETRY, GpToolControl.wpsGeometryType2ToolGeometryType("AttributeTypeGeometryMultiPolygon"));

		// One WPS type can stand for several FME names, in a fixed order; a type with no mapping
		// gives an empty list, not null.
		assertEquals(Arrays.asList("double", "float"), GpToolControl.wpsField2fmeField("AttributeTypeDouble"));
		assertEquals(Collections.emptyList(), GpToolControl.wpsField2fmeField("AttributeTypeOther"));
		assertEquals(Arrays.asList("surfaceProperty", "multiSurfaceProperty"), GpToolControl.wpsGeometry2fmeGeometry("AttributeTypeGeometryPolygon"));
		assertEquals(Collections.emptyList(), GpToolControl.wpsGeometry2fmeGeometry("AttributeTypeGeometryGeometry"));
	}

	@Test
	public void lowerCaseTextMapsToToolTypes() {
		// Surrounding spaces are trimmed before the lower-case name is matched.
		assertEquals(ToolFieldDataType.STRING, GpToolControl.string2ToolDatatype(" string "));
		assertEquals(ToolGeometryType.POINT, GpToolControl.string2ToolGeometryType("point"));
	}

	@Test
	public void geometryChecks() throws Exception {
		assertTrue(GpToolControl.isWpsGeometryField("ica:AttributeTypeGeometryPoint"));
		assertFalse(GpToolControl.isWpsGeometryField("AttributeTypeString"));
		assertTrue(GpToolControl.isWpsNonGeometryField("ica:AttributeTypeString"));
		assertFalse(GpToolControl.isWpsNonGeometryField("AttributeTypeGeometryPoint"));
		// A null field name is reported by an exception whose message starts with the error
		// prefix, not by false.
		try {
			GpToolControl.isWpsNonGeometryField(null);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("ERROR: "));
		}

		// matchAnyGeometry agrees with the geometry mapping: 3 matches, while 2 and an unknown 99
		// do not.
		assertTrue(GpToolControl.matchAnyGeometry(3));
		assertFalse(GpToolControl.matchAnyGeometry(2));
		assertFalse(GpToolControl.matchAnyGeometry(99));
	}

	@Test
	public void geoDatabaseKindFromExtension() {
		// Case is ignored, so .MDB counts as an Access geodatabase.
		assertTrue(GpToolControl.isAccessGeoDatabase("Data.MDB"));
		assertFalse(GpToolControl.isAccessGeoDatabase("data.gdb"));
		assertTrue(GpToolControl.isFileGeoDatabase("store.gdb"));
		assertFalse(GpToolControl.isFileGeoDatabase(""));
	}

	@Test
	public void quickExportCopiesInputToOutput() throws Exception {
		File input = folder.newFile("roads.gml");
		Files.write(input.toPath(), "<roads/>".getBytes("UTF-8"));
		File output = new File(folder.getRoot(), "export");
		// The output folder does not exist yet, and the copy must land in it under the input's own
		// file name with identical bytes.
		GpToolControl.qExport(input.getPath(), output.getPath(), false);

		assertArrayEquals(Files.readAllBytes(input.toPath()), Files.readAllBytes(new File(output, "roads.gml").toPath()));
	}
}

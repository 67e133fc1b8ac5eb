/*
 * Exercises the ImportToGdb tool through FunctionFactory and its parameter array, in the order a
 * host uses it: typing values, updateParameters, updateMessages, isLicensed and execute. Parameter
 * 0 is the GML input file, 1 the geodatabase folder, 2 the geodatabase name and 3 the derived
 * output path. The execute tests build their input from the cities.gml resource, and the temporary
 * folder doubles as the geodatabase folder.
 */
package org.n52.client.arcmap.agToGml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.esri.arcgis.geodatabase.GPMessages;
import com.esri.arcgis.geoprocessing.GPFunctionName;
import com.esri.arcgis.geoprocessing.GPParameter;
import com.esri.arcgis.geoprocessing.IGPFunction;
import com.esri.arcgis.interop.extn.ArcGISCategories;
import com.esri.arcgis.interop.extn.ArcGISExtension;
import com.esri.arcgis.system.IArray;

// Drives the tool as ArcMap does: from the factory, through its parameter array.
public class ImportToGdbTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private IGPFunction tool;
	private IArray parameters;
	private String dir;

	@Before
	public void setUp() throws Exception {
		// Each test gets a new tool from the factory, so values typed in one test do not carry
		// into the next.
		tool = new FunctionFactory().getFunction("ImportToGdb");
		parameters = tool.getParameterInfo();
		dir = folder.getRoot().getPath();
	}

	private void type(int index, String text) {
		GPParameter parameter = (GPParameter) parameters.getElement(index);
		parameter.getValue().setAsText(text);
		// Marked altered as the host does after user input, so the tool treats the value as
		// changed by the user.
		parameter.setAltered(true);
	}

	private String value(int index) {
		return ((GPParameter) parameters.getElement(index)).getValue().getAsText();
	}

	@Test
	public void factoryRegistersAndGivesTheTool() throws Exception {
		assertArrayEquals(new String[] { ArcGISCategories.GPFunctionFactories },
				FunctionFactory.class.getAnnotation(ArcGISExtension.class).categories());
		assertEquals("ImportToGdb", tool.getName());
		assertEquals("Import to GeoDatabase", tool.getDisplayName());
		assertEquals("ImportToGdb", ((GPFunctionName) tool.getFullName()).getName());
		// The metadata file name is the tool's fully qualified class name followed by .xml.
		assertEquals("org.n52.client.arcmap.agToGml.ImportToGdb.xml", tool.getMetadataFile());
		assertNull(new FunctionFactory().getFunction("Other"));
	}

	@Test
	public void bareNameGetsGdbExtensionAndOutputPath() {
		type(1, dir);
		type(2, "out");
		// The environment manager is passed as null, so the update step must work without one.
		tool.updateParameters(parameters, null);

		// A name typed without an extension, such as out, gets .gdb appended, and parameter 3
		// becomes folder, backslash and name, which is a Windows-style path on any system.
		assertEquals("out.gdb", value(2));
		assertEquals(dir + "\\out.gdb", value(3));
	}

	@Test
	public void validationReportsEachBadInput() {
		type(0, new File(dir, "missing.gml").getPath());
		type(1, new File(dir, "missing").getPath());
		type(2, "out.txt");
		GPMessages messages = new GPMessages();
		// All three bad inputs are reported in one pass, each under its own parameter index.
		tool.updateMessages(parameters, null, messages);

		assertEquals("File does not exist", messages.getError(0));
		assertEquals("Invalid folder", messages.getError(1));
		assertEquals("Invalid GeoDatabase extension.", messages.getError(2));

		// A name that is only the extension passes the extension check but fails as a file name.
		type(2, ".gdb");
		messages = new GPMessages();
		tool.updateMessages(parameters, null, messages);
		assertEquals("Invalid file name", messages.getError(2));
	}

	@Test
	public void licenceServerRefuses() throws Exception {
		assertFalse(tool.isLicensed());
	}

	// Execution begins behind the licence check, which the stand-in server always refuses.
	private GPMessages execute(File gml) throws Exception {
		type(0, gml.getPath());
		type(1, dir);
		type(2, "out.gdb");
		GPMessages messages = new GPMessages();
		tool.execute(parameters, null, null, messages);
		return messages;
	}

	// The sample WPS result, its first geometry given the type wpstype.
	private File sample(String name, String wpstype) throws Exception {
		File sample = new File(getClass().getResource("/cities.gml").toURI());
		String cities = new String(Files.readAllBytes(sample.toPath()), "UTF-8");
		File gml = new File(dir, name);
		Files.write(gml.toPath(), cities.replaceFirst("AttributeTypeGeometryPoint", wpstype).getBytes("UTF-8"));
		return gml;
	}

	@Test
	public void executeImportsFeaturesAndAddsLayer() throws Exception {
		File gml = sample("cities.gml", "AttributeTypeGeometryPoint");
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		GPMessages messages;
		try {
			// Standard output is captured because the layer added to the map shows only as printed
			// text; finally restores it even if execute throws.
			messages = execute(gml);
		} finally {
			System.setOut(stdout);
		}

		List<GPMessages.Message> all = messages.getMessages();
		// The success text must be the second-to-last message, so exactly one message follows it.
		assertEquals("SUCESS!", all.get(all.size() - 2).text);
		assertNull(messages.getError(0));
		// The imported feature class is the GML file copied into the out.gdb folder under its
		// input name.
		String imported = new String(Files.readAllBytes(new File(dir, "out.gdb/cities.gml").toPath()), "UTF-8");
		// Splitting on the feature tag gives one more piece than there are tags, hence the minus
		// one, which leaves three features.
		assertEquals(3, imported.split("<fme:wpsResult>").length - 1);
		assertTrue(imported.contains("<fme:NAME>Koeln</fme:NAME>"));
		assertTrue(imported.contains("<fme:POP>773068</fme:POP>"));
		assertTrue(imported.contains("<gml:pos>8.68 50.11</gml:pos>"));
		// The point geometry is written as gml:pointProperty, one of the FME names for the WPS
		// point type.
		assertTrue(imported.contains("<gml:pointProperty>"));
		assertTrue(imported.contains("http://www.safe.com/gml/fme cities.xsd"));
		assertTrue(printed.toString().contains("cities_wpsResult"));
		String tempFolder = System.getProperty("java.io.tmpdir");
		// The GML and XSD files written to the system temporary folder must be gone once the
		// import has finished.
		assertFalse(new File(tempFolder + "cities.gml").exists());
		assertFalse(new File(tempFolder + "cities.xsd").exists());
	}

	@Test
	public void unknownGeometryStopsBeforeImport() throws Exception {
		// The first geometry is given the multi-polygon type, which has no tool geometry type.
		GPMessages messages = execute(sample("multi.gml", "AttributeTypeGeometryMultiPolygon"));

		assertEquals("ERROR: Something went wrong", messages.getError(0));
		assertTrue(messages.getMessages().toString().contains("An unknown geometry type was found"));
		// Execution stops before any import, so no geodatabase folder is created.
		assertFalse(new File(dir, "out.gdb").exists());
	}
}

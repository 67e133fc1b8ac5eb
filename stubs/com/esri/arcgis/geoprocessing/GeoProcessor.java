// Stand-in for ArcGIS's geoprocessing engine and the Data Interoperability quick tools, on the
// file system: a geodatabase is a folder, and each file in it a feature class. Adding a layer to
// the map is shown by printing it. Windows paths are read as ArcGIS reads them.
package com.esri.arcgis.geoprocessing;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import com.esri.arcgis.geoprocessing.tools.datamanagementtools.MakeFeatureLayer;
import com.esri.arcgis.system.ITrackCancel;
import com.esri.arcgis.system.IVariantArray;

public class GeoProcessor {

	private boolean addOutputsToMap;
	private String workspace = "";

	public void setAddOutputsToMap(boolean addOutputsToMap) {
		this.addOutputsToMap = addOutputsToMap;
	}

	/** Layers are only printed here, so there is nothing to overwrite. */
	public void setOverwriteOutput(boolean overwriteOutput) {
	}

	public void setEnvironmentValue(String name, Object value) {
		if (name.equals("workspace")) {
			workspace = value.toString();
		}
	}

	/** QuickImport and QuickExport copy the input file into the output folder. */
	public void execute(String toolName, IVariantArray params, ITrackCancel cancel) throws IOException {
		if (!toolName.equals("QuickImport") && !toolName.equals("QuickExport")) {
			throw new IOException("Unknown tool: " + toolName);
		}
		File input = file(params.getElement(0).toString());
		File output = file(params.getElement(1).toString());
		if (!input.isFile()) {
			throw new IOException("Input does not exist: " + input);
		}
		output.mkdirs();
		Files.copy(input.toPath(), new File(output, input.getName()).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	public void execute(MakeFeatureLayer makeFeatureLayer, ITrackCancel cancel) {
		if (addOutputsToMap) {
			System.out.println("Layer added to the map: " + makeFeatureLayer.getOutLayer() + " ("
					+ makeFeatureLayer.getInFeatures() + ")");
		}
	}

	/** The feature classes of the workspace whose names match the wildcard, e.g. "*". */
	public IGpEnumList listFeatureClasses(String wildcard, String featureType, String dataset) {
		String pattern = ("\\Q" + wildcard + "\\E").replace("*", "\\E.*\\Q");
		final ArrayList<String> names = new ArrayList<String>();
		File[] files = file(workspace).listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File each : files) {
				String name = each.getName().replaceFirst("\\.[^.]*$", "");
				if (each.isFile() && name.matches(pattern)) {
					names.add(name);
				}
			}
		}
		final Iterator<String> iterator = names.iterator();
		return new IGpEnumList() {
			public String next() {
				return iterator.hasNext() ? iterator.next() : "";
			}
		};
	}

	private static File file(String path) {
		return new File(path.replace('\\', File.separatorChar));
	}
}

/*
 * Maps the one tool name held in a field to a new tool instance and to a matching function name
 * object. Both lookups compare the field against the argument, so any other name, including null,
 * falls through to null.
 */
package org.n52.client.arcmap.agToGml;

import com.esri.arcgis.geoprocessing.GPFunctionName;
import com.esri.arcgis.geoprocessing.IGPFunction;
import com.esri.arcgis.geoprocessing.IGPFunctionFactory;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.extn.ArcGISCategories;
import com.esri.arcgis.interop.extn.ArcGISExtension;
import com.esri.arcgis.system.IName;

import java.io.IOException;

/**
 * ArcMap finds this factory by its annotation and gets the tools from it by name. Unknown names
 * give null.
 */
@ArcGISExtension(categories = { ArcGISCategories.GPFunctionFactories })
public class FunctionFactory implements IGPFunctionFactory {

	private String importToGdbName = "ImportToGdb";

	public IGPFunction getFunction(String name) throws IOException, AutomationException {
		IGPFunction res = null;

		if (importToGdbName.equals(name)) {
			// A fresh tool is built on each call, so two callers never share one tool's state.
			res = new ImportToGdb();
		}

		return res;
	}

	public IName getFunctionName(String name) throws IOException, AutomationException {
		GPFunctionName res = null;

		if (importToGdbName.equals(name)) {
			res = new GPFunctionName();
			// The name object carries the requested text, which here always equals the field.
			res.setName(name);
		}

		return res;
	}
}

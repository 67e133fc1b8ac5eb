// Stand-in for ArcObjects' IGPFunctionFactory: how the host gets a tool by its name.
package com.esri.arcgis.geoprocessing;

import java.io.IOException;

import com.esri.arcgis.system.IName;

public interface IGPFunctionFactory {

	IGPFunction getFunction(String name) throws IOException;

	IName getFunctionName(String name) throws IOException;
}

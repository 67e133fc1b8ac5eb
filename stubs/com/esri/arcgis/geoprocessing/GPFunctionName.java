// Stand-in for ArcObjects' GPFunctionName: the name of a tool.
package com.esri.arcgis.geoprocessing;

import com.esri.arcgis.system.IName;

public class GPFunctionName implements IName {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

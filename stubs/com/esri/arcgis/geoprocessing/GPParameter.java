// Stand-in for ArcObjects' GPParameter: a tool parameter with its name and value. The host marks
// it altered when the user has changed the value. What only lays out the dialog is not kept.
package com.esri.arcgis.geoprocessing;

import com.esri.arcgis.geodatabase.IGPValue;

public class GPParameter implements IGPParameter {

	private String name;
	private IGPValue value;
	private boolean altered;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public IGPValue getValue() {
		return value;
	}

	public void setValueByRef(IGPValue value) {
		this.value = value;
	}

	public boolean isAltered() {
		return altered;
	}

	public void setAltered(boolean altered) {
		this.altered = altered;
	}

	public void setDisplayName(String displayName) {
	}

	public void setDirection(int direction) {
	}

	public void setParameterType(int parameterType) {
	}

	public void setDataTypeByRef(Object dataType) {
	}

	public void addDependency(String parameterName) {
	}
}

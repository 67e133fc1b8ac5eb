// Stand-in for ArcObjects' GPString: a text value.
package com.esri.arcgis.geoprocessing;

import com.esri.arcgis.geodatabase.IGPValue;

public class GPString implements IGPValue {

	private String text = "";

	public String getAsText() {
		return text;
	}

	public void setAsText(String text) {
		this.text = text;
	}
}

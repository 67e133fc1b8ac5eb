// Stand-in for ArcObjects' IGPValue: a parameter's value as text.
package com.esri.arcgis.geodatabase;

public interface IGPValue {

	String getAsText();

	void setAsText(String text);
}

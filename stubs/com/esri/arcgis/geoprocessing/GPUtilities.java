// Stand-in for ArcObjects' GPUtilities.
package com.esri.arcgis.geoprocessing;

import com.esri.arcgis.geodatabase.IGPValue;

public class GPUtilities {

	/** The parameter's own value object, so a change to it changes the parameter. */
	public IGPValue unpackGPValue(Object parameter) {
		return ((IGPParameter) parameter).getValue();
	}
}

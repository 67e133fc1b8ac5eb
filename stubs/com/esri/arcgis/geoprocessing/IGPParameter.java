// Stand-in for ArcObjects' IGPParameter.
package com.esri.arcgis.geoprocessing;

import com.esri.arcgis.geodatabase.IGPValue;

public interface IGPParameter {

	IGPValue getValue();

	boolean isAltered();
}

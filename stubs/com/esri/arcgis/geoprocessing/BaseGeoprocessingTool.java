// Stand-in for ArcObjects' BaseGeoprocessingTool: the base class of a geoprocessing tool.
package com.esri.arcgis.geoprocessing;

public abstract class BaseGeoprocessingTool implements IGPFunction {

	protected GPUtilities gpUtilities = new GPUtilities();
}

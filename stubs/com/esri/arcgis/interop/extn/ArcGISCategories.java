// Stand-in for ArcObjects' ArcGISCategories: the category names of ArcGISExtension.
package com.esri.arcgis.interop.extn;

public interface ArcGISCategories {

	String GPFunctionFactories = "GPFunctionFactories";
}

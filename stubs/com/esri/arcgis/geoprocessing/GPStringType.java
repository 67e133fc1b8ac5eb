// Stand-in for ArcObjects' GPStringType: a data type marker of a tool parameter.
package com.esri.arcgis.geoprocessing;

public class GPStringType {
}

// Stand-in for ArcObjects' IGpEnumList: a list of names, "" after the last.
package com.esri.arcgis.geoprocessing;

public interface IGpEnumList {

	String next();
}

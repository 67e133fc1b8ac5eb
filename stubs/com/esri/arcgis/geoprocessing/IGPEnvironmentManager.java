// Stand-in for ArcObjects' IGPEnvironmentManager: the host's geoprocessing environment.
package com.esri.arcgis.geoprocessing;

public interface IGPEnvironmentManager {
}

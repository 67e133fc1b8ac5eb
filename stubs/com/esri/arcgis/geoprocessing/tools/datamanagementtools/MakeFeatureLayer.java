// Stand-in for ArcObjects' MakeFeatureLayer tool: makes a layer from a feature class.
package com.esri.arcgis.geoprocessing.tools.datamanagementtools;

public class MakeFeatureLayer {

	private final String inFeatures;
	private final String outLayer;

	public MakeFeatureLayer(String inFeatures, String outLayer) {
		this.inFeatures = inFeatures;
		this.outLayer = outLayer;
	}

	public String getInFeatures() {
		return inFeatures;
	}

	public String getOutLayer() {
		return outLayer;
	}
}

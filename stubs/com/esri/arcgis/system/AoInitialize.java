// Stand-in for ArcObjects' AoInitialize, in its part as the licence server. It can't be had here,
// so it refuses every product: it never answers 10, the "available" status.
package com.esri.arcgis.system;

public class AoInitialize {

	private static final int NOT_LICENSED = 0;

	public int isProductCodeAvailable(int productCode) {
		return NOT_LICENSED;
	}
}

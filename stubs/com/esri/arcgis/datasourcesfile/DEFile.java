// Stand-in for ArcObjects' DEFile: a file value, held as its path text.
package com.esri.arcgis.datasourcesfile;

import com.esri.arcgis.geoprocessing.GPString;

public class DEFile extends GPString {
}

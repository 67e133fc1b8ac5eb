// Stand-in for ArcObjects' DEFileType: a data type marker of a tool parameter.
package com.esri.arcgis.datasourcesfile;

public class DEFileType {
}

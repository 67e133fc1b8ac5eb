// Stand-in for ArcObjects' DEFolderType: a data type marker of a tool parameter.
package com.esri.arcgis.datasourcesfile;

public class DEFolderType {
}

// Stand-in for ArcObjects' VarArray.
package com.esri.arcgis.system;

public class VarArray extends Array implements IVariantArray {
}

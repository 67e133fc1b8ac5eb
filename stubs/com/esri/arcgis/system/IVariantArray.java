// Stand-in for ArcObjects' IVariantArray: the arguments of a geoprocessing tool.
package com.esri.arcgis.system;

public interface IVariantArray {

	void add(Object element);

	Object getElement(int index);
}

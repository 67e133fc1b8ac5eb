// Stand-in for ArcObjects' IArray.
package com.esri.arcgis.system;

public interface IArray {

	void add(Object element);

	Object getElement(int index);
}

// Stand-in for ArcObjects' Array: a list of objects.
package com.esri.arcgis.system;

import java.util.ArrayList;

public class Array implements IArray {

	private final ArrayList<Object> elements = new ArrayList<Object>();

	public void add(Object element) {
		elements.add(element);
	}

	public Object getElement(int index) {
		return elements.get(index);
	}
}

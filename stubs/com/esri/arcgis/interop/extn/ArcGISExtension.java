// Stand-in for ArcObjects' ArcGISExtension: the annotation by which ArcMap finds a class it loads.
package com.esri.arcgis.interop.extn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ArcGISExtension {

	String[] categories();
}

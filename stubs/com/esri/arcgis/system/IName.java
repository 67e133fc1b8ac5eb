// Stand-in for ArcObjects' IName: a name that identifies an object.
package com.esri.arcgis.system;

public interface IName {
}

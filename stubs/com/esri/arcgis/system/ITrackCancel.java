// Stand-in for ArcObjects' ITrackCancel: lets the host cancel a running tool.
package com.esri.arcgis.system;

public interface ITrackCancel {
}

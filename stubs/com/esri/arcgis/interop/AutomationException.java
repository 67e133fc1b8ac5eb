// Stand-in for ArcObjects' AutomationException: a failure reported by an ArcObjects component.
package com.esri.arcgis.interop;

import java.io.IOException;

public class AutomationException extends IOException {

	private static final long serialVersionUID = 1L;
}

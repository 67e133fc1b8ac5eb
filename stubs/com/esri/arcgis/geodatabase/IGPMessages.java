// Stand-in for ArcObjects' IGPMessages.
package com.esri.arcgis.geodatabase;

/**
 * Lets a tool add messages and add or replace a parameter's error.
 */
public interface IGPMessages {

	void addMessage(String text);

	void addError(int errorCode, String text);

	void replaceError(int index, int errorCode, String text);
}

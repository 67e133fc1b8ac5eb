// Stand-in for ArcObjects' IGPFunction: what the host calls on a geoprocessing tool.
package com.esri.arcgis.geoprocessing;

import java.io.IOException;

import com.esri.arcgis.geodatabase.IGPMessages;
import com.esri.arcgis.system.IArray;
import com.esri.arcgis.system.IName;
import com.esri.arcgis.system.ITrackCancel;

/**
 * The calls a host makes on a tool: naming, parameters, validation, licence check and run.
 */
public interface IGPFunction {

	String getName() throws IOException;

	String getDisplayName() throws IOException;

	IName getFullName() throws IOException;

	String getMetadataFile() throws IOException;

	IArray getParameterInfo() throws IOException;

	void updateParameters(IArray paramvalues, IGPEnvironmentManager envMgr);

	void updateMessages(IArray paramvalues, IGPEnvironmentManager envMgr, IGPMessages gpMessages);

	boolean isLicensed() throws IOException;

	void execute(IArray paramvalues, ITrackCancel trackcancel, IGPEnvironmentManager envMgr,
			IGPMessages messages) throws IOException;
}

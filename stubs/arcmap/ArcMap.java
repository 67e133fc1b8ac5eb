// Stand-in for ArcMap, the host that loads the tool, and no more: it does what ArcMap's tool
// dialog does with the GML file, geodatabase folder and geodatabase name given as arguments.
package arcmap;

import org.n52.client.arcmap.agToGml.FunctionFactory;

import com.esri.arcgis.geodatabase.GPMessages;
import com.esri.arcgis.geoprocessing.GPParameter;
import com.esri.arcgis.geoprocessing.IGPFunction;
import com.esri.arcgis.system.IArray;

public class ArcMap {

	public static void main(String[] args) throws Exception {
		IGPFunction tool = new FunctionFactory().getFunction("ImportToGdb");
		System.out.println(tool.getDisplayName() + " (" + tool.getName() + ")");

		// the user types the three inputs
		IArray parameters = tool.getParameterInfo();
		for (int i = 0; i < 3; i++) {
			GPParameter parameter = (GPParameter) parameters.getElement(i);
			parameter.getValue().setAsText(args[i]);
			parameter.setAltered(true);
		}

		tool.updateParameters(parameters, null);
		System.out.println("Output path: " + ((GPParameter) parameters.getElement(3)).getValue().getAsText());
		System.out.println("GeoDatabase name: " + ((GPParameter) parameters.getElement(2)).getValue().getAsText());

		GPMessages validation = new GPMessages();
		tool.updateMessages(parameters, null, validation);
		boolean valid = true;
		for (GPMessages.Message message : validation.getMessages()) {
			if (message.isError()) {
				GPParameter parameter = (GPParameter) parameters.getElement(message.index);
				System.out.println("Parameter " + message.index + " (" + parameter.getName() + "): " + message.text);
				valid = false;
			}
		}
		if (!valid) {
			return;
		}

		if (!tool.isLicensed()) {
			System.out.println("The tool is not licensed: no ArcView, ArcEditor or ArcInfo licence is available.");
			return;
		}
		GPMessages messages = new GPMessages();
		tool.execute(parameters, null, null, messages);
		for (GPMessages.Message message : messages.getMessages()) {
			System.out.println(message);
		}
	}
}

/*
 * Imports a GML file into a geodatabase as an ArcGIS geoprocessing tool. getParameterInfo declares
 * four parameters: GML file, target folder, target name and a derived output path.
 * updateParameters fills in the output path as the user types, and updateMessages flags bad
 * values. execute reads attribute descriptions from the GML through XPath and writes a matching
 * XSD to the temp folder. It then runs an XSLT stylesheet over the GML, points the result at that
 * XSD, hands the temp GML to GpToolControl.qImport, adds the result to the map and deletes the
 * temp files. All three runtime methods locate parameters by the shared index fields, which must
 * follow the order set in getParameterInfo.
 */
package org.n52.client.arcmap.agToGml;

import com.esri.arcgis.datasourcesfile.DEFile;
import com.esri.arcgis.datasourcesfile.DEFileType;
import com.esri.arcgis.datasourcesfile.DEFolderType;
import com.esri.arcgis.geodatabase.IGPMessages;
import com.esri.arcgis.geodatabase.IGPValue;
import com.esri.arcgis.geoprocessing.BaseGeoprocessingTool;
import com.esri.arcgis.geoprocessing.GPParameter;
import com.esri.arcgis.geoprocessing.GPString;
import com.esri.arcgis.geoprocessing.GPStringType;
import com.esri.arcgis.geoprocessing.IGPEnvironmentManager;
import com.esri.arcgis.geoprocessing.IGPParameter;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.system.AoInitialize;
import com.esri.arcgis.system.Array;
import com.esri.arcgis.system.IArray;
import com.esri.arcgis.system.IName;
import com.esri.arcgis.system.ITrackCancel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImportToGdb extends BaseGeoprocessingTool {

	private static final long serialVersionUID = 5791661019485576352L;
	/**
	 * getFullName passes this same string to FunctionFactory.getFunctionName, so getName and
	 * getFullName both stay tied to this one value.
	 */
	private String toolName = "ImportToGdb";
    private String displayName = "Import to GeoDatabase";
    private String metadataFileName = "org.n52.client.arcmap.agToGml.ImportToGdb.xml";
    
	/**
	 * These positions must match the order in which getParameterInfo adds the parameters, because
	 * updateParameters, updateMessages and execute all fetch parameters by them; reordering the
	 * parameters without updating these indices makes every method read the wrong values.
	 */
	private int indexGmlFilePath = 0, indexGdbFolderInput = 1,
			indexGdbnameInput = 2, indexGdbPathOutput = 3;

    static Logger logger = Logger.getLogger(ImportToGdb.class);
    

    /**
     * The constructor only logs; the try block guards nothing beyond that debug call.
     */
    public ImportToGdb() {
        try {
        	logger.debug("ImportToGdb started!");
        } catch (Exception e) {
        	logger.error("ERROR: " + e.getMessage(), e);
        }
    }
    
    public String getName() throws IOException, AutomationException {
        return toolName;
    }

    public String getDisplayName() throws IOException, AutomationException {
        return displayName;
    }

    public IName getFullName() throws IOException, AutomationException {
        FunctionFactory funFactory = new FunctionFactory();
        return funFactory.getFunctionName(toolName);
    }
    
    /**
     * The array position of each parameter is its identity for the rest of the class, so new
     * parameters belong at the end unless the index fields are shifted to match.
     */
    public IArray getParameterInfo() throws IOException, AutomationException {
        IArray parameters = new Array();
        // Direction: 0 = input, 1 = output; type: 0 = required, 2 = derived

        // 0 - Input gml data
        GPParameter gpParameter0 = new GPParameter();
        gpParameter0.setName("in_gmlFile");
        gpParameter0.setDirection(0);
        gpParameter0.setDisplayName("Input GML file");
        gpParameter0.setParameterType(0);
        gpParameter0.setDataTypeByRef(new DEFileType() );
        gpParameter0.setValueByRef(new DEFile());
        parameters.add(gpParameter0);

        // 1 - GeoDatabase folder
        GPParameter gpParameter1 = new GPParameter();
        gpParameter1.setName("in_geodbFolder");
        gpParameter1.setDirection(0);
        gpParameter1.setDisplayName("Input GeoDatabase folder");
        gpParameter1.setParameterType(0);
        gpParameter1.setDataTypeByRef(new DEFolderType());
        gpParameter1.setValueByRef(new GPString());
        parameters.add(gpParameter1);
        
        // 2 - GeoDatabase name
        GPParameter gpParameter2 = new GPParameter();
        gpParameter2.setName("in_geodbName");             
        gpParameter2.setDirection(0);
        gpParameter2.setDisplayName("Input GeoDatabase name");
        gpParameter2.setParameterType(0);
        gpParameter2.addDependency("in_geodbName");
        gpParameter2.setDataTypeByRef(new GPStringType());
        gpParameter2.setValueByRef(new GPString());
        parameters.add(gpParameter2);

        // 3 - Output GeoDatabase path, derived from folder and name
        GPParameter gpParameter3 = new GPParameter();
        gpParameter3.setName("out_geodbPath");             
        gpParameter3.setDirection(1);
        // Type 2 marks this output as derived; it gets no display name and its text is only ever
        // written by updateParameters.
        gpParameter3.setParameterType(2);
        gpParameter3.addDependency("in_geodbFolder");
        gpParameter3.addDependency("in_geodbName");
        gpParameter3.setDataTypeByRef(new GPStringType());
        gpParameter3.setValueByRef(new GPString());
        parameters.add(gpParameter3);
        
        return parameters;
    }// end getParameterInfo method

	/**
	 * Runs two independent branches on each call: one when the folder changed, one when the name
	 * changed. Example: folder "C:\data" and a newly typed name "roads" makes the name "roads.gdb"
	 * and the output "C:\data\roads.gdb", provided that path does not exist yet.
	 */
	public void updateParameters(IArray paramvalues,
			IGPEnvironmentManager envMgr) {
		try {
			IGPParameter paramGdbFolder = (IGPParameter) paramvalues.getElement(indexGdbFolderInput);
			IGPParameter paramGdbName = (IGPParameter) paramvalues
					.getElement(indexGdbnameInput);
			IGPParameter paramGdbPathOut = (IGPParameter) paramvalues.getElement(indexGdbPathOutput);
			IGPValue paramGdbFolderValue = gpUtilities.unpackGPValue(paramGdbFolder);
			IGPValue paramGdbNameValue = gpUtilities.unpackGPValue(paramGdbName);
			IGPValue paramGdbPathOutValue = gpUtilities.unpackGPValue(paramGdbPathOut);

			String gdbFolder = paramGdbFolderValue.getAsText();
			String gdbName = paramGdbNameValue.getAsText();

			if (paramGdbFolder.isAltered() && Util.isValidFolder(gdbFolder)
					&& Util.isValidFileName(gdbName)) {
				// The folder and name are joined with a Windows backslash, so a folder already
				// ending in one yields a doubled separator.
				String filePath = gdbFolder + "\\" + gdbName;
				// When the path already exists the output is not touched and keeps whatever text
				// it held before.
				if (!Util.fileExist(filePath)) {
					paramGdbPathOutValue.setAsText(filePath);
				}
			}

			// The name branch rechecks the folder as well, since a name edit may be what completes
			// a valid folder/name pair.
			if (paramGdbName.isAltered() && Util.isValidString(gdbName)) {

				// Any extension already present is kept as typed, for example "roads.mdb";
				// updateMessages then rejects extensions that neither GpToolControl check accepts.
				if (!Util.hasFileExtension(gdbName)) {
					gdbName = gdbName + ".gdb";
					paramGdbNameValue.setAsText(gdbName);
				}
				
				if (Util.isValidFolder(gdbFolder) && Util.isValidFileName(gdbName)) {
					String filePath = gdbFolder + "\\" + gdbName;
					if (!Util.fileExist(filePath)) {
						paramGdbPathOutValue.setAsText(filePath);
					}
				}
				
			}
		} catch (Exception e) {
			logger.error("ERROR: " + e.getMessage(), e);
		}
	}// end updateParameters method

	/*
	 * This method is used internally by the geoprocessor and should not be called during tool execution.
	 * ArcGIS will call updateMessages, passing in the array of parameters as input.
	 */
	public void updateMessages(IArray paramvalues, IGPEnvironmentManager envMgr,
			IGPMessages gpMessages) {

		try {			
			IGPParameter paramGmlFilePath = (IGPParameter) paramvalues.getElement(indexGmlFilePath);
			IGPParameter paramGdbFolder = (IGPParameter) paramvalues.getElement(indexGdbFolderInput);
			IGPParameter paramGdbName = (IGPParameter) paramvalues.getElement(indexGdbnameInput);
			IGPValue paramGmlFilePathValue = gpUtilities.unpackGPValue(paramGmlFilePath);
			IGPValue paramGdbFolderValue = gpUtilities.unpackGPValue(paramGdbFolder);
			IGPValue paramGdbNameValue = gpUtilities.unpackGPValue(paramGdbName);
			
			// Get parameters values
			String gmlFilePath = paramGmlFilePathValue.getAsText();
			String gdbFolder = paramGdbFolderValue.getAsText();
			String gdbName = paramGdbNameValue.getAsText();
			
			// Only parameters the user has altered are checked, so untouched empty defaults raise
			// no errors while the dialog is being filled in.
			if (paramGmlFilePath.isAltered() && !Util.fileExist(gmlFilePath)) {
				gpMessages.replaceError(indexGmlFilePath, 2, "File does not exist");				
			}
			
			if (paramGdbFolder.isAltered() && !Util.isValidFolder(gdbFolder)) {
				gpMessages.replaceError(indexGdbFolderInput, 2, "Invalid folder");
			}
			
			// Both checks target the same parameter, and replaceError overwrites that parameter's
			// message, so when both fail the extension error is the one left standing.
			if (paramGdbName.isAltered()) {
				if (!Util.isValidFileName(gdbName)) {
					gpMessages.replaceError(indexGdbnameInput, 2, "Invalid file name");
				}
				
				boolean isAccessGdb = GpToolControl.isAccessGeoDatabase(gdbName);
				boolean isFileGdb = GpToolControl.isFileGeoDatabase(gdbName);
				if (!isAccessGdb && !isFileGdb) {
					gpMessages.replaceError(indexGdbnameInput, 2, "Invalid GeoDatabase extension.");
				}
			}
			
		} catch (Exception e) {
			logger.error("ERROR: " + e.getMessage(), e);
		}
	}//end updateMessages method
    
    /*
     * This is the method that will be invoked by Arcmap during the tool execution.
     */
	public void execute(IArray paramvalues, ITrackCancel trackcancel,
			IGPEnvironmentManager envMgr, IGPMessages messages)
			throws IOException, AutomationException {

		// Get parameters
		IGPParameter paramGmlFilePath = (IGPParameter) paramvalues.getElement(indexGmlFilePath);
		IGPParameter paramGdbFolder = (IGPParameter) paramvalues.getElement(indexGdbFolderInput);
		IGPParameter paramGdbName = (IGPParameter) paramvalues.getElement(indexGdbnameInput);
		IGPValue paramGmlFilePathValue = gpUtilities.unpackGPValue(paramGmlFilePath);
		IGPValue paramGdbFolderValue = gpUtilities.unpackGPValue(paramGdbFolder);
		IGPValue paramGdbNameValue = gpUtilities.unpackGPValue(paramGdbName);

		// Get parameters values
		String gmlFilePath = paramGmlFilePathValue.getAsText();
		// These reads sit outside the try, so a failure here escapes execute as IOException or
		// AutomationException instead of being reported through messages.
		String gdbFolder = paramGdbFolderValue.getAsText();
		String gdbName = paramGdbNameValue.getAsText();
		
		try {
			// Preliminar Setup
			messages.addMessage("Preliminar setup...");
			// The base name is appended straight after the temp folder with no separator added, so
			// the paths are correct only when the property value ends in one; both temp files
			// share that base name and differ only by ".gml" and ".xsd".
			String tempFolder = System.getProperty("java.io.tmpdir");
			String newPgdbFile = gdbFolder + "\\" + gdbName;
			String newXmlFilePath = tempFolder + Util.getFileName(gmlFilePath, false) + ".gml";
			String newXsdFilePath = tempFolder + Util.getFileName(gmlFilePath, false) + ".xsd";
			// This bare schema file name is later put into the transformed text, so the temp GML
			// refers to the XSD sitting beside it in the same folder.
			String newXsdFileNameExt = Util.getFileName(newXsdFilePath, true);
			ArrayList<ArrayList<String>> wpsAttributeList = new ArrayList<ArrayList<String>>();

			// Building attribute list
			messages.addMessage("Building attribute list...");
			// Each returned entry holds three strings in fixed order, name, type and geometry
			// type, which createXsdFile reads back by position.
			wpsAttributeList = getWpsResponseAttributeList(gmlFilePath, GpToolControl.XPATH_WPS_RESPONSE_FEATURES, GpToolControl.SCHEMA_WPS_ATTRIBUTE_NAME, GpToolControl.SCHEMA_WPS_ATTRIBUTE_TYPE, GpToolControl.SCHEMA_WPS_ATTRIBUTE_GEOMETRY_TYPE);

			// Create temp Xsd file
			messages.addMessage("Creating schema...");
			// The schema is written before the GML that points to it, so both are in place when
			// qImport runs.
			createXsdFile(newXsdFilePath, wpsAttributeList, GpToolControl.FME_SCHEMA_ELEMENT_TAG_NAME);

			// Make wps2Die XSL transformation
			messages.addMessage("Applying XSLT transformation...");
			// The stylesheet comes from the classpath through the system class loader rather than
			// from the file system.
			InputStream inStream = ClassLoader.getSystemResourceAsStream(GpToolControl.WPS_TO_DIE_FILEPATH);
			StringWriter writer = new StringWriter();
		    Source xslt = new StreamSource(inStream);
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer(xslt);
			// Closing the stream here is possible because newTransformer has already read and
			// compiled the stylesheet.
			inStream.close();
			Source gmlSource = new StreamSource(new File(gmlFilePath));
			transformer.transform(gmlSource, new StreamResult(writer));
			String transformationResult = writer.toString();

			// Update schema reference
			messages.addMessage("Updating schema reference...");
			// replace swaps every occurrence of the placeholder, not just the first.
			String xmlString = transformationResult.replace(GpToolControl.SCHEMA_REPLACE_FILE_NAME, newXsdFileNameExt);
			PrintStream out = new PrintStream(newXmlFilePath);
			out.println(xmlString);
			out.close();
			
			// Look for UNKNOWN_GEOMETRY
			if (transformationResult.contains(GpToolControl.ToolGeometryType.UNKNOWN_GEOMETRY.toString())) {
				String newMessage = "An unknown geometry type was found in the results of the XSLT transformation from GML to DIE. For details check the file: " + newXmlFilePath;
				messages.addMessage(newMessage);
				throw new IllegalArgumentException(newMessage);
			}			

			// QImport process
			messages.addMessage("Importing to ArcGIS format...");
			GpToolControl.qImport(newXmlFilePath, newPgdbFile);
			// The layer suffix is "_" followed by the element name passed to createXsdFile, so
			// LAYER_NAME_SUFFIX and FME_SCHEMA_ELEMENT_TAG_NAME must change together.
			GpToolControl.addPgdbFeatureClassToMap(newPgdbFile, GpToolControl.LAYER_NAME_SUFFIX);
			
			// Delete temp files
			messages.addMessage("Deleting temporal files");
			// Deletion is only reached on success; after any exception both temp files stay in the
			// temp folder.
			Util.deleteFile(newXmlFilePath);
			Util.deleteFile(newXsdFilePath);

			// Success Messages
			messages.addMessage(" ");
			messages.addMessage("SUCESS!");
			messages.addMessage(" ");

		} catch (AutomationException e) {
			messages.addError(0, "ERROR: AutomationException");
			logger.error("ERROR: " + e.getMessage(), e);
		} catch (IOException e) {
			messages.addError(0, "ERROR: IOException");
			logger.error("ERROR: " + e.getMessage(), e);
		} catch (Exception e) {
			messages.addError(0, "ERROR: Something went wrong");
			logger.error("ERROR: " + e.getMessage(), e);
		}
	}// end execute method
	
	public String getMetadataFile() throws IOException, AutomationException {
		return metadataFileName;
	}

	public boolean isLicensed() throws IOException, AutomationException {
		AoInitialize ao = new AoInitialize();

		// License status "available"
		int available = 10;
		boolean status = false;

		// Product codes 40, 50 and 60
		if (ao.isProductCodeAvailable(40) == available) {
			status = true;
		} else if (ao
				.isProductCodeAvailable(50) == available) {
			status = true;
		} else if (ao
				.isProductCodeAvailable(60) == available) {
			status = true;
		} else {
			status = false;
		}
		return status;
	}
	
	/**
	 * Returns one entry per distinct (name, type, geometry) triple found under the nodes matched
	 * by the XPath query, in order of first appearance. Only direct children that have attributes
	 * contribute, which skips text and whitespace nodes whose getAttributes is null.
	 */
	private ArrayList<ArrayList<String>> getWpsResponseAttributeList(String gmlFilePath, String xpathFeatureQuery, String nameAttributeName, String typeAttributeName, String geometryTypeAttributeName) throws Exception {

		ArrayList<ArrayList<String>>  res = new ArrayList<ArrayList<String>>();

		// Import XML Document
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for the prefixed XPath query to match, and the two
		// features stop the parser from fetching external entities while reading the input.
		dbf.setNamespaceAware(true);
		// Do not resolve external entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		// Import from XPath
		XPathFactory xpf = XPathFactory.newInstance();
        XPath xPath = xpf.newXPath();

		try {

			DocumentBuilder db = dbf.newDocumentBuilder();
			Document xmlDocument = db.parse(gmlFilePath);

			// Prefixes in the query resolve through a UniversalNamespaceCache built from the
			// parsed document itself.
			xPath.setNamespaceContext(new UniversalNamespaceCache(xmlDocument, false));
			XPathExpression xpathExp = xPath.compile(xpathFeatureQuery);
			NodeList nodeList  = (NodeList) xpathExp.evaluate(xmlDocument, XPathConstants.NODESET);

			for (int i = 0; i < nodeList.getLength(); i++) {
				
				Node parentNode = nodeList.item(i);
				boolean isGeometryField = GpToolControl.isWpsGeometryField(parentNode.getNodeName());
				
				if (parentNode.hasChildNodes()) {
					
					Node childNode = parentNode.getFirstChild(); 
					
					while (childNode != null) {
						
						NamedNodeMap nnm = childNode.getAttributes(); 
				 		
						if (nnm != null) {

							String attName = "";
							String attType = "";
							String attGeom = "";
							
							// For a geometry node the entry is ("", node name, geometry-type
							// attribute); otherwise it is (name attribute, type attribute, ""). A
							// child missing the expected attribute makes getNamedItem return null,
							// and the resulting exception is rethrown below wrapped in a plain
							// Exception.
							if (isGeometryField) {
								attType = parentNode.getNodeName();
								attGeom = nnm.getNamedItem(geometryTypeAttributeName).getNodeValue();
							} else {
								attName = nnm.getNamedItem(nameAttributeName).getNodeValue();
								attType = nnm.getNamedItem(typeAttributeName).getNodeValue();
							}
							
							// Duplicates are filtered by a linear scan over the entries gathered
							// so far; two children both carrying name "id" and type "int" produce
							// the single entry ["id", "int", ""].
							boolean isAttributeAlreadyInList = false;
							for (ArrayList<String> existingAttribute : res) {
								if (existingAttribute.get(0).equals(attName)
										&& existingAttribute.get(1).equals(attType)
										&& existingAttribute.get(2).equals(attGeom)) {
									isAttributeAlreadyInList = true;
									break;
								}
							}
							
							if (!isAttributeAlreadyInList) {
								ArrayList<String> attributeNameType = new ArrayList<String>();
								attributeNameType.add(attName);
								attributeNameType.add(attType);
								attributeNameType.add(attGeom);
								res.add(attributeNameType);						
							}
						}
						childNode = childNode.getNextSibling();
					}
					
				}

			}

		} catch (Exception e) {
			logger.error("ERROR: " + e.getMessage(), e);
			throw new Exception("ERROR: " + e.getMessage(), e);
		}
		return res;
	}
	
	/**
	 * Builds the schema in memory and serializes it to path. It declares one element named
	 * fmeName, of type "fme:" + fmeName + "Type", in substitution group gml:_Feature. That type
	 * extends gml:AbstractFeatureType with a sequence of optional elements, one or more for each
	 * entry in wpsFieldsList. For example, fmeName "x" gives element "x" of type "fme:xType".
	 */
	private void createXsdFile(String path, ArrayList<ArrayList<String>> wpsFieldsList, String fmeName) throws TransformerException, Exception {
		
			try {
				
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
				Document xmlDoc = docBuilder.newDocument();
				
				// Important constant parameters
				String xmlNs = "http://www.w3.org/2001/XMLSchema";
				String gmlNs = "http://www.opengis.net/gml";
				String xlinkNs = "http://www.w3.org/1999/xlink";
				String fmeNs = "http://www.safe.com/gml/fme";
				String targetNs = "http://www.safe.com/gml/fme";
				String elementFormDefault = "qualified";
				String gmlXsd = "http://schemas.opengis.net/gml/3.1.1/base/gml.xsd";
				String fmeType = fmeName + "Type";
				
				// root element
				Element root = xmlDoc.createElement("schema");
				root.setAttribute("xmlns", xmlNs);
				root.setAttribute("xmlns:gml", gmlNs);
				root.setAttribute("xmlns:xlink", xlinkNs);
				root.setAttribute("xmlns:fme", fmeNs);
				root.setAttribute("targetNamespace", targetNs);
				root.setAttribute("elementFormDefault", elementFormDefault);
				xmlDoc.appendChild(root);
				
				// import element
				Element importEl = xmlDoc.createElement("import");
				root.appendChild(importEl);		
				importEl.setAttribute("namespace", gmlNs);
				importEl.setAttribute("schemaLocation", gmlXsd);

				// element element
				Element elementEl = xmlDoc.createElement("element");
				root.appendChild(elementEl);	
				elementEl.setAttribute("name", fmeName);
				elementEl.setAttribute("type", "fme:" + fmeType);
				elementEl.setAttribute("substitutionGroup", "gml:_Feature");

				// complexType element
				Element complexType = xmlDoc.createElement("complexType");
				root.appendChild(complexType);	
				complexType.setAttribute("name", fmeType);

				// complexContent element
				Element complexContent = xmlDoc.createElement("complexContent");
				complexType.appendChild(complexContent);
				
				// extension element
				Element extension = xmlDoc.createElement("extension");
				complexContent.appendChild(extension);
				extension.setAttribute("base", "gml:AbstractFeatureType");
				
				// sequence element
				Element sequence = xmlDoc.createElement("sequence");
				extension.appendChild(sequence);	

				// From here on, we will create each element	
				for (ArrayList<String> field : wpsFieldsList) {
					
					String wpsAttName = field.get(0);
					String wpsAttType = field.get(1);
					String wpsAttgeom = field.get(2);					
					
					//Check if is geometry
					if (GpToolControl.isWpsGeometryField(wpsAttType)) {
						
						// One gml reference element is emitted per name in the returned list, so a
						// single geometry entry can add several optional geometry properties.
						ArrayList<String> fmeGeomTypeList = GpToolControl.wpsGeometry2fmeGeometry(wpsAttgeom);
				
						for (String fmeGeom : fmeGeomTypeList) {					

							Element element = xmlDoc.createElement("element");
							sequence.appendChild(element);
							element.setAttribute("ref", "gml:" + fmeGeom);
							element.setAttribute("minOccurs", "0");
							
						}
						
					} else {
						
						Element element = xmlDoc.createElement("element");
						sequence.appendChild(element);
						ArrayList<String> fmeAttTypeList = GpToolControl.wpsField2fmeField(wpsAttType);
						element.setAttribute("name", wpsAttName);
						// Only the first name that wpsField2fmeField returns is used as the
						// element type.
						element.setAttribute("type", fmeAttTypeList.get(0));
						element.setAttribute("minOccurs", "0");						
						
					}
							
				}
		
				
				// Save file from the Document
				TransformerFactory transFactory = TransformerFactory.newInstance();
				// A Transformer created without a stylesheet copies the DOM to the file unchanged.
				Transformer optimus = transFactory.newTransformer();
				DOMSource domSource = new DOMSource(xmlDoc);
				StreamResult result = new StreamResult(new File(path));
				optimus.transform(domSource, result);
			  
			} catch (ParserConfigurationException pce) {
				logger.error("ERROR: " + pce.getMessage(), pce);
				throw new Exception("ERROR: " + pce.getMessage(), pce);
			} catch (TransformerException tfe) {
				logger.error("ERROR: " + tfe.getMessage(), tfe);
				throw new TransformerException("ERROR: " + tfe.getMessage(), tfe);
			} catch (Exception e) {
				logger.error("ERROR: " + e.getMessage(), e);
				throw new Exception("ERROR: " + e.getMessage(), e);
			}
			
	}
}

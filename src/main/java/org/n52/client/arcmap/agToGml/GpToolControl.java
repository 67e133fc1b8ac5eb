package org.n52.client.arcmap.agToGml;

import com.esri.arcgis.geoprocessing.GeoProcessor;
import com.esri.arcgis.geoprocessing.IGpEnumList;
import com.esri.arcgis.geoprocessing.tools.datamanagementtools.MakeFeatureLayer;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.system.IVariantArray;
import com.esri.arcgis.system.VarArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class GpToolControl {

    /**
     * Appended to each feature class name when it is added to the map as a layer.
     */
    public static final String LAYER_NAME_SUFFIX = "_wpsResult";

    public static final String FIELD_TYPE_PREFIX = " [";
    public static final String FIELD_TYPE_SUFFIX = "]";
    public static final String FIELD_NAME_TYPE_SEPARATOR = " ";

    public static final String DIE_TO_WPS_FILEPATH = "org/n52/client/arcmap/agToGml/die2wps.xsl";
    public static final String DIE_TO_FEATURE_LIST_FILEPATH = "org/n52/client/arcmap/agToGml/die2FeatureList.xsl";
    public static final String WPS_TO_DIE_FILEPATH = "org/n52/client/arcmap/agToGml/wps2die.xsl";
    public static final String FEATURE_LIST_TO_DIE_FILEPATH = "org/n52/client/arcmap/agToGml/featureList2die.xsl";

    /**
     * These are the separators ArcGIS uses in multi-value parameter text: ";" between rows, a
     * space between columns, a single quote around text, and "#" for an empty element.
     */
    public static final String ARCGIS_ROW_SEPARATOR = ";";
    public static final String ARCGIS_COL_SEPARATOR = " ";
    public static final String ARCGIS_TEXT_AGROUPATOR = "'";
    public static final String ARCGIS_NULL_ELEMENT = "#";

    public static final String CHARACTER_ENCODING = "UTF-8";
    /**
     * The "xs" prefix must be bound in the namespace context used to evaluate this XPath, or the
     * expression matches nothing.
     */
    public static final String XPATH_WPS_SCHEMA_ATTRIBUTES = "/xs:schema/xs:complexType[@name='FeatureType']/xs:complexContent/xs:extension/xs:sequence/xs:element";

    public static final String SCHEMA_WPS_ATTRIBUTE_NAME = "name";
    public static final String SCHEMA_WPS_ATTRIBUTE_TYPE = "type";
    public static final String SCHEMA_WPS_ATTRIBUTE_GEOMETRY_TYPE = "wpstype";


    public static final String FME_SCHEMA_ELEMENT_TAG_NAME = "wpsResult";
    /**
     * These expressions use the "ica" prefix, which the evaluating namespace context has to bind.
     */
    public static final String XPATH_WPS_RESPONSE_FEATURES = "/ica:FeatureCollection/ica:Feature/*";
    public static final String XPATH_WPS_RESPONSE_FEATURE_LIST = "/ica:List/ica:ListItem/ica:Value/*";

    public static final String SCHEMA_REPLACE_FILE_NAME = "REPLACE_ME_WITH_SCHEMA_FILE_NAME.xsd";
    public static final String SCHEMA_REPLACE_ELEMENT_NAME = "REPLACE_ME_WITH_SCHEMA_ELEMENT_NAME";

    /**
     * The constant names are used as mapping row keys via toString(); renaming a constant without
     * changing the rows breaks every lookup that goes through it.
     */
    public static enum ToolFieldDataType {
        UNKNOWN,
        STRING,
        BOOLEAN,
        INTEGER,
        LONG,
        DOUBLE,
        DATE,
        GEOMETRY;
    }

    public static enum ToolGeometryType {
        UNKNOWN_GEOMETRY,
        POINT,
        LINESTRING,
        POLYGON,
        ANY_GEOMETRY;
    }


    /**
     * Tool geometry to WPS data type.
     */
    public static final ArrayList<ArrayList<String>> TOOL_WPS_GEOMETRY_MAPPING = new ArrayList<ArrayList<String>>();
    static {
        // "AttributeGEOMETRY" also appears in TOOL_WPS_FIELD_MAPPING, so both isWpsGeometryField
        // and isWpsNonGeometryField return true for it.
        TOOL_WPS_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.UNKNOWN_GEOMETRY.toString(),
                        "AttributeGEOMETRY"
                })));

        TOOL_WPS_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.POINT.toString(),
                        "AttributeTypeGeometryPoint"
                })));

        TOOL_WPS_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.LINESTRING.toString(),
                        "AttributeTypeGeometryLineString"
                })));

        // "MULTILINESTRING" is not a ToolGeometryType constant, so string2ToolGeometryType turns
        // this row's key into UNKNOWN_GEOMETRY. For example "AttributeTypeGeometryMultiLineString"
        // converts to UNKNOWN_GEOMETRY, and the same holds for the MULTIPOLYGON row.
        TOOL_WPS_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        "MULTILINESTRING",
                        "AttributeTypeGeometryMultiLineString"
                })));

        TOOL_WPS_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.POLYGON.toString(),
                        "AttributeTypeGeometryPolygon"
                })));

        TOOL_WPS_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        "MULTIPOLYGON",
                        "AttributeTypeGeometryMultiPolygon"
                })));

        TOOL_WPS_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.ANY_GEOMETRY.toString(),
                        "AttributeTypeGeometryGeometry"
                })));
    }

    /**
     * Tool geometry to ESRI data type.
     */
    public static final ArrayList<ArrayList<String>> TOOL_ESRI_GEOMETRY_MAPPING = new ArrayList<ArrayList<String>>();
    static {
        // Each mapping row holds the tool type name (the enum's toString) at index 0 and its
        // target names after it. Lookups scan rows in order and return the first hit, so row order
        // decides the result when a target name appears twice.
        TOOL_ESRI_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.UNKNOWN_GEOMETRY.toString(),
                        "esriGeometryNull",
                        "esriGeometryMultipoint",
                        "esriGeometryLine",
                        "esriGeometryCircularArc",
                        "esriGeometryEllipticArc",
                        "esriGeometryBezier3Curve",
                        "esriGeometryPath",
                        "esriGeometryRing",
                        "esriGeometryEnvelope",
                        "esriGeometryBag",
                        "esriGeometryMultiPatch",
                        "esriGeometryTriangleStrip",
                        "esriGeometryTriangleFan",
                        "esriGeometryRay",
                        "esriGeometrySphere"
                })));

        TOOL_ESRI_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.POINT.toString(),
                        "esriGeometryPoint"
                })));

        TOOL_ESRI_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.LINESTRING.toString(),
                        "esriGeometryPolyline"
                })));

        // This row repeats "esriGeometryPolyline", but the LINESTRING row above is found first, so
        // ESRI code 3 always yields LINESTRING.
        TOOL_ESRI_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        "MULTILINESTRING",
                        "esriGeometryPolyline"
                })));

        TOOL_ESRI_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.POLYGON.toString(),
                        "esriGeometryPolygon"
                })));

        TOOL_ESRI_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        "MULTIPOLYGON",
                        "esriGeometryPolygon"
                })));

        TOOL_ESRI_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.ANY_GEOMETRY.toString(),
                        "esriGeometryAny"
                })));
    }

    /**
     * Tool attribute to ESRI data type.
     */
    public static final ArrayList<ArrayList<String>> TOOL_ESRI_FIELD_MAPPING = new ArrayList<ArrayList<String>>();
    // UNKNOWN is mapped to binary and others
    static {
            TOOL_ESRI_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.UNKNOWN.toString(),
                            "esriFieldTypeBlob",
                            "esriFieldTypeRaster",
                            "esriFieldTypeGUID",
                            "esriFieldTypeGlobalID"
                    })));

            // An ESRI date field lands in this row, so it converts to STRING, not DATE. BOOLEAN,
            // LONG and DATE have no ESRI names and can never come out of
            // esriFieldType2ToolDatatype.
            TOOL_ESRI_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.STRING.toString(),
                            "esriFieldTypeString",
                            "esriFieldTypeDate"
                    })));

            TOOL_ESRI_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.BOOLEAN.toString()
                    })));

            TOOL_ESRI_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.INTEGER.toString(),
                            "esriFieldTypeInteger",
                            "esriFieldTypeSmallInteger",
                            "esriFieldTypeOID"
                    })));

            TOOL_ESRI_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.LONG.toString()
                    })));

            TOOL_ESRI_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.DOUBLE.toString(),
                            "esriFieldTypeDouble",
                            "esriFieldTypeSingle"
                    })));

            TOOL_ESRI_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.DATE.toString()
                    })));

            TOOL_ESRI_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.GEOMETRY.toString(),
                            "esriFieldTypeGeometry"
                    })));
    }


        /**
         * Tool attribute to WPS data type.
         */
        public static final ArrayList<ArrayList<String>> TOOL_WPS_FIELD_MAPPING = new ArrayList<ArrayList<String>>();
        // UNKNOWN is mapped to complex
        static {
                TOOL_WPS_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                        new String[] {
                                ToolFieldDataType.UNKNOWN.toString(),
                                "AttributeTypeComplex"
                        })));

                TOOL_WPS_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                        new String[] {
                                ToolFieldDataType.STRING.toString(),
                                "AttributeTypeString"
                        })));

                TOOL_WPS_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                        new String[] {
                                ToolFieldDataType.BOOLEAN.toString(),
                                "AttributeTypeBoolean"
                        })));

                TOOL_WPS_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                        new String[] {
                                ToolFieldDataType.INTEGER.toString(),
                                "AttributeTypeInteger"
                        })));

                TOOL_WPS_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                        new String[] {
                                ToolFieldDataType.LONG.toString(),
                                "AttributeTypeLong"
                        })));

                TOOL_WPS_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                        new String[] {
                                ToolFieldDataType.DOUBLE.toString(),
                                "AttributeTypeDouble"
                        })));

                TOOL_WPS_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                        new String[] {
                                ToolFieldDataType.DATE.toString(),
                                "AttributeTypeDate"
                        })));

                TOOL_WPS_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                        new String[] {
                                ToolFieldDataType.GEOMETRY.toString(),
                                "AttributeGEOMETRY"
                        })));
        }


    /**
     * Tool attribute to FME attribute data type.
     */
    public static final ArrayList<ArrayList<String>> TOOL_FME_FIELD_MAPPING = new ArrayList<ArrayList<String>>();
    static {
            // UNKNOWN has no FME counterpart
            TOOL_FME_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.UNKNOWN.toString()
                    })));

            TOOL_FME_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.STRING.toString(),
                            "string"
                    })));

            // BOOLEAN, LONG and DATE rows carry one empty name, so wpsField2fmeField returns a
            // one-element list for them rather than an empty list.
            TOOL_FME_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.BOOLEAN.toString(),
                            ""
                    })));

            TOOL_FME_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.INTEGER.toString(),
                            "integer",
                            "short"
                    })));

            TOOL_FME_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.LONG.toString(),
                            ""
                    })));

            TOOL_FME_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.DOUBLE.toString(),
                            "double",
                            "float"
                    })));

            TOOL_FME_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.DATE.toString(),
                            ""
                    })));

            TOOL_FME_FIELD_MAPPING.add(new ArrayList<String>(Arrays.asList(
                    new String[] {
                            ToolFieldDataType.GEOMETRY.toString(),
                            "pointProperty",
                            "multiPointProperty",
                            "curveProperty",
                            "multiCurveProperty",
                            "surfaceProperty",
                            "multiSurfaceProperty",
                    })));
    }

    /**
     * Tool geometry to FME geometry data type.
     */
    public static final ArrayList<ArrayList<String>> TOOL_FME_GEOMETRY_MAPPING = new ArrayList<ArrayList<String>>();
    static {
        // UNKNOWN_GEOMETRY and ANY_GEOMETRY have no FME names, so wpsGeometry2fmeGeometry returns
        // an empty list for them.
        TOOL_FME_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.UNKNOWN_GEOMETRY.toString(),
                })));

        TOOL_FME_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.POINT.toString(),
                        "pointProperty",
                        "multiPointProperty"
                })));

        TOOL_FME_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.LINESTRING.toString(),
                        "curveProperty",
                        "multiCurveProperty"
                })));

        TOOL_FME_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        "MULTILINESTRING",
                        "curveProperty",
                        "multiCurveProperty"
                })));

        TOOL_FME_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.POLYGON.toString(),
                        "surfaceProperty",
                        "multiSurfaceProperty"
                })));

        TOOL_FME_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        "MULTIPOLYGON",
                        "surfaceProperty",
                        "multiSurfaceProperty"
                })));

        TOOL_FME_GEOMETRY_MAPPING.add(new ArrayList<String>(Arrays.asList(
                new String[] {
                        ToolGeometryType.ANY_GEOMETRY.toString(),
                })));
    }


    /**
     * Converts a string data type to tool data type. If the input cannot be found,
     * UNKNOWN is returned.
     *
     * @param toolDatatype
     *            The tool data type as text.
     *
     * @return The data type as {@link ToolFieldDataType}
     */
    public static ToolFieldDataType string2ToolDatatype(String toolDatatype) {
        // The text is trimmed and upper-cased before the match, so " string " gives STRING. A null
        // argument throws NullPointerException.
        ToolFieldDataType res = ToolFieldDataType.UNKNOWN;

        String ucDatatype = toolDatatype.trim().toUpperCase();
        for (ToolFieldDataType dt : ToolFieldDataType.values()) {
            if (ucDatatype.equals(dt.toString())) {
                res = dt;
                break;
            }
        }

        return res;
    }

    /**
     * Converts a string geometry type to tool geometry type. If the input cannot be found,
     * unknown is returned.
     *
     * @param toolGeometryType
     *            The string geometry type (e.g. POINT, LINESTRING, POLYGON, ANY_GEOMETRY)
     *
     * @return The geometry type as {@link ToolGeometryType}
     */
    public static ToolGeometryType string2ToolGeometryType(String toolGeometryType) {
        // Same rules as string2ToolDatatype: trimmed, upper-cased, and null throws.
        ToolGeometryType res = ToolGeometryType.UNKNOWN_GEOMETRY;

        String ucGeometryType = toolGeometryType.trim().toUpperCase();
        for (ToolGeometryType gt : ToolGeometryType.values()) {
            if (ucGeometryType.equals(gt.toString())) {
                res = gt;
                break;
            }
        }

        return res;
    }


    /**
     * Converts an esri field type to text.
     *
     * @param fieldType
     *     The field data type.
     *
     * @return
     *     Returns a the field data type name as text.
     */
    public static String getEsriFieldTypeAsText(int fieldType) {
        // Unlisted codes return an empty text.
        String res = "";

        switch (fieldType) {
        case 0:
            res = "esriFieldTypeSmallInteger";
            break;
        case 1:
            res = "esriFieldTypeInteger";
            break;
        case 2:
            res = "esriFieldTypeSingle";
            break;
        case 3:
            res = "esriFieldTypeDouble";
            break;
        case 4:
            res = "esriFieldTypeString";
            break;
        case 5:
            res = "esriFieldTypeDate";
            break;
        case 6:
            res = "esriFieldTypeOID";
            break;
        case 7:
            res = "esriFieldTypeGeometry";
            break;
        case 8:
            res = "esriFieldTypeBlob";
            break;
        case 9:
            res = "esriFieldTypeRaster";
            break;
        case 10:
            res = "esriFieldTypeGUID";
            break;
        case 11:
            res = "esriFieldTypeGlobalID";
            break;
        }

        return res;
    }

    /**
     * Converts an esri field type to tool data type. If the input cannot be found,
     * UNKNOWN is returned.
     *
     * @param fieldType
     *     The esri field data type.
     *
     * @return
     *     Returns a the field data type.
     */
    public static ToolFieldDataType esriFieldType2ToolDatatype(int fieldType) {
        ToolFieldDataType res = ToolFieldDataType.UNKNOWN;

        // An unlisted code gives empty text that no row holds, so the result is UNKNOWN. Example:
        // code 6 gives "esriFieldTypeOID" and then INTEGER, and code 5 gives "esriFieldTypeDate"
        // and then STRING.
        String fieldTypeStr = getEsriFieldTypeAsText(fieldType);

        // Scanning starts at index 1 so that the tool name at index 0 is never compared against an
        // ESRI name.
        for (ArrayList<String> mapping : TOOL_ESRI_FIELD_MAPPING) {
            for (int i = 1; i < mapping.size(); i++) {
                String esriDatatypeStr = mapping.get(i);
                if (fieldTypeStr.equals(esriDatatypeStr)) {

                    res = string2ToolDatatype(mapping.get(0));

                    return res;
                }
            }
        }

        return res;
    }

    /**
     * Converts a WPS geometry data type to tool geometry type. If the input cannot be found,
     * UNKNOWN_GEOMETRY is returned.
     *
     * @param wpsGeometryType
     *            The wps geometry data type, optionally with namespace prefix.
     *
     * @return The geometry type as {@link ToolGeometryType}
     */
    public static ToolGeometryType wpsGeometryType2ToolGeometryType(String wpsGeometryType) {
            ToolGeometryType res = ToolGeometryType.UNKNOWN_GEOMETRY;

            String newWpsGeometryType;

            // if namespace is contained, cut it
            if (wpsGeometryType.contains(":")) {
                 // Only the text after the last colon is kept, e.g.
                 // "gml:AttributeTypeGeometryPoint" becomes "AttributeTypeGeometryPoint" and then
                 // POINT.
                 newWpsGeometryType = wpsGeometryType.substring(wpsGeometryType.lastIndexOf(":") + 1);
            }
            else {
                 newWpsGeometryType = wpsGeometryType;
            }

            // The first row holding the name wins, and its key is then parsed back through
            // string2ToolGeometryType.
            for (ArrayList<String> mapping : TOOL_WPS_GEOMETRY_MAPPING) {
                for (int i = 1; i < mapping.size(); i++) {
                    String geomFieldType = mapping.get(i);
                    if (newWpsGeometryType.equals(geomFieldType)) {

                        res = string2ToolGeometryType(mapping.get(0));

                        return res;
                    }
                }
            }

            return res;
    }


    /**
     * Converts an esri geometry int into ESRI geometry type. If the input cannot be found, an empty text is returned.
     *
     * @param geometryType
     *            The ESRI geometry type as int.
     *
     * @return The geometry type as text.
     */
    public static String esriGeometryInt2esriGeometryText(int geometryType) {
        // Codes without a case here (8, 10, 12 and anything above 22) return an empty text.
        String res = "";
        switch (geometryType) {
        case 0:
            res = "esriGeometryNull";
            break;
        case 1:
            res = "esriGeometryPoint";
            break;
        case 2:
            res = "esriGeometryMultipoint";
            break;
        case 3:
            res = "esriGeometryPolyline";
            break;
        case 4:
            res = "esriGeometryPolygon";
            break;
        case 5:
            res = "esriGeometryEnvelope";
            break;
        case 6:
            res = "esriGeometryPath";
            break;
        case 7:
            res = "esriGeometryAny";
            break;
        case 9:
            res = "esriGeometryMultiPatch";
            break;
        case 11:
            res = "esriGeometryRing";
            break;
        case 13:
            res = "esriGeometryLine";
            break;
        case 14:
            res = "esriGeometryCircularArc";
            break;
        case 15:
            res = "esriGeometryBezier3Curve";
            break;
        case 16:
            res = "esriGeometryEllipticArc";
            break;
        case 17:
            res = "esriGeometryBag";
            break;
        case 18:
            res = "esriGeometryTriangleStrip";
            break;
        case 19:
            res = "esriGeometryTriangleFan";
            break;
        case 20:
            res = "esriGeometryRay";
            break;
        case 21:
            res = "esriGeometrySphere";
            break;
        case 22:
            res = "esriGeometryTriangles";
            break;
        }

        return res;
    }


    /**
     * Converts an esri geometry int into tool geometry type. If the input cannot be found,
     * unknown is returned.
     *
     * @param geometryType
     *            The ESRI geometry type as int.
     *
     * @return The geometry type as {@link ToolGeometryType}
     */
    public static ToolGeometryType esriGeometryType2ToolGeometryType(int geometryType) {
        ToolGeometryType res = ToolGeometryType.UNKNOWN_GEOMETRY;

        // Only names listed in TOOL_ESRI_GEOMETRY_MAPPING convert; for example code 4 gives
        // "esriGeometryPolygon" and then POLYGON, and code 2 (multipoint) falls in the
        // UNKNOWN_GEOMETRY row.
        String geometryTypeStr = esriGeometryInt2esriGeometryText(geometryType);

        // Index 0 is the tool key and is skipped.
        for (ArrayList<String> mapping : TOOL_ESRI_GEOMETRY_MAPPING) {
            for (int i = 1; i < mapping.size(); i++) {
                String esriGeometryFieldType = mapping.get(i);
                if (geometryTypeStr.equals(esriGeometryFieldType)) {

                    res = string2ToolGeometryType(mapping.get(0));

                    return res;
                }
            }
        }

        return res;
    }

    /**
     * Converts a WPS data type to tool data type. If the input cannot be found,
     * UNKNOWN is returned.
     *
     * @param wpsDatatype
     *            The wps field data type.
     *
     * @return The data type as {@link ToolFieldDataType}
     */
    public static ToolFieldDataType wpsDatatype2ToolDatatype(String wpsDatatype) {
            ToolFieldDataType res = ToolFieldDataType.UNKNOWN;

            String newWpsDatatype = "";

            // if namespace is contained, cut it
            if (wpsDatatype.contains(":")) {
                 // The prefix is cut at the last colon, so "a:b:AttributeTypeLong" still yields
                 // LONG.
                 newWpsDatatype = wpsDatatype.substring(wpsDatatype.lastIndexOf(":") + 1);
            }
            else {
                 newWpsDatatype = wpsDatatype;
            }

            // Unknown names, and a name left empty by a trailing colon, return UNKNOWN.
            for (ArrayList<String> mapping : TOOL_WPS_FIELD_MAPPING) {
                for (int i = 1; i < mapping.size(); i++) {
                    String datatype = mapping.get(i);
                    if (newWpsDatatype.equals(datatype)) {

                        res = string2ToolDatatype(mapping.get(0));

                        return res;
                    }
                }
            }

            return res;
    }

    /**
     * Converts a FME data type to tool data type. If the input cannot be found,
     * UNKNOWN is returned.
     *
     * @param fmeDatatype
     *            The fme field data type.
     *
     * @return The data type as {@link ToolFieldDataType}
     */
    public static ToolFieldDataType fmeDatatype2ToolDatatype(String fmeDatatype) {
            ToolFieldDataType res = ToolFieldDataType.UNKNOWN;

            String newFmeDatatype = "";

            // if namespace is contained, cut it
            if (fmeDatatype.contains(":")) {
                 // For example "short" gives INTEGER and "xs:float" gives DOUBLE. Any geometry
                 // property name gives GEOMETRY.
                 newFmeDatatype = fmeDatatype.substring(fmeDatatype.lastIndexOf(":") + 1);
            }
            else {
                 newFmeDatatype = fmeDatatype;
            }

            for (ArrayList<String> mapping : TOOL_FME_FIELD_MAPPING) {
                for (int i = 1; i < mapping.size(); i++) {
                    String datatype = mapping.get(i);
                    if (newFmeDatatype.equals(datatype)) {

                        res = string2ToolDatatype(mapping.get(0));

                        return res;
                    }
                }
            }

            return res;
    }


    /**
     * Converts WPS attribute field to FME ones. If not available, empty list is returned.
     *
     * @param wpsFieldType
     *      The WPS field type.
     * @return
     *      The FME field type if an appropriate type can be found.
     */
    public static ArrayList<String> wpsField2fmeField(String wpsFieldType) {
        ArrayList<String> res = new ArrayList<String>();

        // Unknown WPS names become UNKNOWN, whose FME row has no names, so the result is then
        // empty. Example: "AttributeTypeDouble" gives ["double", "float"].
        ToolFieldDataType wpsAsToolDt = wpsDatatype2ToolDatatype(wpsFieldType);

        // Every row with a matching key is appended without stopping, so a duplicated key would
        // merge both rows' names.
        for (ArrayList<String> mapping : TOOL_FME_FIELD_MAPPING) {
            if (mapping.get(0).equals(wpsAsToolDt.toString())) {
                for (int i = 1; i < mapping.size(); i++) {
                    res.add(mapping.get(i));
                }
            }
        }

        return res;
    }

    /**
     * Converts WPS geometry to FME geometry.
     *
     * @param wpsGeometryType
     *            The wps field data type.
     *
     * @return The fme geometry as list, empty if none can be found.
     */
    public static ArrayList<String> wpsGeometry2fmeGeometry(String wpsGeometryType) {
        ArrayList<String> res = new ArrayList<String>();

        // Example: "AttributeTypePolygon" style names go through TOOL_WPS_GEOMETRY_MAPPING first;
        // "AttributeTypeGeometryPolygon" gives ["surfaceProperty", "multiSurfaceProperty"].
        ToolGeometryType wpsAsToolGeometry = wpsGeometryType2ToolGeometryType(wpsGeometryType);

        for (ArrayList<String> mapping : TOOL_FME_GEOMETRY_MAPPING) {
            // Only rows whose key equals the converted type's name contribute names.
            if (mapping.get(0).equals(wpsAsToolGeometry.toString())) {
                for (int i = 1; i < mapping.size(); i++) {
                    res.add(mapping.get(i));
                }
            }
        }

        return res;
    }


    /**
     * Checks if data type represents geometry field.
     *
     * @param fieldDatatype
     *            The field data type.
     *
     * @return true if it represents a geometry field, otherwise false.
     */
    public static boolean isWpsGeometryField(String fieldDatatype) throws Exception {
        boolean res = false;

        try {
            // The list is rebuilt from the mapping on every call, so changes to
            // TOOL_WPS_GEOMETRY_MAPPING take effect at once.
            ArrayList<String> geomTypeNames = new ArrayList<String>();
            for (ArrayList<String> geomField : TOOL_WPS_GEOMETRY_MAPPING) {
                for (int i = 1; i < geomField.size(); i++) {
                    String geomFieldType = geomField.get(i);
                    geomTypeNames.add(geomFieldType);
                }
            }

            String newfieldDatatype;

            // if namespace is contained, cut it
            if (fieldDatatype.contains(":")) {
                // Unlike the converters above, this cuts at the first colon, so only a single
                // prefix is fully removed.
                newfieldDatatype = fieldDatatype.substring(fieldDatatype.indexOf(":") + 1);
            }
            else {
                newfieldDatatype = fieldDatatype;
            }
            // check if it contains geometry string
            res = Util.isStringInList(geomTypeNames, newfieldDatatype);
        }
        catch (Exception e) {
            // Every failure, including a null argument, is rethrown as a plain Exception whose
            // message starts with "ERROR: " and keeps the cause.
            throw new Exception("ERROR: " + e.getMessage(), e);
        }

        return res;
    }

    /**
     * Checks if data type represents no geometry field.
     *
     * @param fieldDatatype
     *            The field data type.
     *
     * @return true if it represents a non geometry field, otherwise false.
     */
    public static boolean isWpsNonGeometryField(String fieldDatatype) throws Exception {
        boolean res = false;

        try {
            ArrayList<String> nogeomTypeNames = new ArrayList<String>();
            for (ArrayList<String> nogeomField : TOOL_WPS_FIELD_MAPPING) {
                for (int i = 1; i < nogeomField.size(); i++) {
                    String geomFieldType = nogeomField.get(i);
                    nogeomTypeNames.add(geomFieldType);
                }
            }

            String newfieldDatatype;

            // if namespace is contained, cut it
            if (fieldDatatype.contains(":")) {
                // The prefix is cut at the first colon, as in isWpsGeometryField.
                newfieldDatatype = fieldDatatype.substring(fieldDatatype.indexOf(":") + 1);
            }
            else {
                newfieldDatatype = fieldDatatype;
            }
            // check if it contains non geometry string
            res = Util.isStringInList(nogeomTypeNames, newfieldDatatype);
        }
        catch (Exception e) {
            // Failures are rethrown wrapped, with "ERROR: " prefixed to the message.
            throw new Exception("ERROR: " + e.getMessage(), e);
        }

        return res;
    }

    /**
     * Checks if esri shape type matches any tool geometry.
     *
     * @param esriShapeType
     *            The esri shape type given as integer.
     *
     * @return true if esri geometry type exists in Tool geometry types, otherwise false.
     */
    public static boolean matchAnyGeometry(int esriShapeType) {
        boolean res = false;

        // copy ESRI geometry mapping and exclude UNKNOWN_GEOMETRY
        ArrayList<String> esriMappedGeomList = new ArrayList<String>();
        // The UNKNOWN_GEOMETRY row is skipped, so only point, polyline, polygon and any count as
        // matches. Example: code 3 returns true, while code 2 (multipoint) or an unlisted code
        // returns false.
        for (ArrayList<String> toolEsriGeomMapping : GpToolControl.TOOL_ESRI_GEOMETRY_MAPPING) {
            String toolTypeText = toolEsriGeomMapping.get(0);
            if (!toolTypeText.equals(GpToolControl.ToolGeometryType.UNKNOWN_GEOMETRY.toString())) {
                 for (int i = 1; i < toolEsriGeomMapping.size(); i++) {
                     esriMappedGeomList.add(toolEsriGeomMapping.get(i));
                 }
            }
        }


        // Convert esri geom type integer to string
        String esriShapeTypeText = GpToolControl.esriGeometryInt2esriGeometryText(esriShapeType);

        // Check if there is any match
        res = Util.isStringInList(esriMappedGeomList, esriShapeTypeText);

     return res;
    }

    // Runs the quick export tool
    public static void qExport(String inputPath, String outputPath, boolean addOutputsToMap) throws IOException, AutomationException {

       // A new GeoProcessor is created per call, so its settings do not carry over between calls.
       GeoProcessor GP = new GeoProcessor();

       GP.setAddOutputsToMap(addOutputsToMap);

       IVariantArray params = new VarArray();
       // The tool takes its arguments by position: the input first, then the output.
       params.add(inputPath);
       params.add(outputPath);

       // Failures from the tool surface as IOException or AutomationException and are not wrapped.
       GP.execute("QuickExport", params, null);
    }

    // Runs the quick import tool
    public static void qImport(String inputPath, String outputPath) throws IOException, AutomationException {

            // No setAddOutputsToMap call is made here, so the GeoProcessor's own default decides
            // whether results reach the map.
            GeoProcessor GP = new GeoProcessor();

            IVariantArray params = new VarArray();
            params.add(inputPath);
            params.add(outputPath);


            GP.execute("QuickImport", params, null);
    }

    /**
     * Checks if file path is Ms Access gdb.
     *
     * @param filePath
     *            The file path
     *
     * @return true if file path is Ms Access gdb, otherwise false.
     */
    public static boolean isAccessGeoDatabase(String filePath) {
        boolean res = false;

        // Paths rejected by Util.isValidString return false without looking at the extension.
        if (Util.isValidString(filePath)) {
            // The extension is trimmed and upper-cased, so "Data.mdb" and "DATA.MDB" both return
            // true.
            String ext = Util.getFileExtension(filePath).trim().toUpperCase();
            if (ext.equals("MDB")) {
                res = true;
            }
        }

        return res;
    }


    /**
     * Checks if file path is file geo database.
     *
     * @param filePath
     *            The file path
     *
     * @return true if file path is file geo database, otherwise false.
     */
    public static boolean isFileGeoDatabase(String filePath) {
            boolean res = false;

            if (Util.isValidString(filePath)) {
                // The extension is compared case-insensitively, so "store.gdb" returns true.
                String ext = Util.getFileExtension(filePath).trim().toUpperCase();
                if (ext.equals("GDB")) {
                    res = true;
                }
            }

            return res;
        }

    /**
     * Adds all feature classes in pgdb to map.
     *
     * @param pPgdbPath
     *            The access geo database path
     *
     * @param layerNameSuffix
     *            The suffix which is attached to layer name
     */
    public static void addPgdbFeatureClassToMap(String pPgdbPath, String layerNameSuffix) throws Exception {

            try {
                GeoProcessor GP = new GeoProcessor();

                GP.setAddOutputsToMap(true);
                // Overwrite is on so that a second run over the same gdb replaces layers of the
                // same name instead of failing.
                GP.setOverwriteOutput(true);
                // The workspace must be set before listFeatureClasses, because the listing runs
                // against the current workspace.
                GP.setEnvironmentValue("workspace", pPgdbPath);

                // The "*" wildcard lists every feature class in the workspace.
                IGpEnumList pFcNames = GP.listFeatureClasses("*", "", "");

                String fcName;
                // The loop ends when next() returns an empty name, so a gdb with no feature
                // classes adds nothing; any failure stops the loop, and layers made before it stay
                // in the map.
                for (fcName = pFcNames.next(); !fcName.equals(""); fcName = pFcNames.next()) {
                   // The class path is the workspace path joined with a backslash, e.g.
                   // "C:\data\x.mdb" and "roads" give "C:\data\x.mdb\roads".
                   String fcPath = pPgdbPath + "\\" + fcName;
                   // Attach suffix to layer name
                   String flName = fcName + layerNameSuffix;
                   MakeFeatureLayer makeFeatureLayer = new MakeFeatureLayer(fcPath, flName);
                   GP.execute(makeFeatureLayer, null);
                }
            }
            catch (Exception e) {
                // Any error, from the geoprocessor or from a null list entry, is rethrown with
                // "ERROR: " prefixed and the cause kept.
                throw new Exception("ERROR: " + e.getMessage(), e);
            }

    }

}

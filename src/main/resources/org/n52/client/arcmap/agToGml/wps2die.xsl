<?xml version="1.0" encoding="UTF-8"?>
<!--
	Turns a WPS result (a FeatureCollection of Features, each holding groups of attributes and
	geometries) into FME GML with one fme:wpsResult per feature. Elements are matched by local name,
	whatever namespace the result uses. A geometry type without an FME property gives the text
	UNKNOWN_GEOMETRY, on which ImportToGdb stops.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:gml="http://www.opengis.net/gml" xmlns:fme="http://www.safe.com/gml/fme"
	xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">

	<xsl:output method="xml" indent="yes"/>

	<xsl:template match="/*[local-name()='FeatureCollection']">
		<gml:FeatureCollection xsi:schemaLocation="http://www.safe.com/gml/fme REPLACE_ME_WITH_SCHEMA_FILE_NAME.xsd">
			<xsl:for-each select="*[local-name()='Feature']">
				<gml:featureMember>
					<fme:wpsResult>
						<xsl:apply-templates select="*/*"/>
					</fme:wpsResult>
				</gml:featureMember>
			</xsl:for-each>
		</gml:FeatureCollection>
	</xsl:template>

	<!-- a geometry: the property that the schema declares for its type -->
	<xsl:template match="*[@wpstype]">
		<xsl:choose>
			<xsl:when test="@wpstype='AttributeTypeGeometryPoint'">
				<gml:pointProperty><xsl:copy-of select="*"/></gml:pointProperty>
			</xsl:when>
			<xsl:when test="@wpstype='AttributeTypeGeometryLineString'">
				<gml:curveProperty><xsl:copy-of select="*"/></gml:curveProperty>
			</xsl:when>
			<xsl:when test="@wpstype='AttributeTypeGeometryPolygon'">
				<gml:surfaceProperty><xsl:copy-of select="*"/></gml:surfaceProperty>
			</xsl:when>
			<xsl:otherwise>UNKNOWN_GEOMETRY</xsl:otherwise>
		</xsl:choose>
	</xsl:template>

	<!-- an attribute: its value under its name -->
	<xsl:template match="*[@name]">
		<xsl:element name="fme:{@name}" namespace="http://www.safe.com/gml/fme">
			<xsl:value-of select="."/>
		</xsl:element>
	</xsl:template>

</xsl:stylesheet>

<?xml version="1.0" encoding="UTF-8"?>
<ica:FeatureCollection xmlns:ica="urn:example:ica" xmlns:gml="http://www.opengis.net/gml">
  <ica:Feature>
    <ica:AttributeGEOMETRY>
      <ica:Geometry wpstype="AttributeTypeGeometryPoint">
        <gml:Point><gml:pos>7.62 51.96</gml:pos></gml:Point>
      </ica:Geometry>
    </ica:AttributeGEOMETRY>
    <ica:Attributes>
      <ica:Attribute name="NAME" type="AttributeTypeString">Muenster</ica:Attribute>
      <ica:Attribute name="POP" type="AttributeTypeInteger">316403</ica:Attribute>
    </ica:Attributes>
  </ica:Feature>
  <ica:Feature>
    <ica:AttributeGEOMETRY>
      <ica:Geometry wpstype="AttributeTypeGeometryPoint">
        <gml:Point><gml:pos>6.96 50.94</gml:pos></gml:Point>
      </ica:Geometry>
    </ica:AttributeGEOMETRY>
    <ica:Attributes>
      <ica:Attribute name="NAME" type="AttributeTypeString">Koeln</ica:Attribute>
      <ica:Attribute name="POP" type="AttributeTypeInteger">1084831</ica:Attribute>
    </ica:Attributes>
  </ica:Feature>
  <ica:Feature>
    <ica:AttributeGEOMETRY>
      <ica:Geometry wpstype="AttributeTypeGeometryPoint">
        <gml:Point><gml:pos>8.68 50.11</gml:pos></gml:Point>
      </ica:Geometry>
    </ica:AttributeGEOMETRY>
    <ica:Attributes>
      <ica:Attribute name="NAME" type="AttributeTypeString">Frankfurt</ica:Attribute>
      <ica:Attribute name="POP" type="AttributeTypeInteger">773068</ica:Attribute>
    </ica:Attributes>
  </ica:Feature>
</ica:FeatureCollection>

/*
 * Holds two attribute codes with their values and descriptions, plus an icon URL and a matrix item
 * code. The fields are private, so Jackson and callers reach them only through the public getters
 * and setters. No equals or hashCode is defined, so two instances compare by identity wherever
 * they are compared, such as inside CategoryItems.equals.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ItemAttributes {
    private String attributeCode1;
    private String attributeCode2;
    private String attributeValue1;

    public String getAttributeCode1() {
        return attributeCode1;
    }

    public String getAttributeCode2() {
        return attributeCode2;
    }

    public String getAttributeValue1Description() {
        return attributeValue1Description;
    }

    public String getAttributeValue2Description() {
        return attributeValue2Description;
    }

    private String attributeValue1Description;
    private String attributeValue2Description;
    private String iconImgURL;
    private String matrixItemCode;

    /**
     * The two attribute values have setters but no getters. Callers can set them but never read
     * them back, and Jackson has no getter to write them out through.
     */
    public void setAttributeValue1(String attributeValue1) {
        this.attributeValue1 = attributeValue1;
    }

    public void setAttributeValue1Description(String attributeValue1Description) {
        this.attributeValue1Description = attributeValue1Description;
    }

    public void setAttributeValue2(String attributeValue2) {
        this.attributeValue2 = attributeValue2;
    }

    public void setAttributeValue2Description(String attributeValue2Description) {
        this.attributeValue2Description = attributeValue2Description;
    }

    public void setMatrixItemCode(String matrixItemCode) {
        this.matrixItemCode = matrixItemCode;
    }

    private String attributeValue2;

    public String getIconImgURL() {
        return iconImgURL;
    }

    public String getMatrixItemCode() {
        return matrixItemCode;
    }
}

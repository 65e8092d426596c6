/*
 * Value holder pairing a matrix item code with two attribute value strings.
 */
package com.teldevik.core.entities

data class MatrixItemAttributes(
    val matrixItemCode: String,
    val attributeValue1: String,
    val attributeValue2: String,
)

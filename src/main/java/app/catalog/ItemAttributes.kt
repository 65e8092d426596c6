/*
 * Links a matrix item code to two codes, each paired with its value description.
 */
package app.catalog

data class ItemAttributes(
    val matrixItemCode: String,
    val code1: String,
    val code2: String,
    val value1Description: String,
    val value2Description: String
)

/*
 * Describes one entry of a Gift's itemAttributes list: a matrix item with two attribute code/value
 * pairs and its own stock, quantity limit, images and gift message.
 */
package com.teldevik.core.entities

data class GiftItemAttribute(
    val giftValue: Int,
    val matrixItemCode: String,
    val matrixItemName: String,
    val matrixItemDescription: String,
    val giftMessage: String?,
    val attributeCode1: String,
    val attributeValue1: String,
    val attributeValue1Description: String,
    val attributeCode2: String,
    val attributeValue2: String,
    val attributeValue2Description: String,
    val iconImgURL: String,
    val mediumImgURL: String,
    val restrictedQuantity: Int,
    val freeStock: Int
)

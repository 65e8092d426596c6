/*
 * Converts cart, gift and image responses from the network layer into core entities. Each function
 * copies fields with a few renames and defaults, keeps no state and can be called in any order.
 * toGift calls toGiftItemAttribute once for each attribute of a gift.
 */
package app.mapping2

import com.teldevik.core.entities.CartItem
import com.teldevik.core.entities.Gift
import com.teldevik.core.entities.GiftItemAttribute
import com.teldevik.core.entities.ProductImage
import com.elteren.teldevik.network.response.CartItem2
import com.elteren.teldevik.network.response.GiftsResponse
import com.elteren.teldevik.network.response.ImageDetail

object CartMapper {
    /**
     * The caller may pass the bundle that the line belongs to; otherwise bundleCode is an empty
     * string. bundleComponents is always an empty list here, and the cart record GUID becomes
     * cartItemID.
     */
    fun toCartItem(
        item: CartItem2,
        bundleCode: String = ""
    ) = CartItem(
        cartItemID = item.shoppingCartRecGUID,
        itemCode = item.itemCode,
        itemName = item.itemName,
        status= item.status,
        itemDescription = item.itemDescription,
        itemType = item.itemType,
        unitMeasureCode = item.unitMeasureCode,
        iconImageURL = item.iconImgURL,
        backOrderDate = item.backOrderDate,
        productPrice= item.productPrice,
        productExtPrice= item.productExtPrice,
        productTax= item.productTax,
        quantity = item.quantity,
        restrictedQuantity = item.restrictedQuantity,
        freeStock = item.freeStock,
        isBackOrder = item.isBackOrder,
        isAltWarehouse= item.isAltWarehouse,
        bundleCode = bundleCode,
        bundleComponents = emptyList(),
        isLoyaltyItem = item.isLoyaltyItem,
        rewardType = item.rewardType
    )

    /**
     * Copies a gift variant field for field, including both attribute code/value/description
     * groups and the gift message and value.
     */
    fun toGiftItemAttribute(attributeFromResponse: GiftsResponse.GiftItemAttribute): GiftItemAttribute {
        return GiftItemAttribute(
            matrixItemCode = attributeFromResponse.matrixItemCode,
            matrixItemName = attributeFromResponse.matrixItemName,
            matrixItemDescription= attributeFromResponse.matrixItemDescription,
            attributeCode1 = attributeFromResponse.attributeCode1,
            attributeValue1= attributeFromResponse.attributeValue1,
            attributeValue1Description = attributeFromResponse.attributeValue1Description,
            attributeCode2= attributeFromResponse.attributeCode2,
            attributeValue2 = attributeFromResponse.attributeValue2,
            attributeValue2Description= attributeFromResponse.attributeValue2Description,
            iconImgURL = attributeFromResponse.iconImgURL,
            mediumImgURL = attributeFromResponse.mediumImgURL,
            restrictedQuantity= attributeFromResponse.restrictedQuantity,
            freeStock = attributeFromResponse.freeStock,
            giftMessage = attributeFromResponse.giftMessage,
            giftValue = attributeFromResponse.giftValue
        )
    }

    /**
     * restrictedQuantity arrives as text and is parsed, and anything that is not a whole number,
     * such as "n/a", becomes 0. totalCartCount becomes quantityAddedToCart, giftValue becomes
     * points, and a null attribute list becomes an empty one.
     */
    fun toGift(giftFromResponse: GiftsResponse.Gift): Gift {
        return Gift(
            itemCode = giftFromResponse.itemCode,
            itemName = giftFromResponse.itemName,
            itemDescription= giftFromResponse.itemDescription,
            iconImgUrl = giftFromResponse.iconImgURL,
            giftMessage = giftFromResponse.giftMessage,
            quantityAddedToCart= giftFromResponse.totalCartCount,
            restrictedQuantity = giftFromResponse.restrictedQuantity.toIntOrNull() ?: 0,
            freeStock = giftFromResponse.freeStock,
            status = giftFromResponse.status,
            points = giftFromResponse.giftValue,
            itemAttributes = giftFromResponse.itemAttributes?.map { toGiftItemAttribute(it) } ?: emptyList(),
        )
    }

    /**
     * Copies the three image URLs and the video flag unchanged.
     */
    fun toProductImage(res: ImageDetail): ProductImage{
        return ProductImage(
            largeURL = res.largeImgURL,
            mediumURL = res.mediumImgURL,
            iconURL = res.iconImgURL,
            isVideo = res.isVideo
        )
    }
}

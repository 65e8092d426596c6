/*
 * Maps nullable response objects from the product, category-video and product-image endpoints into
 * catalog domain models, mostly one field per line. Nullable strings and lists go through orEmpty,
 * and nullable numbers and flags through the orZero and orFalse helpers, so most domain fields get
 * a non-null value. toProductDetails is the entry point: it calls the smaller mappers here for
 * reward data, price tiers, attributes, bundle components and kit groups. Images come from a
 * separate response, so callers map them with toProductImages and pass the list in. Type and
 * status strings become enums through ItemType.fromLabel and ItemStatus.fromCode.
 */
package app.product2

import app.catalog.BundleItem
import app.catalog.CategoryVideo
import app.catalog.ItemAttributes
import app.catalog.ItemStatus
import app.catalog.ItemType
import app.catalog.Kit
import app.catalog.KitItem
import app.catalog.MatrixPrice
import app.catalog.MonthlySpecial
import app.catalog.ProductDetails
import app.catalog.ProductImage
import app.catalog.QuantityPrice
import app.catalog.RewardDetails

import com.elteren.teldevik.data.product.api.response.GetCategoryVideosResponse
import com.elteren.teldevik.data.product.api.response.GetProductDetailsResponse
import com.elteren.teldevik.data.product.api.response.GetProductDetailsResponse.Result
import com.elteren.teldevik.data.product.api.response.GetProductImagesResponse
import com.elteren.teldevik.data.product.api.response.MonthlySpecialData

/**
 * Builds one price tier; min and max quantity and the line number style fields are narrowed with
 * toInt, so the domain model holds Ints whatever numeric type the response declares.
 */
fun Result.QuantityPricing.toQuantityPrice() =
    QuantityPrice(
        unitMeasureCode = this.unitMeasureCode.orEmpty(),
        minQuantity = this.minQuantity.orZero().toInt(),
        maxQuantity = this.maxQuantity.orZero().toInt(),
        salesPrice = this.salesPrice.orZero(),
        priceBreakText = this.pricebreakText.orEmpty(),
        isHighlighted = this.isHighlighted.orFalse()
    )

fun Result.RewardData.toRewardData() =
    RewardDetails(
        currentAmount = this.currentAmount.orZero(),
        rewardDescription = this.rewardDescription.orEmpty(),
        rewardId = this.rewardId.orZero(),
        spendAmount = this.spendAmount.orZero(),
        status = this.status.orEmpty(),
        statusMessage = this.statusMessage.orEmpty(),
        startDate = this.startDate.orEmpty(),
        endDate = this.endDate.orEmpty()
    )

/**
 * Converts a bundle component with the same enum lookups as toProductDetails; a null type or
 * status string is turned into an empty string before the lookup, so the result depends on how
 * fromLabel and fromCode treat that input.
 */
fun Result.BundleComponent.toProductBundleItem() =
    BundleItem(
        itemCode = this.itemCode.orEmpty(),
        itemName = this.itemName.orEmpty(),
        itemType = ItemType.fromLabel(this.itemType.orEmpty()),
        quantity = this.quantity.orZero().toInt(),
        freeStock = this.freeStock.orZero().toInt(),
        unitMeasureCode = this.unitMeasureCode.orEmpty(),
        itemDescription = this.itemDescription.orEmpty(),
        itemStatus = ItemStatus.fromCode(this.status.orEmpty()),
        lineNumber = this.lineNum.orZero().toInt(),
        iconImgURL = this.iconImgURL.orEmpty(),
        matrixGroupCode = this.matrixGroupItemCode.orEmpty()
    )

/**
 * A null kitItems list yields a Kit with an empty item list rather than null, and each item goes
 * through toKitItem, which marks default items as selected.
 */
fun Result.KitGroup.toKitGroup() =
    Kit(
        groupCode = this.groupCode.orEmpty(),
        sortOrder = this.sortOrder.orZero(),
        kitItemData = this.kitItems.orEmpty().map { kit -> kit.toKitItem() }
    )

/**
 * A kit item starts selected when it is its group's default.
 */
fun Result.KitGroup.KitItem.toKitItem() =
    KitItem(
        groupCode = this.groupCode.orEmpty(),
        itemCode = this.itemCode.orEmpty(),
        itemDescription = this.itemDescription.orEmpty(),
        quantity = this.quantity.orZero(),
        totalRate = this.totalRate.orZero(),
        isDefault = this.isDefault.orFalse(),
        freeStock = this.freeStock.orZero(),
        isSelected = this.isDefault.orFalse()
    )

/**
 * Copies one matrix attribute row, keeping the two attribute codes and their value descriptions as
 * separate paired fields.
 */
fun Result.ItemAttribute.toProductAttribute() =
    ItemAttributes(
        matrixItemCode = this.matrixItemCode.orEmpty(),
        code1 = this.attributeCode1.orEmpty(),
        code2 = this.attributeCode2.orEmpty(),
        value1Description = this.attributeValue1Description.orEmpty(),
        value2Description = this.attributeValue2Description.orEmpty()
    )

fun MonthlySpecialData.toMonthlySpecial() =
    MonthlySpecial(
        bannerType = this.bannerType.orEmpty(),
        bannerURL = this.bannerURL.orEmpty(),
        externalURL = this.externalURL.orEmpty(),
        documentCode = this.documentCode.orEmpty(),
        showAppHome = this.showAppHome.orFalse(),
        showOnAppSpecials = this.showOnAppSpecials.orFalse()
    )

/**
 * Assembles the full product, mixing two null policies: quantityPrice is always a list, while
 * videoUrl, both descriptions, rewardDetails, itemAttributes, bundleItemData and kits stay null
 * when the response omits them, letting callers tell absent from empty. stockCount reads only the
 * first unitAvailability entry, so entries with freeStock 5 and 3 give 5. Carton counts and
 * restrictedQuantity arrive as strings and are parsed with toIntOrZero. MatrixPrice is always
 * built, even when matrixPriceRange is missing.
 */
fun GetProductDetailsResponse.Result.toProductDetails(productImages: List<ProductImage>) =
    ProductDetails(
        itemCode = this.itemCode.orEmpty(),
        itemName = this.itemName.orEmpty(),
        itemDescription = this.itemDescription.orEmpty(),
        itemType = ItemType.fromLabel(this.itemType.orEmpty()),
        itemStatus = ItemStatus.fromCode(this.status.orEmpty()),
        productImages = productImages,
        videoUrl = this.productVideo,
        isPromotional = this.isPromotional.orFalse(),
        salesPrice = this.salesPrice.orZero(),
        stockCount = this.unitAvailability.orEmpty().firstOrNull()?.freeStock.orZero().toInt(),
        purchaseCount = this.purchaseCount.orZero(),
        regularPrice = this.regularPrice.orZero(),
        innerCartonCount = this.innerCarton.orEmpty().toIntOrZero(),
        outerCartonCount = this.outerCarton.orEmpty().toIntOrZero(),
        isNew = this.isNew.orFalse(),
        isImproved = this.isImproved.orFalse(),
        isClearance = this.isClearance.orFalse(),
        canBePurchased = this.isShowBuyButton.orFalse(),
        totalCartCount = this.totalCartCount.orZero().toInt(),
        restrictedQuantity = this.restrictedQty.orEmpty().toIntOrZero(),
        etaMessage = this.etaMessage.orEmpty(),
        etaDeliveryAddress = this.etaAdressMessage.orEmpty(),
        isForTeldevikShare = this.isForIxnoRia.orFalse(),
        technicalDescription = this.summary,
        productDetailDescription = this.webDescription,
        productUrl = this.productURL.orEmpty(),
        rewardDetails = this.rewardData?.toRewardData(),
        quantityPrice = this.quantityPricing.orEmpty().map { q -> q.toQuantityPrice() },
        itemAttributes = this.itemAttributes?.map { a -> a.toProductAttribute() },
        bundleItemData = this.bundleComponents?.map { c -> c.toProductBundleItem() },
        matrixPrice = MatrixPrice(
            minPrice = this.matrixPriceRange?.minPrice.orZero(),
            maxPrice = this.matrixPriceRange?.maxPrice.orZero(),
        ),
        kits = this.kitGroups?.map { it.toKitGroup() }
    )

/**
 * A null categoryVideoData gives an empty list; null entries inside the list are not dropped but
 * become a CategoryVideo with empty fields, and the URL is taken from videoCode.
 */
fun GetCategoryVideosResponse.Result.toCategoryVideos() =
    this.categoryVideoData.orEmpty().map { v ->
        CategoryVideo(
            videoUrl = v?.videoCode.orEmpty(),
            videoTitle = v?.videoTitle.orEmpty()
        )
    }

/**
 * Maps one image result; a list of these is what toProductDetails expects as productImages.
 */
fun GetProductImagesResponse.Result.toProductImages() =
    ProductImage(
        iconImgUrl = this.iconImgUrl.orEmpty(),
        imageIndex = this.imageIndex.orZero(),
        largeImgUrl = this.largeImgUrl.orEmpty(),
        mediumImgUrl = this.mediumImgUrl.orEmpty(),
        microImgUrl = this.microImgUrl.orEmpty(),
        miniImgUrl = this.miniImgUrl.orEmpty()
    )

/*
 * Extension functions that turn network response objects and Google Places results into the app's
 * feed and address models. Each mapping stands alone, with no shared state, except that
 * toFeedbackQuestionModel maps its choices through toQuestionChoiceModel. Missing values are
 * replaced with defaults: "" for text, 0 for counts, false for flags and 0.0 for coordinates.
 * Status and type labels are matched against enum entries, with a fixed fallback when no entry
 * matches.
 */
package app.mapper

import app.feed.Answer
import app.feed.ChatMessage as ChatMessageModel
import app.feed.MessageStatus2
import app.feed.Offer as OfferModel
import app.feed.OrderStatus
import app.feed.Question
import app.feed.QuestionType
import app.feed.StockRequest
import app.feed.StockRequestAddress
import app.math.CountryNames
import app.math.DateTimeUtils
import com.google.android.libraries.places.api.model.Place
import com.elteren.teldevik.data.account.api.response.AccountDetailsResponseV2
import com.elteren.teldevik.common.networking.models.response.Address
import com.elteren.teldevik.common.networking.models.response.ChatMessage
import com.elteren.teldevik.common.networking.models.response.FeedbackQuestion
import com.elteren.teldevik.common.networking.models.response.Offer
import com.elteren.teldevik.common.networking.models.response.PostRequest
import com.elteren.teldevik.common.networking.models.response.QuestionChoice

// ===== POST REQUEST MAPPERS =====

fun Address.formatAddressLine(): String =
    when {
        // Each branch tests whether street and suburb are blank. For example, street "1 Main St"
        // with a blank suburb and state "VIC" gives "1 Main St, VIC".
        street.isNullOrBlank() && !suburb.isNullOrBlank() ->
            "$suburb $state"

        !street.isNullOrBlank() && suburb.isNullOrBlank() ->
            "$street, $state"

        // When both are blank only the state is left, and orEmpty turns a missing state into "".
        street.isNullOrBlank() && suburb.isNullOrBlank() ->
            state.orEmpty()

        else ->
            "$street, $suburb $state"
    }

/**
 * Returns null when success or its data is null. Otherwise city becomes suburb, a missing postal
 * code becomes "" and missing coordinates become 0.0.
 */
fun AccountDetailsResponseV2.toAccountDetailsModel(): StockRequestAddress? {
    return success?.data?.let { data ->
        StockRequestAddress(
            address = data.address,
            suburb = data.city,
            state = data.state,
            postalCode = data.postalCode ?: "",
            latitude = data.latitude ?: 0.0,
            longitude = data.longitude ?: 0.0,
            countryCode = CountryNames.resolveCountry(data.country)
        )
    }
}

/**
 * comment is always null here. A missing answer becomes "" and a missing isCommentEnabled becomes
 * false.
 */
fun QuestionChoice.toQuestionChoiceModel(): Answer {
    return Answer(
        answer = this.answer ?: "",
        comment = null,
        nextQuestionId = nextQuestionId,
        isCommentEnabled = isCommentEnabled ?: false
    )
}

/**
 * status is always SENT. isFromMe uses ==, so when currentUserId and senderContactCode are both
 * null the message still counts as from me.
 */
fun ChatMessage.toChatMessageModel(currentUserId: String?): ChatMessageModel {
    return ChatMessageModel(
        message = message ?: "",
        isFromMe = currentUserId == senderContactCode,
        status = MessageStatus2.SENT,
        messageId = chatMessageId ?: "",
        dateTimeEntered = dateTimeStampUTCString ?: ""
    )
}


/**
 * helperPostalCode is always "", and a missing helperAddress leaves both suburb and state as "".
 */
fun Offer.toOfferModel(): OfferModel = OfferModel(
    offerId = this.offerID ?: "",
    postId = this.postID ?: "",
    helperName = this.contactName ?: "",
    offerQuantity = this.quantity ?: 0,
    helpCount = this.helpCount ?: 0,
    helperSuburb = this.helperAddress?.suburb ?: "",
    helperState = this.helperAddress?.state ?: "",
    helperPostalCode = ""
)

fun FeedbackQuestion.toFeedbackQuestionModel(): Question {
    // Handle nullable fields with defaults
    val questionText = this.question ?: ""
    // A missing questionId becomes 0.
    val questionId = this.questionId ?: 0

    // Map question type (with fallback to SingleChoice if unknown or null)
    val type = QuestionType.entries.find {
        // The first entry whose label equals the raw type is used. A null or unmatched type falls
        // back to SingleChoice.
        it.label == this.type
    } ?: QuestionType.SingleChoice

    // Handle nullable choices
    val questionAnswers = questionChoices
        ?.sortedBy { choice ->
            choice?.rank
        }
        ?.mapNotNull { choice ->
            choice?.toQuestionChoiceModel()
        }

    // answers stays null when questionChoices is null. Otherwise choices are sorted by rank, with
    // null ranks and null choices first, and then null entries are dropped.
    return Question(
        question = questionText,
        questionId = questionId,
        questionType = type,
        answers = questionAnswers
    )
}

/**
 * timestamp is a relative "time ago" string from DateTimeUtils, and only a missing creation date
 * gives "".
 */
fun PostRequest.toPostRequestModel(): StockRequest = StockRequest(
    requestorName = contactName ?: "",
    timestamp = dateCreatedAsString?.let { DateTimeUtils.timeAgo(it) } ?: "",
    notes = requestNotes,
    imgUrl = iconImgURL,
    itemName = itemName ?: "",
    itemDescription = itemDescription ?: "",
    quantity = quantity ?: 0,
    suburb = suburb,
    state = state,
    postalCode = postalCode ?: "",
    status = OrderStatus.entries.find {
        // An unknown or null status falls back to OPEN.
        it.label == status
    } ?: OrderStatus.OPEN,
    offerCount = numberOfOffers ?: 0,
    isRequestor = isRequestor ?: false,
    isHelper = isHelper ?: false,
    postId = postId ?: "",
    requestorContactCode = contactCode ?: "",
    myOfferId = myOfferId
)

// ===== Places MAPPERS =====

fun Place.toAddressModel(countryCode: String?): StockRequestAddress {
    // Each lookup takes the first address component whose types contain the given tag. City uses
    // the full name.
    val city = addressComponents?.asList()?.find { "locality" in it.types }?.name
    // The state uses shortName rather than the full name.
    val state = addressComponents?.asList()?.find { "administrative_area_level_1" in it.types }?.shortName
    val postcode = addressComponents?.asList()?.find { "postal_code" in it.types }?.name
    // resolveCountry is used only when no component is tagged "country".
    val country = addressComponents?.asList()?.find { "country" in it.types }?.shortName
        ?: CountryNames.resolveCountry(countryCode)

    // address is the Place's name, not a formatted street line.
    return StockRequestAddress(
        address = this.name,
        suburb = city,
        state = state,
        postalCode = postcode ?: "",
        latitude = latLng?.latitude ?: 0.0,
        longitude = latLng?.longitude ?: 0.0,
        countryCode = country
    )
}

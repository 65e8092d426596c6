package app.mapper

import app.feed.Answer
import app.feed.ChatMessageModel
import app.feed.MessageStatus
import app.feed.OfferModel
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
        // Only a suburb: join it to the state with a space and no comma, e.g. "Richmond VIC".
        street.isNullOrBlank() && !suburb.isNullOrBlank() ->
            "$suburb $state"

        !street.isNullOrBlank() && suburb.isNullOrBlank() ->
            "$street, $state"

        // With neither street nor suburb the line is just the state, or empty when the state is
        // null.
        street.isNullOrBlank() && suburb.isNullOrBlank() ->
            state.orEmpty()

        else ->
            "$street, $suburb $state"
    }

fun AccountDetailsResponseV2.toAccountDetailsModel(): StockRequestAddress? {
    // Returns null when either the success wrapper or its data is missing, so callers must handle
    // no address.
    return success?.data?.let { data ->
        StockRequestAddress(
            displayName = data.address,
            city = data.city,
            state = data.state,
            postalCode = data.postalCode ?: "",
            lat = data.latitude ?: 0.0,
            long = data.longitude ?: 0.0,
            country = CountryNames.resolveCountry(data.country)
        )
    }
}

fun QuestionChoice.toQuestionChoiceModel(): Answer {
    return Answer(
        title = this.answer ?: "",
        imageUrl = null,
        id = nextQuestionId,
        hasComment = commentEnabled ?: false
    )
}

/**
 * A null currentUserId can still match a null senderId and mark the message as the current user's.
 */
fun ChatMessage.toChatMessageModel(currentUserId: String?): ChatMessageModel {
    return ChatMessageModel(
        text = message ?: "",
        isFromCurrentUser = currentUserId == senderId,
        messageStatus = MessageStatus.SENT,
        messageId = messageId ?: "",
        timeCreated = dateTimeEntered ?: ""
    )
}


fun Offer.toOfferModel(): OfferModel = OfferModel(
    id = this.offerID ?: "",
    postId = this.postID ?: "",
    contactName = this.contactName ?: "",
    quantity = this.quantity ?: 0,
    helpCount = this.helpCount ?: 0,
    street = this.helperAddress?.street ?: "",
    suburb = this.helperAddress?.suburb ?: "",
    state = this.helperAddress?.state ?: ""
)

fun FeedbackQuestion.toFeedbackQuestionModel(): Question {
    // Handle nullable fields with defaults
    val questionText = this.text ?: ""
    // A missing question id becomes 0, which can collide with a real id of 0.
    val questionId = this.questionId ?: 0

    // Map question type (with fallback to SingleChoice if unknown or null)
    val type = QuestionType.entries.find {
        // An unknown or null question type falls back to SingleChoice instead of failing.
        it.label == this.questionType
    } ?: QuestionType.SingleChoice

    // Handle nullable choices
    val questionAnswers = choices
        ?.sortedBy { choice ->
            choice?.sortOrder
        }
        ?.mapNotNull { choice ->
            choice?.toQuestionChoiceModel()
        }

    return Question(
        question = questionText,
        id = questionId,
        questionType = type,
        answers = questionAnswers
    )
}

fun PostRequest.toPostRequestModel(): StockRequest = StockRequest(
    name = contactName ?: "",
    time = dateCreatedAsString?.let { DateTimeUtils.timeAgo(it) } ?: "",
    notes = requestNotes,
    imageUrl = iconImgURL,
    description = itemName ?: "",
    item = itemDescription ?: "",
    quantity = quantity ?: 0,
    city = suburb,
    state = state,
    postcode = postalCode ?: "",
    status = OrderStatus.entries.find {
        // A status label that matches no entry reads as OPEN.
        it.label == status
    } ?: OrderStatus.OPEN,
    bids = numberOfOffers ?: 0,
    isOwner = isRequestor ?: false,
    isParticipant = isHelper ?: false,
    id = postId ?: "",
    link = contactCode ?: "",
    offerId = myOfferId
)

// ===== Places MAPPERS =====

fun Place.toAddressModel(countryCode: String?): StockRequestAddress {
    // Each part takes the first component whose types hold the given tag; a missing tag leaves
    // that part null.
    val city = addressComponents?.asList()?.find { "locality" in it.types }?.name
    val state = addressComponents?.asList()?.find { "administrative_area_level_1" in it.types }?.shortName
    val postcode = addressComponents?.asList()?.find { "postal_code" in it.types }?.name
    // Prefer the country the place itself reports; the passed code is resolved only when no
    // country component exists.
    val country = addressComponents?.asList()?.find { "country" in it.types }?.shortName
        ?: CountryNames.resolveCountry(countryCode)

    return StockRequestAddress(
        displayName = this.name,
        city = city,
        state = state,
        postalCode = postcode ?: "",
        lat = latLng?.latitude ?: 0.0,
        long = latLng?.longitude ?: 0.0,
        country = country
    )
}

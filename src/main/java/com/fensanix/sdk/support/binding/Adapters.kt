/*
 * Binding adapters that turn agent, media, upload, rating, message and time state into view
 * properties. A view looked up by id is skipped when it is absent, and a null state falls back to
 * a default look instead of failing.
 */
package com.fensanix.sdk.support.binding

import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.fensanix.sdk.R
import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.pojo.message.MessageStatus
import com.fensanix.sdk.model.repository.media.MediaItemState
import com.fensanix.sdk.model.repository.rating.RatingFormState
import com.fensanix.sdk.model.repository.rating.RatingState
import com.fensanix.sdk.model.repository.upload.FileState
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Date

// The binding adapters the SDK's generated bindings call (AdaptersKt.xxx).

/** An agent's image: the placeholder while loading, the error text when it failed. */
fun agentImageLoader(view: View, state: MediaItemState?) {
    val image = view.findViewById<ImageView>(R.id.image)
    // Progress shows only while Loading and the error view only on Error. A null state hides both,
    // and the image is loaded only once the state is Ready.
    view.findViewById<View>(R.id.progress)?.visibility = if (state?.status == MediaItemState.Status.Loading) View.VISIBLE else View.GONE
    view.findViewById<View>(R.id.error)?.visibility = if (state?.status == MediaItemState.Status.Error) View.VISIBLE else View.GONE
    if (image != null && state?.status == MediaItemState.Status.Ready) {
        Glide.with(image).load(state.loadUrl).into(image)
    }
}

/** The client's image being uploaded, shown from the picked file. */
fun clientImageLoader(view: ConstraintLayout, state: FileState?) {
    // Without an image child nothing changes, not even the progress view. The picked file is
    // loaded for any non-null state.
    val image = view.findViewById<ImageView>(R.id.image) ?: return
    view.findViewById<View>(R.id.progress)?.visibility = if (state?.status == FileState.Status.Uploading) View.VISIBLE else View.GONE
    state?.let { Glide.with(image).load(it.uri).into(image) }
}

/** The toolbar names the agents online, or says none is. */
fun inflateToolbar(toolbar: MaterialToolbar, agents: List<Agent>?) {
    val online = agents.orEmpty().filter { it.status == Agent.Status.Online }
    // Names are joined with ", ", and an empty name is replaced by the default name, so online
    // agents named "X" and "" give "X, " followed by the default name. With no one online, the
    // no-agents text is shown, and a subtitle appears only when exactly one agent is online.
    toolbar.title = online.joinToString { it.name.ifEmpty { toolbar.context.getString(R.string.agent_name_default) } }
        .ifEmpty { toolbar.context.getString(R.string.jivo_no_agents_online) }
    toolbar.subtitle = online.singleOrNull()?.title
}

fun loadAvatar(view: ImageView, agent: Agent?) {
    // A null agent or an empty photo shows the default avatar; otherwise that avatar is the
    // placeholder while the photo loads.
    if (agent == null || agent.photo.isEmpty()) {
        view.setImageResource(R.drawable.jivo_sdk_vic_avatar)
    } else {
        Glide.with(view).load(agent.photo).placeholder(R.drawable.jivo_sdk_vic_avatar).into(view)
    }
}

/** The rating form shows while it is open and hides once dismissed; a sent one says thanks. */
fun ratingState(view: View, state: RatingState?) {
    val form = state?.formState
    // The view is hidden when there is no state, no form, or the Initial form; any other form
    // shows it.
    view.visibility = if (form == null || form is RatingFormState.Initial) View.GONE else View.VISIBLE
    val sent = form is RatingFormState.Sent
    view.findViewById<TextView>(R.id.title)?.setText(if (sent) R.string.jivo_rate_sent else R.string.jivo_rate_title)
    view.findViewById<View>(R.id.sendUserInfo)?.visibility = if (sent) View.GONE else View.VISIBLE
    view.findViewById<View>(R.id.commentLayout)?.visibility = if (sent) View.GONE else View.VISIBLE
    // A rateType of "icons" shows the five icons instead of the rating view. A sent form hides
    // both, together with the user-info and comment views.
    val icons = state?.rateType == "icons"
    view.findViewById<View>(R.id.rating)?.visibility = if (sent || icons) View.GONE else View.VISIBLE
    listOf(R.id.icon_first, R.id.icon_second, R.id.icon_third, R.id.icon_fourth, R.id.icon_fifth).forEach {
        view.findViewById<View>(it)?.visibility = if (!sent && icons) View.VISIBLE else View.GONE
    }
}

fun setAgentName(view: TextView, name: String?) {
    view.text = name?.takeIf { it.isNotEmpty() } ?: view.context.getString(R.string.agent_name_default)
}

fun setAgentsTyping(view: TextView, agents: List<Agent>?) {
    val typing = agents.orEmpty()
    // An empty list hides the view, but its text is still set, with no names in it.
    view.visibility = if (typing.isEmpty()) View.GONE else View.VISIBLE
    view.text = view.context.getString(
        R.string.jivo_agents_typing,
        typing.joinToString { it.name.ifEmpty { view.context.getString(R.string.agent_name_default) } }
    )
}

fun setEndIconVisible(view: TextInputLayout, visible: Boolean) {
    view.isEndIconVisible = visible
}

fun setFileIcon(view: ImageView, type: String?) {
    view.setImageResource(
        when {
            type == null -> R.drawable.jivo_sdk_vic_file
            // Any MIME type that starts with "image/", such as "image/png", gets the image icon;
            // null and every other type get the file icon.
            type.startsWith("image/") -> R.drawable.jivo_sdk_vic_image
            else -> R.drawable.jivo_sdk_vic_file
        }
    )
}

fun setFileName(view: TextView, state: MediaItemState?) {
    // A non-empty name wins. Otherwise the text is the part of the URL after its last slash, so
    // "a/b/c.pdf" gives "c.pdf"; with neither, the text is empty.
    view.text = state?.name?.takeIf { it.isNotEmpty() } ?: state?.url?.substringAfterLast('/').orEmpty()
}

fun setMediaStatus(view: TextView, state: MediaItemState?) {
    view.setText(
        when (state?.status) {
            MediaItemState.Status.Ready -> R.string.jivo_media_download
            MediaItemState.Status.Error -> R.string.jivo_media_error
            else -> R.string.jivo_media_loading
        }
    )
    // Only Ready enables the view. Loading, Error and null all leave it disabled, and null shows
    // the loading text.
    view.isEnabled = state?.status == MediaItemState.Status.Ready
}

fun setMessageStatus(view: ImageView, status: MessageStatus?) {
    view.setImageResource(
        when (status) {
            MessageStatus.Error -> R.drawable.jivo_sdk_vic_message_status_error
            MessageStatus.Sent -> R.drawable.jivo_sdk_vic_message_status_sent
            MessageStatus.Delivered -> R.drawable.jivo_sdk_vic_message_status_delivered
            else -> R.drawable.jivo_sdk_vic_message_status_sending
        }
    )
    // The status name, such as "Delivered", becomes the content description. A null status shows
    // the sending icon with no description.
    view.contentDescription = status?.name
}

fun setStateInputText(view: TextInputEditText, enabled: Boolean) {
    view.isEnabled = enabled
}

/** Whole seconds since the epoch, as a clock time. */
fun setTime(view: TextView, time: Long?) {
    // Seconds are multiplied by 1000 for Date, so 90 becomes 90000 ms. The time follows the
    // device's 12- or 24-hour setting, and null gives an empty text.
    view.text = time?.let { DateFormat.getTimeFormat(view.context).format(Date(it * 1000)) }.orEmpty()
}

fun setUploadState(view: TextView, state: FileState?) {
    // Every state except Error, null included, shows the progress text.
    view.setText(if (state?.status == FileState.Status.Error) R.string.jivo_upload_error else R.string.jivo_upload_progress)
}

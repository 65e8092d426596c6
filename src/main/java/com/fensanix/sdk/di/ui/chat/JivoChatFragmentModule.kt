/*
 * Supplies one chat screen's list adapter and the delegates that turn each ChatEntry into a row.
 * Every delegate pairs a predicate on the entry with a factory that inflates a binding and wraps
 * it in a view holder, handing it a view model from its Provider and the fragment's current view
 * lifecycle owner. Entry types are split further by predicate: uploads on whether the file is an
 * image, and history messages on sender and on text, image or other content. The graph gathers the
 * delegates into the set that provideChatAdapter receives.
 */
package com.fensanix.sdk.di.ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fensanix.sdk.R
import com.fensanix.sdk.databinding.DgItemAgentFileBinding
import com.fensanix.sdk.databinding.DgItemAgentImageBinding
import com.fensanix.sdk.databinding.DgItemAgentTextBinding
import com.fensanix.sdk.databinding.DgItemClientFileBinding
import com.fensanix.sdk.databinding.DgItemClientImageBinding
import com.fensanix.sdk.databinding.DgItemClientTextBinding
import com.fensanix.sdk.databinding.DgItemContactFormBinding
import com.fensanix.sdk.databinding.DgItemEventBinding
import com.fensanix.sdk.databinding.DgItemRatingBinding
import com.fensanix.sdk.databinding.DgItemUnsupportedBinding
import com.fensanix.sdk.databinding.DgItemUploadingFileBinding
import com.fensanix.sdk.databinding.DgItemUploadingImageBinding
import com.fensanix.sdk.support.dg.AdapterDelegate
import com.fensanix.sdk.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.sdk.ui.chat.JivoChatFragment
import com.fensanix.sdk.ui.chat.items.ChatEntry
import com.fensanix.sdk.ui.chat.items.ContactFormEntry
import com.fensanix.sdk.ui.chat.items.EventEntry
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry
import com.fensanix.sdk.ui.chat.items.ItemDelegate
import com.fensanix.sdk.ui.chat.items.OfflineMessageEntry
import com.fensanix.sdk.ui.chat.items.RatingEntry
import com.fensanix.sdk.ui.chat.items.UnsupportedEntry
import com.fensanix.sdk.ui.chat.items.UploadingEntry
import com.fensanix.sdk.ui.chat.items.WelcomeMessageEntry
import com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewHolder
import com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel
import com.fensanix.sdk.ui.chat.items.event.EventItemViewHolder
import com.fensanix.sdk.ui.chat.items.event.EventItemViewModel
import com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewHolder
import com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewModel
import com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewHolder
import com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewModel
import com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewHolder
import com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewModel
import com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewHolder
import com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewModel
import com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewHolder
import com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewModel
import com.fensanix.sdk.ui.chat.items.message.text.client.ClientTextItemViewHolder
import com.fensanix.sdk.ui.chat.items.message.text.client.ClientTextItemViewModel
import com.fensanix.sdk.ui.chat.items.message.uploading.file.UploadingFileItemViewHolder
import com.fensanix.sdk.ui.chat.items.message.uploading.file.UploadingFileItemViewModel
import com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewHolder
import com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewModel
import com.fensanix.sdk.ui.chat.items.PlainTextItemViewHolder
import com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel
import com.fensanix.sdk.ui.chat.items.rate.RatingItemViewHolder
import com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewHolder
import com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewModel
import io.noties.markwon.Markwon
import javax.inject.Provider

/** The chat list's item delegates and adapter, for one chat screen. */
class JivoChatFragmentModule(private val fragment: JivoChatFragment) {

    /**
     * A getter, not a stored value: it reads the fragment's view lifecycle owner when each holder
     * is created. That owner is null while the fragment has no view, so holders created then get
     * null.
     */
    private val owner get() = fragment.viewLifecycleOwnerLiveData.value

    /**
     * The is-check both filters and smart-casts, which lets kind read the entry. For example,
     * message(false, isFile) accepts an agent's HistoryMessageEntry whose isText and isImage are
     * both false.
     */
    private fun message(client: Boolean, kind: (HistoryMessageEntry) -> Boolean): (ChatEntry) -> Boolean =
        { it is HistoryMessageEntry && it.isClient == client && kind(it) }

    private val isText: (HistoryMessageEntry) -> Boolean = { it.isText }
    private val isImage: (HistoryMessageEntry) -> Boolean = { it.isImage }
    /**
     * A file is whatever is neither text nor image, so any history message with both flags false
     * is drawn as a file row.
     */
    private val isFile: (HistoryMessageEntry) -> Boolean = { !it.isText && !it.isImage }

    /**
     * The welcome and offline rows share PlainTextItemViewHolder with different layouts; the
     * welcome row's text comes from the entry.
     */
    fun provideWelcomeMessageItemDelegate(): AdapterDelegate<ChatEntry> =
        ItemDelegate<WelcomeMessageEntry>({ it is WelcomeMessageEntry }) { inflater, parent ->
            PlainTextItemViewHolder.create(inflater, parent, R.layout.dg_item_welcome) { it.text }
        }

    /**
     * Its text function returns null, so this row's text is not taken from the entry.
     */
    fun provideOfflineMessageItemDelegate(): AdapterDelegate<ChatEntry> =
        ItemDelegate<OfflineMessageEntry>({ it is OfflineMessageEntry }) { inflater, parent ->
            PlainTextItemViewHolder.create(inflater, parent, R.layout.dg_item_offline) { null }
        }

    /**
     * viewModel.get() runs inside the factory, once per created holder, so the view model is
     * whatever the Provider returns at that moment rather than one fixed when the module is built.
     * Uploads split on file.isImage, so every UploadingEntry matches exactly one of the two upload
     * delegates.
     */
    fun provideUploadingFileItemDelegate(viewModel: Provider<UploadingFileItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<UploadingEntry>({ it is UploadingEntry && !it.file.isImage }) { inflater, parent ->
            UploadingFileItemViewHolder(DgItemUploadingFileBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    /**
     * The image half of that split, for uploads whose file.isImage is true.
     */
    fun provideUploadingImageItemDelegate(viewModel: Provider<UploadingImageItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<UploadingEntry>({ it is UploadingEntry && it.file.isImage }) { inflater, parent ->
            UploadingImageItemViewHolder(DgItemUploadingImageBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    /**
     * The six history-message delegates cover sender by content. The flag true here selects the
     * client's messages and false selects the agent's, while the text, image and file tests pick
     * the content.
     */
    fun provideClientTextItemDelegate(viewModel: Provider<ClientTextItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<HistoryMessageEntry>(message(true, isText)) { inflater, parent ->
            ClientTextItemViewHolder(DgItemClientTextBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    /**
     * Client messages that are neither text nor image land here.
     */
    fun provideClientFileItemDelegate(viewModel: Provider<ClientFileItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<HistoryMessageEntry>(message(true, isFile)) { inflater, parent ->
            ClientFileItemViewHolder(DgItemClientFileBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    fun provideClientImageItemDelegate(viewModel: Provider<ClientImageItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<HistoryMessageEntry>(message(true, isImage)) { inflater, parent ->
            ClientImageItemViewHolder(DgItemClientImageBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    /**
     * The only delegate that also needs Markwon, a Markdown renderer, fetched from its Provider
     * for each new holder like the view model.
     */
    fun provideAgentTextItemDelegate(viewModel: Provider<AgentTextItemViewModel>, markwon: Provider<Markwon>): AdapterDelegate<ChatEntry> =
        ItemDelegate<HistoryMessageEntry>(message(false, isText)) { inflater, parent ->
            AgentTextItemViewHolder(DgItemAgentTextBinding.inflate(inflater, parent, false), viewModel.get(), owner, markwon.get())
        }

    fun provideAgentImageItemDelegate(viewModel: Provider<AgentImageItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<HistoryMessageEntry>(message(false, isImage)) { inflater, parent ->
            AgentImageItemViewHolder(DgItemAgentImageBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    /**
     * Inflating against parent with attachToRoot false applies the row's layout params from the
     * parent without attaching the row, which leaves attachment to the list.
     */
    fun provideAgentFileItemDelegate(viewModel: Provider<AgentFileItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<HistoryMessageEntry>(message(false, isFile)) { inflater, parent ->
            AgentFileItemViewHolder(DgItemAgentFileBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    /**
     * Events, contact forms, unsupported entries and ratings each match on entry type alone, with
     * no further condition.
     */
    fun provideEventItemDelegate(viewModel: Provider<EventItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<EventEntry>({ it is EventEntry }) { inflater, parent ->
            EventItemViewHolder(DgItemEventBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    fun provideContactFormItemDelegate(viewModel: Provider<ContactFormItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<ContactFormEntry>({ it is ContactFormEntry }) { inflater, parent ->
            ContactFormItemViewHolder(DgItemContactFormBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    fun provideUnsupportedItemDelegate(viewModel: Provider<UnsupportedItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<UnsupportedEntry>({ it is UnsupportedEntry }) { inflater, parent ->
            UnsupportedItemViewHolder(DgItemUnsupportedBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    fun provideRatingItemDelegate(viewModel: Provider<RateItemViewModel>): AdapterDelegate<ChatEntry> =
        ItemDelegate<RatingEntry>({ it is RatingEntry }) { inflater, parent ->
            RatingItemViewHolder(DgItemRatingBinding.inflate(inflater, parent, false), viewModel.get(), owner)
        }

    /**
     * Item identity is judged by key alone: two entries with equal keys count as the same item
     * whatever their content. Keys must therefore differ between rows, and an entry whose key
     * changes counts as a different item.
     */
    fun provideChatAdapter(delegates: Set<AdapterDelegate<ChatEntry>>): SimpleDiffAdapter<ChatEntry> =
        SimpleDiffAdapter(delegates) { a, b -> a.key == b.key }
}

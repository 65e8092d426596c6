/*
 * Hosts the chat screen. On attach it injects its adapter provider and view model factory. It
 * inflates a data-bound layout that calls back into send and attach, feeds the view model's item
 * list into the recycler, and drives a connection banner from the connection state. onStart starts
 * the socket service and marks the chat visible, and onStop clears that flag. The binding exists
 * only between onCreateView and onDestroyView, so every use of it checks for null.
 */
package com.fensanix.sdk.ui.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.sdk.Jivo
import com.fensanix.sdk.databinding.FragmentJivoChatBinding
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule
import com.fensanix.sdk.model.repository.connection.ConnectionState
import com.fensanix.sdk.R
import com.fensanix.sdk.socket.JivoWebSocketService
import com.fensanix.sdk.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.sdk.support.vm.ViewModelFactory
import com.fensanix.sdk.ui.chat.items.ChatEntry
import javax.inject.Provider

/**
 * The chat screen. Opening it starts the socket service; while it is on screen, agent messages
 * post no notification and count as read.
 */
class JivoChatFragment : Fragment() {

    /**
     * Both fields are set by the injection in onAttach; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatAdapterProvider: Provider<SimpleDiffAdapter<ChatEntry>>
    lateinit var viewModelFactory: ViewModelFactory<JivoChatViewModel>

    private var binding: FragmentJivoChatBinding? = null
    /**
     * The view model is created lazily on first access, so viewModelFactory is already injected by
     * then. The same instance survives configuration changes through the fragment's
     * ViewModelStore.
     */
    private val viewModel: JivoChatViewModel by viewModels { viewModelFactory }

    /**
     * The launcher is registered as a field initializer because activity-result launchers must be
     * registered before the fragment is created. A cancelled pick gives a null uri, and nothing is
     * uploaded.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.upload(it) }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are set before any later lifecycle
        // step or the view model delegate reads them.
        Jivo.component.chatComponent(JivoChatFragmentModule(this)).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentJivoChatBinding.inflate(inflater, container, false)
        this.binding = binding
        // With the view's lifecycle owner, LiveData used in the layout stops updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val adapter = chatAdapterProvider.get()
        // stackFromEnd keeps a short list pinned to the bottom, next to the input field.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.recyclerView.adapter = adapter
        binding.inputText.doAfterTextChanged { viewModel.onTextChanged(it?.toString().orEmpty()) }
        // Each new list is diffed by the adapter, then the view jumps to the last item, so a new
        // message, upload or event comes into view. The observer is tied to the view's lifecycle
        // and ends with it.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.submit(items)
            if (items.isNotEmpty()) binding.recyclerView.scrollToPosition(items.size - 1)
        }
        connectionBanner(binding)
    }

    /** The connection banner: shown while not connected, with the state's name and Retry. */
    private fun connectionBanner(binding: FragmentJivoChatBinding) {
        // Connected hides the banner. Connecting and LoadingConfig show the spinner. Disconnected
        // and Error show Retry. Every status other than Connected, Disconnected and Error shows
        // the connecting name.
        viewModel.connectionState.observe(viewLifecycleOwner) { state ->
            val connected = state.status == ConnectionState.Status.Connected
            binding.connectionState.visibility = if (connected) View.GONE else View.VISIBLE
            binding.connectingView.visibility =
                if (state.status == ConnectionState.Status.Connecting || state.status == ConnectionState.Status.LoadingConfig) View.VISIBLE else View.GONE
            binding.connectionRetry.visibility =
                if (state.status == ConnectionState.Status.Disconnected || state.status == ConnectionState.Status.Error) View.VISIBLE else View.GONE
            binding.connectionStateName.setText(
                when (state.status) {
                    ConnectionState.Status.Connected -> R.string.jivo_state_connected
                    ConnectionState.Status.Disconnected -> R.string.jivo_state_disconnected
                    ConnectionState.Status.Error -> R.string.jivo_state_error
                    else -> R.string.jivo_state_connecting
                }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The socket service is started on every start. Then the visible flag is set, which also
        // marks the history as read.
        JivoWebSocketService.start(requireContext())
        viewModel.setVisible(true)
    }

    override fun onStop() {
        // The flag is cleared before super.onStop, while the fragment is still in its started
        // state.
        viewModel.setVisible(false)
        super.onStop()
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding views past the view's life; the
        // observers end on their own with viewLifecycleOwner.
        binding = null
        super.onDestroyView()
    }

    /** The send button: the typed text goes out and the field empties. */
    fun send() {
        val input = binding?.inputText ?: return
        // The field is cleared only when the view model accepted the text, so blank text or a
        // blocked input keeps what was typed.
        if (viewModel.sendMessage(input.text?.toString().orEmpty())) input.setText("")
    }

    /** The attach button (shown only while file transfer is on): pick a file to send. */
    fun attach() {
        if (viewModel.canUploadFile.value == true) pickFile.launch("*/*")
    }
}

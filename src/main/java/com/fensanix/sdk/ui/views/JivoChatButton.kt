/*
 * Shows the unread count as text and hides itself at zero. Injection happens, and observation
 * starts, only once the view is attached to a window inside both a lifecycle owner and a
 * view-model store owner.
 */
package com.fensanix.sdk.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.fensanix.sdk.Jivo
import com.fensanix.sdk.support.vm.ViewModelFactory

/**
 * A badge for the chat: it shows how many agent messages are unread and hides when none are.
 */
class JivoChatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    lateinit var viewModelFactory: ViewModelFactory<JivoChatButtonViewModel>

    private val observer = Observer<Int> { count ->
        text = count.toString()
        visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    init {
        // Hidden until the first count arrives; a count of 0 keeps it gone, while 3 shows "3".
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Injects only once, and skips injection when a factory was set before attaching.
        if (!this::viewModelFactory.isInitialized) Jivo.component.inject(this)
        // Without either owner in the view tree, the view returns early and stays hidden.
        val owner = findViewTreeLifecycleOwner() ?: return
        val store = findViewTreeViewModelStoreOwner() ?: return
        Jivo.component.historyUseCase().get().execute()
        ViewModelProvider(store, viewModelFactory)[JivoChatButtonViewModel::class.java].unreadCount.observe(owner, observer)
    }
}

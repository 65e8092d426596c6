/*
 * Single-row adapter showing an add-user button, whose click goes to the listener set through
 * setOnAddUserClickListener. The holder calls back into the adapter, which reads the listener at
 * click time, so a listener set after the row exists still works. With no listener set, the click
 * does nothing.
 */
package app.users.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddUserBinding

class InviteAdapter :
    RecyclerView.Adapter<InviteAdapter.AddUserViewHolder>() {

    private var onAddUserClickListener: (() -> Unit)? = null

    fun setOnAddUserClickListener(listener: (() -> Unit)?) {
        onAddUserClickListener = listener
    }

    private fun notifyAddUserClicked() {
        onAddUserClickListener?.invoke()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddUserViewHolder {
        val binding = AddUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddUserViewHolder(binding) { notifyAddUserClicked() }
    }

    /**
     * Nothing to bind; the button's click handler is set once in the view holder.
     */
    override fun onBindViewHolder(holder: AddUserViewHolder, position: Int) {
    }

    override fun getItemCount(): Int = 1

    class AddUserViewHolder(
        binding: AddUserBinding,
        private val onAddNewUser: () -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.addUserButton.setOnClickListener(::onAddUserClicked)
        }

        private fun onAddUserClicked(view: View) {
            onAddNewUser()
        }
    }
}

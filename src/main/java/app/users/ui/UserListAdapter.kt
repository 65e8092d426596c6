/*
 * Adapter for the user list. It keeps its own copy of the users and updates it through DiffUtil,
 * so only changed rows are notified. Edit and remove taps are reported with the User at the tapped
 * row. Each view holder reads its current adapter position at click time, and the adapter looks
 * the user up then, so clicks follow rows that moved after binding. Default contacts are shown
 * without edit or remove actions.
 */
package app.users.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserItemBinding
import app.shared.AlertDialogs
import com.teldevik.core.entities.User
import com.teldevik.core.entities.UserAccessLevel
import android.text.SpannableString

class UserListAdapter :
    RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {

    private val users = mutableListOf<User>()
    private var onEditClickListener: ((User) -> Unit)? = null
    private var onRemoveClickListener: ((User) -> Unit)? = null

    fun setOnEditClickListener(listener: ((User) -> Unit)?) {
        onEditClickListener = listener
    }

    fun setOnRemoveClickListener(listener: ((User) -> Unit)?) {
        onRemoveClickListener = listener
    }

    private fun notifyEditClicked(position: Int) {
        onEditClickListener?.invoke(users[position])
    }

    private fun notifyRemoveClicked(position: Int) {
        onRemoveClickListener?.invoke(users[position])
    }

    fun submitUsers(users: List<User>) {
        // The diff must be computed before the list is cleared, because the callback holds
        // this.users itself, not a copy. It runs on the calling thread.
        val diffResult = DiffUtil.calculateDiff(UserDiffCallback(this.users, users))
        this.users.clear()
        this.users.addAll(users)
        // Dispatched after the new users are stored, so getItemCount and onBindViewHolder already
        // see the new list when the notifications arrive.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = UserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(
            binding,
            onEditClicked = { position -> notifyEditClicked(position) },
            onRemoveClicked = { position -> notifyRemoveClicked(position) },
        )
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        holder.bind(user)
    }

    override fun getItemCount(): Int = users.size

    class UserViewHolder(
        private val binding: UserItemBinding,
        onEditClicked: (position: Int) -> Unit,
        onRemoveClicked: (position: Int) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.tvEdit.setOnClickListener { view ->
                val position = bindingAdapterPosition
                // NO_POSITION means the row is no longer tied to an item, for example during its
                // removal, so such taps are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    onEditClicked(position)
                }
            }
            binding.tvRemove.setOnClickListener { view ->
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onRemoveClicked(position)
                }
            }
        }

        fun bind(user: User) {
            binding.nameText.text = user.name
            binding.accessLevelText.text =
                if (user.accessLevel == UserAccessLevel.ORDER_ONLY) {
                    itemView.context.getString(R.string.waiter)
                } else {
                    itemView.context.getString(R.string.manager)
                }
            binding.emailText.text = user.email
            // A blank number hides the field, though its text is still set below.
            binding.tvContactNum.visibility =
                if (user.mobileNumber.isNotBlank()) View.VISIBLE else View.GONE
            val mobile = SpannableString(user.mobileNumber)
            AlertDialogs.applyDefaultSpaceMarkers(mobile)
            binding.tvContactNum.text = mobile
            // Both actions are hidden for the default contact, so no edit or remove tap can fire
            // for that user.
            binding.tvEdit.visibility =
                if (user.isDefaultContact) View.GONE else View.VISIBLE
            binding.tvRemove.visibility =
                if (user.isDefaultContact) View.GONE else View.VISIBLE
        }
    }
}

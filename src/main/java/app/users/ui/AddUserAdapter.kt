/*
 * Single-row RecyclerView adapter that shows one user's profile card and forwards its edit and
 * change-password clicks to listeners set on the adapter. The row is counted even before setUser
 * is called, and binding is skipped while the user is null. The view holder gets lambdas that read
 * the adapter's listener fields at click time, so a listener set or replaced after the row exists
 * still receives clicks.
 */
package app.users.ui

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBinding2
import app.shared.AlertDialogs
import com.teldevik.core.entities.User
import com.teldevik.core.entities.UserAccessLevel

class AddUserAdapter :
    RecyclerView.Adapter<AddUserAdapter.ProfileViewHolder>() {

    private var user: User? = null
    private var onEditClickListener: (() -> Unit)? = null
    private var onChangePasswordClickListener: (() -> Unit)? = null

    fun setOnEditClickListener(listener: (() -> Unit)?) {
        onEditClickListener = listener
    }

    fun setOnChangePasswordClickListener(listener: (() -> Unit)?) {
        onChangePasswordClickListener = listener
    }

    private fun notifyEditClicked() {
        onEditClickListener?.invoke()
    }

    private fun notifyChangePasswordClicked() {
        onChangePasswordClickListener?.invoke()
    }

    fun setUser(user: User?) {
        this.user = user
        // The only row is at position 0, so only that row is rebound. Passing null rebinds
        // nothing, and the views keep whatever was last bound.
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding = ProfileBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileViewHolder(
            binding,
            onEditClicked = { notifyEditClicked() },
            onChangePasswordClicked = { notifyChangePasswordClicked() },
        )
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val user = user
        if (user != null) holder.bind(user)
    }

    /**
     * Fixed at one row whether or not a user has been set.
     */
    override fun getItemCount(): Int = 1

    class ProfileViewHolder(
        private val binding: ProfileBinding2,
        private val onEditClicked: () -> Unit,
        private val onChangePasswordClicked: () -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.editButton.setOnClickListener(::onEditButtonClicked)
            binding.changePasswordButton.setOnClickListener(::onChangePasswordButtonClicked)
        }

        private fun onEditButtonClicked(view: View) {
            onEditClicked()
        }

        private fun onChangePasswordButtonClicked(view: View) {
            onChangePasswordClicked()
        }

        fun bind(user: User) {
            binding.nameText.text = user.name
            // Every access level except ORDER_ONLY shows the manager label.
            binding.accessLevelText.text =
                if (user.accessLevel == UserAccessLevel.ORDER_ONLY) {
                    itemView.context.getString(R.string.waiter)
                } else {
                    itemView.context.getString(R.string.manager)
                }
            binding.emailText.text = user.email
            // The number is wrapped in a SpannableString and passed to
            // AlertDialogs.applyDefaultSpaceMarkers before it is shown.
            val mobile = SpannableString(user.mobileNumber)
            AlertDialogs.applyDefaultSpaceMarkers(mobile)
            binding.mobileText.text = mobile
        }
    }
}

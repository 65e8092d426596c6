package app.users.ui

import androidx.recyclerview.widget.DiffUtil
import com.teldevik.core.entities.User

/**
 * Rows are matched by contactCode. A matched row counts as unchanged when name, email,
 * mobileNumber and contactCode are equal and the two User objects are equal.
 */
class UserDiffCallback(
    private val oldList: List<User>,
    private val newList: List<User>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        return oldList[oldItemPosition].contactCode == newList[newItemPosition].contactCode
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        return oldList[oldItemPosition].name == newList[newItemPosition].name &&
            oldList[oldItemPosition].email == newList[newItemPosition].email &&
            oldList[oldItemPosition].mobileNumber == newList[newItemPosition].mobileNumber &&
            oldList[oldItemPosition].contactCode == newList[newItemPosition].contactCode &&
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}

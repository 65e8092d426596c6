/*
 * Coordinates the list picker and new-list dialogs with asynchronous list requests.
 * onGetListsResult opens the picker from the fetched lists. From the picker the user either picks
 * a list, which is reported back, or opens the name dialog, whose name goes to the caller.
 * onCreateListResult then closes that name dialog. The dialog references and three in-progress
 * flags persist across calls, and updateLoadingStates turns request states into showing or hiding
 * the loading dialog and an error snackbar.
 */
package app.lists2

import android.app.Activity
import android.app.Dialog
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.elteren.teldevik.network.response.Result
import util.SnackbarUtils

class ListPickerController(
    private val activity: Activity,
    private val showLoadingDialog: () -> Unit,
    private val hideLoadingDialog: () -> Unit
) {

    private var listDialog: Dialog? = null
    private var newListDialog: Dialog? = null
    private var createListInProgress = false
    private var addToListInProgress = false
    private var getListsInProgress = false

    /**
     * Only builds and stores the dialog; onGetListsResult shows it.
     */
    private fun showListPicker(
        showQuantity: Boolean,
        items: List<Result>,
        onCreateNewListClicked: (quantity: Int) -> Unit,
        onListSelected: (quantity: Int, list: Result) -> Unit
    ) {

        val dialog = ListDialogs.createAddToListDialog(
            activity = activity,
            items = items,
            showQuantity = showQuantity,
            onCreateNewListClicked = onCreateNewListClicked,
            onListSelected = onListSelected
        )
        listDialog = dialog
    }

    private fun showNewListDialog(lists: List<String>, onNewListNamed: (name: String) -> Unit) {
        val dialog = ListDialogs.createNewListDialog(
            activity = activity,
            existingLists = lists,
            onButtonClick = onNewListNamed
        )
        dialog.show()
        newListDialog = dialog
    }

    /**
     * Blank messages such as "  " are skipped.
     */
    fun showSuccessMessage(event: HasMessage, onShowSuccessMessage: (String) -> Unit) {
        if (event.message.isNotBlank())
            onShowSuccessMessage(event.message)
    }

    /**
     * Any finished result closes the name dialog. A success passes the quantity and new list id
     * on, and a failure shows a snackbar only when it carries a message.
     */
    fun onCreateListResult(event: ListCreationResult, onNewListCreated: (quantity: Int, listId: String) -> Unit) {
        if (event.isDone) {
            newListDialog?.dismiss()
            if (event.isSuccess) {
                onNewListCreated(event.quantity, event.listId)
            } else {
                event.message?.let {
                    SnackbarUtils.showSnackbar(activity, it)
                }
            }
        }
    }

    fun onGetListsResult(
        event: MyListsSheetData,
        onCreateNewList: (quantity: Int, name: String) -> Unit,
        onListSelected: (quantity: Int, l: Result) -> Unit
    ) {
        // A picker already on screen is left alone, so repeated results do not stack dialogs; a
        // null or hidden dialog is replaced.
        if (listDialog?.isShowing != true) {

            showListPicker(
                showQuantity = event.showQuantityBar,
                items = event.result.filterIsInstance<Result>().sortedWith(
                    FavouritesNameComparator()
                ),
                onCreateNewListClicked = { quantity ->
                    listDialog?.dismiss()
                    showNewListDialog(
                        lists = event.result.filterIsInstance<Result>().map { it.FavouritesName },
                        onNewListNamed = {
                            onCreateNewList.invoke(quantity, it)
                        }
                    )
                },
                onListSelected = { quantity, list ->
                    listDialog?.dismiss()
                    onListSelected.invoke(quantity, list)
                }
            )
            listDialog?.show()
        }
    }

    /**
     * Each request updates its own flag in this order, so one call can show and hide the loader
     * more than once.
     */
    fun updateLoadingStates(getListsRequest: Async<*>, createListRequest: Async<*>, addToListRequest: Async<*>) {
        createListInProgress = updateLoadingFlag(createListInProgress, createListRequest)
        addToListInProgress = updateLoadingFlag(addToListInProgress, addToListRequest)
        getListsInProgress = updateLoadingFlag(getListsInProgress, getListsRequest)
    }

    class FavouritesNameComparator : Comparator<Result> {
        /**
         * compareValues orders names by plain string comparison, so uppercase initials sort first,
         * e.g. "Zoo" before "apple".
         */
        override fun compare(left: Result, right: Result) = compareValues(left.FavouritesName, right.FavouritesName)
    }

    /**
     * Example: a request seen as Loading and then Success first shows the loader and returns true,
     * then hides it and returns false. A Success seen while the flag is false changes nothing.
     */
    private fun updateLoadingFlag(
        flag: Boolean,
        request: Async<*>
    ) = when {
        // Loading always shows the loader and sets the flag, even if it was already set.
        request is Loading -> {
            showLoadingDialog()
            true
        }
        // Fail and Success act only on a request previously seen as Loading; otherwise the flag is
        // returned unchanged.
        request is Fail && flag -> {
            hideLoadingDialog()
            SnackbarUtils.showSnackbarRes(activity, 2132018107)
            false
        }
        request is Success && flag -> {
            hideLoadingDialog()
            false
        }
        else -> flag
    }
}

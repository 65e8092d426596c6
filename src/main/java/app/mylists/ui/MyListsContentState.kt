/*
 * A sealed interface, so a when over it needs no else branch.
 */
package app.mylists.ui

/** What the my lists screen shows instead of the lists; LoggedOut while no one is logged in. */
sealed interface MyListsContentState {
    data object LoggedOut : MyListsContentState
}

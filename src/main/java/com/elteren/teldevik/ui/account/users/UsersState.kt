package com.elteren.teldevik.ui.account.users

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MvRxState
import com.teldevik.core.entities.User
import app.config2.DomainError
import app.config2.Outcome
import ui.account.users.UsersEvent

/**
 * Both requests start as Uninitialized and users starts empty, so a fresh state shows an empty list before
 * any load.
 */
data class UsersState(
    val users: List<User> = listOf(),
    val loggedInUser: User? = null,
    val getUsersRequest: Async<Pair<User?, List<User>?>?> = Uninitialized,
    val event: UsersEvent? = null,
    val removeUserRequest: Async<Outcome<String, DomainError>> = Uninitialized,
) : MvRxState

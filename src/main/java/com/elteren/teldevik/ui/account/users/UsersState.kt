package com.elteren.teldevik.ui.account.users

import C3.a_2
import C3.b0_2
import com.airbnb.mvrx.MvRxState
import com.teldevik.core.entities.User
import app.config2.DomainError
import app.config2.Outcome
import ui.account.users.UsersEvent

/**
 * Both requests start as b0_2 and users starts empty, so a fresh state shows an empty list before
 * any load.
 */
data class UsersState(
    val users: List<User> = listOf(),
    val loggedInUser: User? = null,
    val getUsersRequest: a_2<Pair<User?, List<User>?>?> = b0_2,
    val event: UsersEvent? = null,
    val removeUserRequest: a_2<Outcome<String, DomainError>> = b0_2,
) : MvRxState

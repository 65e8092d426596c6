package app.base

import com.airbnb.mvrx.BaseMvRxViewModel as MvRxViewModel
import com.airbnb.mvrx.MvRxState

/**
 * Fixes the state type to an MvRxState, so subclasses pass only an initial state.
 */
abstract class BaseMvRxViewModel<S : MvRxState>(initialState: S) : MvRxViewModel<S>(initialState)

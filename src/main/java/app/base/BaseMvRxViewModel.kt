package app.base

import app.viewmodel.MvRxViewModel
import com.airbnb.mvrx.MvRxState

/**
 * Fixes the state type to MvRxState, so subclasses pass only an initial state.
 */
abstract class BaseMvRxViewModel(initialState: MvRxState) : MvRxViewModel<MvRxState>(initialState)

package base

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksState

/**
 * Base of the screens' view models: Mavericks state handling with the RxJava 2 `execute` of
 * mavericks-rxjava2, so use cases returning a Single feed Loading/Success/Fail into the state.
 */
abstract class BaseViewModel<S : MavericksState>(initialState: S) : BaseMvRxViewModel<S>(initialState)

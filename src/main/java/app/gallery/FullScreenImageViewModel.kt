/*
 * Holds the image viewer's state and emits one-shot snackbar messages. loadImages checks the list
 * and index it is given, then either stores them or emits an error snackbar. handleEvent moves the
 * selected position. Both run in viewModelScope, and failures are logged and clear isLoading.
 */
package app.gallery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.snackbar.SnackbarState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.LogLevel
import app.logging.Logger
import com.elteren.teldevik.R

internal class FullScreenImageViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(FullScreenImageUiState.EMPTY)
    val uiState: StateFlow<FullScreenImageUiState> = mutableState.asStateFlow()

    /**
     * No replay and one buffer slot with DROP_OLDEST, so tryEmit never suspends. A slow collector
     * sees only the newest snackbar, and snackbars emitted while nothing collects are lost.
     */
    private val eventChannel = MutableSharedFlow<SnackbarState>(0, 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events = eventChannel.asSharedFlow()

    private val exceptionHandler = CoroutineErrorHandler(viewModel = this)

    /**
     * Passed to launch in loadImages; an uncaught throwable is logged and isLoading is reset so
     * the state does not stay loading.
     */
    private class CoroutineErrorHandler(private val viewModel: FullScreenImageViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.instance().log(LogLevel.ERROR, exception) {
                exception.message.orEmpty()
            }

            viewModel.mutableState.update { it.copy(isLoading = false) }
        }
    }

    fun loadImages(position: Int, images: List<String>) {
        viewModelScope.launch(
            exceptionHandler,
        ) {
            // An empty list or a negative position such as -1 only emits the error and leaves the
            // state as it was. Otherwise position and images replace the current ones.
            if (images.isEmpty() || (position < 0)) {
                eventChannel.tryEmit(SnackbarState.errorFromRes(R.string.images_unavailable))
            } else {
                mutableState.update { it.copy(position = position, images = images) }
            }
        }
    }

    fun handleEvent(event: CreateListResult) {
        viewModelScope.launch l@ {
            try {
                return@l when (event) {
                    is CreateListResult.PositionSelected -> mutableState.update {
                        it.copy(position = event.position)
                    }
                }
            } catch (exception: Exception) {
                Logger.instance().log(LogLevel.ERROR, exception) {
                    exception.message.orEmpty()
                }
            } finally {
                // Runs after success or a caught exception, so isLoading ends false either way.
                mutableState.update { it.copy(isLoading = false) }
            }
        }
    }
}

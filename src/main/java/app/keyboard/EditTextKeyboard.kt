/*
 * Wraps an EditText in an Observable that emits the field each time its edited text is committed.
 */
package app.keyboard

import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import io.reactivex.Observable

fun EditText.observeKeyboard(
    contentView: ViewGroup,
    imeAction: Int = EditorInfo.IME_ACTION_DONE
): Observable<EditText> = Observable.create(EditTextKeyboardHelper(contentView, this, imeAction))

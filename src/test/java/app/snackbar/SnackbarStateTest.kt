/*
 * Checks SnackbarState's factories and its read-once getters. string and stringRes each return
 * their value on the first read and null afterwards, so a message that is observed twice is shown
 * only once.
 */
package app.snackbar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SnackbarStateTest {

    @Test
    fun aMessageIsHandedOutOnceSoItShowsOnlyOnce() {
        val state = SnackbarState.error("No connection")
        assertEquals(SnackbarType.ERROR, state.type)
        assertEquals("No connection", state.string)
        assertNull(state.string)
    }

    @Test
    fun resourceMessagesCarryTheirTypeAndNoText() {
        val state = SnackbarState.successFromRes(42)
        assertEquals(SnackbarType.SUCCESS, state.type)
        // A resource-based state carries no text, not even on the first read.
        assertNull(state.string)
        assertEquals(42, state.stringRes)
        assertNull(state.stringRes)
    }
}

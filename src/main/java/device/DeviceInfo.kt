package device

import app.shared.SessionManager
import app.shared.UserSession
import com.teldevik.core.entities.LoggedInUser

/**
 * What this device holds of its signed-in user: the session stored at log in (UserSession). The
 * live chat (chat.ChatViewModel) hands these details to the support agent.
 */
class DeviceInfo {
    /** Null while no user data with a customer code is stored, i.e. nobody is logged in. */
    fun getLoggedInUser(): LoggedInUser? =
        UserSession.getUserData()?.EntityCode?.let { SessionManager.buildSession().loggedInUser }
}

/*
 * Callbacks for notification and in-app message events (receipt, direct influence, display,
 * dismissal), plus access to the current list of OneSignal Influence objects.
 */
package app.influence;

import com.onesignal.session.internal.influence.Influence;

import java.util.List;

public interface InfluenceListener {
    public void onNotificationReceived(String messageId);
    public void onDirectInfluenceFromNotification(String messageId);
    public void onDirectInfluenceFromIAM(String messageId);
    public void onInAppMessageDisplayed(String messageId);
    public void onInAppMessageDismissed();
    public List<Influence> getInfluences();
}

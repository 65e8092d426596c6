/*
 * Declares the backend calls that mark a notification as opened or as received for an app,
 * notification, subscription and device type. Each takes a Kotlin Continuation and returns Object,
 * the Java-facing form of a Kotlin suspend function.
 */
package notifications.status;

import com.onesignal.common.exceptions.BackendException;

import device.DeviceInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

public
interface NotificationStatusApi {
  Object updateNotificationAsOpened(String appId, String notificationId, String subscriptionId, DeviceInfo.DeviceType deviceType, Continuation<? super Unit> continuation) throws BackendException, JSONException;

  Object updateNotificationAsReceived(String appId, String notificationId, String subscriptionId, DeviceInfo.DeviceType deviceType, Continuation<? super Unit> continuation) throws BackendException, JSONException;
}

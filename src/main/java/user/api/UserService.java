/*
 * Declares suspend-style user calls, each taking a trailing Continuation and returning Object, as
 * Kotlin suspend functions appear from Java. createUser builds a user from aliases, subscriptions
 * and tags. getUser and updateUser find the user by an alias label and id. createUser and getUser
 * complete with a CreateUserResponse and updateUser with Unit. All three may throw
 * BackendException or JSONException.
 */
package user.api;

import com.onesignal.common.exceptions.BackendException;
import com.onesignal.user.internal.backend.CreateUserResponse;
import com.onesignal.user.internal.backend.PropertiesDeltasObject;
import com.onesignal.user.internal.backend.PropertiesObject;
import com.onesignal.user.internal.backend.SubscriptionObject;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

public interface UserService {
  Object createUser(String appId, Map<String, String> aliases, List<SubscriptionObject> onesignalParties, Map<String, String> tags, Continuation<? super CreateUserResponse> continuation) throws BackendException, JSONException;
  Object getUser(String appId, String aliasLabel, String aliasId, Continuation<? super CreateUserResponse> continuation) throws BackendException, JSONException;
  Object updateUser(String appId, String aliasLabel, String aliasId, PropertiesObject data, boolean updateAlias, PropertiesDeltasObject message, Continuation<? super Unit> continuation) throws BackendException, JSONException;
}

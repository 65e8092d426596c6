/*
 * Declares suspend-style alias calls keyed by appId and onesignalId: deleteAlias completes with
 * Unit, setAlias with a string map, and both may throw BackendException.
 */
package user.api;

import com.onesignal.common.exceptions.BackendException;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

public interface AliasService {
  Object deleteAlias(String appId, String onesignalId, String aliasLabel, String aliasId, Continuation<? super Unit> continuation) throws BackendException;
  Object setAlias(String appId, String onesignalId, String aliasLabel, Map<String, String> aliases, Continuation<? super Map<String, String>> continuation) throws BackendException, JSONException;
}

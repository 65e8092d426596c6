package user.api;

import com.onesignal.common.exceptions.BackendException;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

public interface UserService {
  Object createUser(String appId, Map<String, String> aliases, List<ListEvent> onesignalParties, Map<String, String> tags, Continuation<? super MessageEvent> continuation) throws BackendException, JSONException;
  Object getUser(String appId, String aliasLabel, String aliasId, Continuation<? super MessageEvent> continuation) throws BackendException, JSONException;
  Object updateUser(String appId, String aliasLabel, String aliasId, UserUpdate data, boolean updateAlias, UserUpdateDelta message, Continuation<? super Unit> continuation) throws BackendException, JSONException;
}

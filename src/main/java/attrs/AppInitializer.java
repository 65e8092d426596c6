/*
 * Single-method callback that receives the application object to set it up.
 */
package attrs;

import com.elteren.teldevik.TeldevikApp;

public interface AppInitializer {
    void initialize(TeldevikApp teldevikApp);
}

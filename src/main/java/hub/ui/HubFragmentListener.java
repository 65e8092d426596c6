/*
 * Callback through which a HubFragment is handed to an implementer.
 */
package hub.ui;

import com.elteren.teldevik.feature.hub.ui.HubFragment;

public interface HubFragmentListener {

    void attachHub(HubFragment fragment);
}

/*
 * Callback through which a HubContentFragment is handed to an implementer.
 */
package hub.ui;

import com.elteren.teldevik.feature.hub.ui.HubContentFragment;

public interface HubContentListener {

    public void attachContent(HubContentFragment fragment);


}

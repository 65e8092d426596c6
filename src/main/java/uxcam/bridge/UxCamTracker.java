/*
 * Implements f_2 by forwarding every event given to a to com.uxcam.a_2.a_3.d, null first.
 */
package uxcam.bridge;

import a6.b_2;
import a6.d_2;
import a6.f_2;

public final class UxCamTracker implements f_2 {

    public UxCamTracker(d_2 config) {
    }

    @Override
    public final void a(b_2 event) {
        com.uxcam.a_2.a_3.d(null, event);
    }
}

/*
 * Declares one method that takes an Android Context and an updateSenderId flag.
 */
package app.work;

import android.content.Context;

public interface WorkEnqueuer {
    void beginEnqueueingWork(Context context, boolean updateSenderId);
}

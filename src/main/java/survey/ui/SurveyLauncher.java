/*
 * Opens SurveyActivity from an Application that is held only through a weak reference.
 */
package survey.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.talsano.surveys.SurveyActivity;

import java.lang.ref.WeakReference;

public class SurveyLauncher {
    private final WeakReference<Application> contextRef;

    public SurveyLauncher(WeakReference<Application> contextRef) {
        this.contextRef = contextRef;
    }

    public void launch() {
        Context context = contextRef.get();
        // If the reference has been cleared, the launch is skipped without notice.
        // FLAG_ACTIVITY_NEW_TASK is needed because an activity started from an application context
        // has no task to join.
        if (context != null) {
            Intent intent = new Intent(context, SurveyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

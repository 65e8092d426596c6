/*
 * Shows a modal update prompt over an activity whose action text opens a fixed web address through
 * an ACTION_VIEW intent.
 */
package app.shared;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elteren.teldevik.R;

public class UpdateChecker {

    private Activity activity;

    public UpdateChecker(Activity activity){
        this.activity = activity;
    }

    public static UpdateChecker create(Activity activity){
        return new UpdateChecker(activity);
    }

    public void showUpdateDialog(){
        final Dialog dialog = new Dialog(activity);
        // No title bar, and neither the back button nor a touch outside closes the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(2131558491);

        // Both lookups rely on setContentView having run first; before it the dialog has no views
        // to find.
        TextView txtHeader = dialog.findViewById(R.id.update_dialog_txtHeader);
        TextView txtNegative = dialog.findViewById(R.id.update_dialog_txtRight);

        txtHeader.setText(activity.getString(2132017271));
        txtNegative.setText(activity.getString(2132018418));

        txtNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.elteren.teldevik"));
                // If no app can handle the intent, startActivity throws; the exception is caught
                // and the click does nothing more.
                try {
                    activity.startActivity(intent);
                } catch (Exception ex) {
                }
            }
        });

        dialog.show();
    }
}

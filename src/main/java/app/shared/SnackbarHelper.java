/*
 * Static helpers reformat date strings and show a top-anchored TSnackbar with centred white text;
 * the two show methods build the same styled snackbar, one with a callback and one that skips
 * empty messages. Date helpers return an empty string instead of throwing on null or unparseable
 * input. formatNotes is the only instance method, on an object create wraps around a BaseActivity.
 */
package app.shared;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ui.base.BaseActivity;

import com.androidadvance.topsnackbar.TSnackbar;
import com.elteren.teldevik.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SnackbarHelper {

    private BaseActivity source;

    public SnackbarHelper(BaseActivity source){
        this.source = source;
    }

    public static SnackbarHelper create(BaseActivity source){
        return new SnackbarHelper(source);
    }

    /**
     * Turns a timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss into day.month.year, dropping the
     * time; both formats use the default zone, so no zone shift occurs.
     */
    public static String formatDate(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy");
        if (date == null) {
            return "";
        }
        Date dateObject = null;
        try {
            dateObject = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String outputDateStr = outputFormat.format(dateObject);
        return  outputDateStr;
    }
    /**
     * General form of formatDate with caller-given patterns; empty input also gives an empty
     * string, and with fromUtc the input is read as UTC and written in the device's default zone,
     * shifting the clock time.
     */
    public static String reformatDate(String date, String currentFormat, String newFormat, boolean fromUtc){
        if (date == null || date.isEmpty()){
            return "";
        }
        // English locale lets month and day names parse regardless of device language; the output
        // uses the default locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat(currentFormat, Locale.ENGLISH);
        if (fromUtc) inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outputFormat = new SimpleDateFormat(newFormat);
        Date dateObject = null;
        try {
            dateObject = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return  outputFormat.format(dateObject);
    }

    /**
     * One leading-margin span covers the whole text; with both indents 0, as both callers pass, no
     * indent is added.
     */
    private static SpannableString indentText(String text, int firstLineIndent, int restLinesIndent) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new LeadingMarginSpan.Standard(firstLineIndent, restLinesIndent), 0, text.length(), 0);
        return spannableString;
    }

    public static void showSnackbar(Context context, View view, String message, TSnackbar.Callback callback) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("");

        // Concatenating with an empty string turns a null message into the text null rather than
        // throwing.
        spannableStringBuilder.append(indentText("" + message, 0, 0));

        TSnackbar snackbar = TSnackbar.make(view, spannableStringBuilder, TSnackbar.LENGTH_LONG);
        // Created with LENGTH_LONG, but this call replaces it, so the short duration applies.
        snackbar.setDuration(TSnackbar.LENGTH_SHORT);
        snackbar.setCallback(callback);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, 2131100903));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        // Up to ten centred lines at 1.2 times font height plus one pixel; the side padding of 16
        // is raw pixels, not density-scaled.
        textView.setMaxLines(10);
        textView.setGravity(Gravity.CENTER);
        textView.setLineSpacing(1.0f, 1.2f);
        snackbarView.setPadding(16, 0, 16, 0);
        snackbar.show();
    }

    public static void showSnackbarIfPresent(Context context, View view, String message, boolean buttonPresent) {
        // Returns without showing anything when the message is null or empty.
        if (TextUtils.isEmpty(message)) return;

        // Same styling as showSnackbar, but no callback is attached.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("");

        spannableStringBuilder.append(indentText("" + message, 0, 0));

        TSnackbar snackbar = TSnackbar.make(view, spannableStringBuilder, TSnackbar.LENGTH_LONG);
        snackbar.setDuration(TSnackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, 2131100903));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        textView.setMaxLines(10);
        textView.setGravity(Gravity.CENTER);
        textView.setLineSpacing(1.0f, 1.2f);
        snackbarView.setPadding(16, 0, 16, 0);
        snackbar.show();

    }

    public String formatNotes(String notes){
        // Only a case-insensitive match is rewritten, so "LEAVE AT DOOR" gives the prefixed text;
        // any other value, null or empty included, comes back unchanged.
        return !TextUtils.isEmpty(notes) && notes.equalsIgnoreCase("Leave at door")
                ? "Notes : Leave at door"
                : notes;
    }
}

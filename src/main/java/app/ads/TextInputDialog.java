/*
 * Shows a text-entry dialog as soon as it is constructed. When OK is pressed, it hands the typed
 * text to the subclass's onTextEntered. Both buttons route to onClick, which hides the soft
 * keyboard first and then acts only on the positive button, so CANCEL just closes. onClick casts
 * the context to Activity, so the context must be one.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public abstract class TextInputDialog implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public Context context;
    public AlertDialog dialog;
    public EditText input;

    public abstract void onTextEntered(String string);

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = (Activity)context;
        IBinder windowToken = input.getWindowToken();
        InputMethodManager inputMethodManager =
                (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getWindowToken returns null when the view is not attached to a window, and hiding is
        // then skipped.
        if (inputMethodManager != null && windowToken != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }

        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                onTextEntered(input.getText().toString());
                break;
            default:
                break;
        }
    }

    public TextInputDialog(Context context, String defaultText) {
        this.context = context;

        input = new EditText(context);
        input.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The default text is set only as a hint and is not part of the returned text. For
        // example, with a default of "a.mp4" and nothing typed, onTextEntered gets an empty
        // string.
        input.setHint(defaultText);

        dialog = new AlertDialog.Builder(context)
                .setView(input)
                .setMessage("Type new name:")
                .setPositiveButton("OK", this)
                .setNegativeButton("CANCEL", this)
                .create();
        dialog.show();
    }
}

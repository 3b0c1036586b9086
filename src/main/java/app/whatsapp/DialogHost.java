package app.whatsapp;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message whose OK button only closes it.
 */
public class DialogHost {
    public DialogHost(Context context, String message) {
        // The dialog shows from the constructor, so callers need not keep the object.
        new AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton("OK", new NoOpDialogListener(this)).create().show();
    }
}

/*
 * A dialog click listener that does nothing for any button; the DialogHost argument is ignored.
 */
package app.whatsapp;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    public NoOpDialogListener(DialogHost host) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Click listener with an empty body, used for the alert button MainFragment shows; the click
 * causes nothing beyond the dialog's default closing.
 */
package app.downloader.browser;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener
{
    public DialogDismissListener(MainFragment fragment)
    {
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}

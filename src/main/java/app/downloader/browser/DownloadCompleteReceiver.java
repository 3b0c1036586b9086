/*
 * Receiver that DownloadStarter registers for the download manager's completion action. On each
 * broadcast it shows a short "Downloading Complete" toast over the tab's host activity and ignores
 * the intent's contents.
 */
package app.downloader.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class DownloadCompleteReceiver extends BroadcastReceiver
{
    public final DownloadStarter downloadStarter;
    
    public DownloadCompleteReceiver(DownloadStarter downloadStarter)
    {
        this.downloadStarter = downloadStarter;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Toast.makeText(downloadStarter.tab.getHostActivity(), "Downloading Complete", Toast.LENGTH_SHORT).show();
    }
}

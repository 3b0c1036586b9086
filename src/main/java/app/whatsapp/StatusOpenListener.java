/*
 * Opens WhatsappStatusView for the status at a fixed position, passing that status's format and
 * path as extras named "format" and "path".
 */
package app.whatsapp;

import android.content.Intent;
import android.view.View;

import id.downloader.browser_video_downloader.whatsapp_feature.WhatsappStatusView;

public class StatusOpenListener implements View.OnClickListener {
    public final StatusListActivity.StatusAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.host.getHostActivity(),
            WhatsappStatusView.class);
        // The list is read at click time with the position captured at construction. If the list
        // has shrunk below that index in between, get throws.
        intent.putExtra("format",
            StatusListActivity.getStatuses(this.adapter.host).get(this.position).format);
        intent.putExtra("path",
            StatusListActivity.getStatuses(this.adapter.host).get(this.position).path);
        this.adapter.host.getHostActivity().startActivity(intent);
    }

    public StatusOpenListener(StatusListActivity.StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

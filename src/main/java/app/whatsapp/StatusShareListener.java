/*
 * Shares the status at a fixed position through a chooser titled "Send Status via:", attaching
 * that status's path, parsed as a Uri, as the stream extra.
 */
package app.whatsapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class StatusShareListener implements View.OnClickListener {
    public final StatusListActivity.StatusAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM,
            Uri.parse(StatusListActivity.getStatuses(this.adapter.host)
                .get(this.position).path));
        intent.setType("*/*");
        this.adapter.host.getHostActivity()
            .startActivity(Intent.createChooser(intent, "Send Status via:"));
    }

    public StatusShareListener(StatusListActivity.StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

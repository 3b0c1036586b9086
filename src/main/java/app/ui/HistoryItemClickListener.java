/*
 * Handles a tap on a history row by looking up the item at the holder's current adapter position
 * and either opening the WhatsApp screen or loading that item's url into the search bar and a new
 * tab.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import id.downloader.browser_video_downloader.R;

public class HistoryItemClickListener implements View.OnClickListener {

  public final HistoryAdapter.ItemViewHolder holder;

  @Override
  public void onClick(View v) {
    // The match is exact and case-sensitive, and name must not be null; every other name falls
    // through to the url branch.
    if (holder.adapter.items.get(holder.getAdapterPosition()).name.equals("Whatsapp")) {
      holder.adapter.activity.showWhatsapp();
    } else {
      EditText edittext = holder.adapter.activity.findViewById(R.id.et_search_bar);
      edittext.setText(holder.adapter.items.get(holder.getAdapterPosition()).url);
      holder.adapter.activity.getMainFragment().openUrlInNewTab(holder.adapter.items.get(holder.getAdapterPosition()).url);
      holder.adapter.activity.showLastTab();
    }
  }

  public HistoryItemClickListener(HistoryAdapter.ItemViewHolder holder, HistoryAdapter adapter) {
    this.holder = holder;
  }
}

/*
 * Builds its items once, in the constructor, by pairing names[i] with urls[i] from two
 * string-array resources, and binds each name into its row's view. Clicks go to a
 * HistoryItemClickListener that is given the holder and this adapter.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The video-sites grid of the home screen, from the string arrays video_sites_names and
 * video_sites_urls.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ItemViewHolder> {
  public final MainActivity activity;
  public final List<Item> items = new ArrayList<>();

  public HistoryAdapter(MainActivity activity) {
    this.activity = activity;
    String[] names = activity.getResources().getStringArray(R.array.video_sites_names);
    String[] urls = activity.getResources().getStringArray(R.array.video_sites_urls);
    // The loop follows names, so urls needs at least as many entries or this throws; extra urls
    // are ignored.
    for (int i = 0; i < names.length; i++) {
      Item item = new Item();
      item.name = names[i];
      item.url = urls[i];
      items.add(item);
    }
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.site_item, parent, false), this);
  }

  /**
   * The root of the site_item layout must be a TextView, since the holder's itemView is cast to
   * one.
   */
  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    ((TextView) holder.itemView).setText(items.get(position).name);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class Item {
    public String name;
    public String url;
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    public final HistoryAdapter adapter;

    public ItemViewHolder(View view, HistoryAdapter adapter) {
      super(view);
      this.adapter = adapter;
      // The listener is attached once per holder, when it is created, not on each bind.
      view.setOnClickListener(new HistoryItemClickListener(this, adapter));
    }
  }
}

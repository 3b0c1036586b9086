/*
 * Shows each String[] of rows as one item, with element 0 in itemTitle and element 1 in
 * itemDetail. Owners fill rows directly and keep their own data in the same order, since a tap
 * passes only the holder's adapter position to the RowListener given at construction.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.downloader.browser_video_downloader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a title and a detail for the Downloads and History screens; a tap on a row goes to the
 * screen's listener.
 */
public class TwoLineAdapter extends RecyclerView.Adapter<TwoLineAdapter.RowHolder> {
  /**
   * Each array needs at least two elements; a shorter one makes binding throw.
   */
  public final List<String[]> rows = new ArrayList<>();
  public final RowListener listener;

  public TwoLineAdapter(RowListener listener) {
    this.listener = listener;
  }

  @Override
  public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.two_line_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RowHolder holder, int position) {
    holder.title.setText(rows.get(position)[0]);
    holder.detail.setText(rows.get(position)[1]);
  }

  @Override
  public int getItemCount() {
    return rows.size();
  }

  public interface RowListener {
    void onRowClick(int position);
  }

  public class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView title;
    public final TextView detail;

    public RowHolder(View view) {
      super(view);
      title = view.findViewById(R.id.itemTitle);
      detail = view.findViewById(R.id.itemDetail);
      view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // The position is read at click time, so it indexes rows as they are currently laid out.
      listener.onRowClick(getAdapterPosition());
    }
  }
}

package app.video.downloader.history;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.downloader.database.HistoryDatabase;
import app.ui.MainActivityFragment;
import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The History screen: the visited pages, newest first; a tap opens one in a new tab.
 */
public class HistoryFragment extends MainActivityFragment implements MainActivity.BackListener {
    public final List<String[]> pages = new ArrayList<>();

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_screen, container, false);
        Cursor cursor = new HistoryDatabase(f()).db.query("visited_pages", new String[]{"title", "link"},
            null, null, null, null, "time DESC");
        while (cursor.moveToNext()) {
            pages.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        cursor.close();
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(f()));
        list.setAdapter(new PageAdapter());
        getHostActivity().setBackListener(this);
        return view;
    }

    public class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.two_line_item, parent, false));
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            holder.title.setText(pages.get(position)[0]);
            holder.link.setText(pages.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }

    public class PageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView link;

        public PageHolder(View view) {
            super(view);
            title = view.findViewById(R.id.itemTitle);
            link = view.findViewById(R.id.itemDetail);
            view.setOnClickListener(this);
        }

        /**
         * Back to the browser, then the page opens in a new tab.
         */
        @Override
        public void onClick(View view) {
            MainActivity activity = getHostActivity();
            String page = pages.get(getAdapterPosition())[1];
            activity.onBackPressed();
            activity.getMainFragment().openUrlInNewTab(page);
        }
    }
}

/*
 * Loads the visited pages once, when the view is built: title and link from visited_pages, ordered
 * by time descending, go into a TwoLineAdapter, then the cursor is closed and this fragment
 * becomes the back listener. A tap hands the row's link to the main fragment.
 */
package app.video.downloader.history;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.downloader.database.HistoryDatabase;
import app.ui.MainActivityFragment;
import app.ui.TwoLineAdapter;
import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;

/**
 * The History screen: the visited pages (title and link), newest first; a tap opens one in a new
 * tab.
 */
public class HistoryFragment extends MainActivityFragment implements MainActivity.BackListener, TwoLineAdapter.RowListener {
    public final TwoLineAdapter adapter = new TwoLineAdapter(this);

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_screen, container, false);
        // Creating a HistoryDatabase runs CREATE TABLE IF NOT EXISTS, so the query works before
        // any page is stored. time is a TEXT column, so DESC orders by comparing the stored
        // strings.
        Cursor cursor = new HistoryDatabase(f()).db.query("visited_pages", new String[]{"title", "link"},
            null, null, null, null, "time DESC");
        while (cursor.moveToNext()) {
            // Indices 0 and 1 follow the projection, title then link; onRowClick reads the link
            // back as element 1.
            adapter.rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        cursor.close();
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(f()));
        list.setAdapter(adapter);
        getHostActivity().setBackListener(this);
        return view;
    }

    /**
     * Back to the browser, then the page opens in a new tab.
     */
    @Override
    public void onRowClick(int position) {
        MainActivity activity = getHostActivity();
        activity.onBackPressed();
        activity.getMainFragment().openUrlInNewTab(adapter.rows.get(position)[1]);
    }
}

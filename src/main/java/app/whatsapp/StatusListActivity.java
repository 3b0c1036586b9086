/*
 * Builds an empty status list with a StatusAdapter, becomes the host activity's back listener and
 * starts a storage request through StatusActivityBridge. refresh rebuilds statuses from the
 * WhatsApp statuses folder: the files are sorted with FileAgeComparator, and each regular file
 * with an extension becomes one StatusPreview with a thumbnail. StatusAdapter has no list of its
 * own; it reads the host's statuses on every count and bind.
 */
package app.whatsapp;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MainActivityFragment;
import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The WhatsApp statuses screen (a fragment in main_content), oldest first; each can be opened or
 * shared.
 */
public class StatusListActivity extends MainActivityFragment implements MainActivity.BackListener {
    public final List<StatusPreview> statuses = new ArrayList<>();
    public final StatusAdapter adapter = new StatusAdapter(this);

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_screen, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(f()));
        list.setAdapter(adapter);
        getHostActivity().setBackListener(this);
        // Requested after the list and adapter are set up, so anything it triggers finds them in
        // place.
        new StatusActivityBridge(this, f()).requestStorage();
        return view;
    }

    public static File getStatusFolder() {
        // A fixed path under the external storage root; it is not created here.
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    public static List<StatusPreview> getStatuses(StatusListActivity host) {
        return host.statuses;
    }

    /**
     * Lists the statuses folder again; none found shows a message.
     */
    public void refresh() {
        // Cleared first, so each refresh replaces the list instead of appending to it.
        statuses.clear();
        File[] files = getStatusFolder().listFiles();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty and the message below shows.
        if (files != null) {
            // Sorting happens before filtering, so the files that are kept stay in the
            // comparator's order.
            Arrays.sort(files, new FileAgeComparator(this));
            for (File file : files) {
                int dot = file.getName().lastIndexOf('.');
                // dot > 0 skips names with no dot and names starting with one: "abc.jpg" (dot 3)
                // gives format ".jpg", while ".nomedia" (dot 0) is skipped.
                if (file.isFile() && dot > 0) {
                    StatusPreview status = new StatusPreview();
                    status.path = file.getAbsolutePath();
                    status.format = file.getName().substring(dot);
                    // Only the exact lowercase ".mp4" gets a video frame; anything else is decoded
                    // as an image, and either call can return null, which leaves the row's image
                    // empty.
                    status.thumbnail = status.format.equals(".mp4")
                        ? ThumbnailUtils.createVideoThumbnail(status.path, MediaStore.Images.Thumbnails.MINI_KIND)
                        : BitmapFactory.decodeFile(status.path);
                    statuses.add(status);
                }
            }
        }
        adapter.a.a();
        if (statuses.isEmpty()) {
            new DialogHost(f(), "No status found. Watch some statuses in WhatsApp first.");
        }
    }

    public static class StatusAdapter extends RecyclerView.Adapter<StatusHolder> {
        public final StatusListActivity host;

        public StatusAdapter(StatusListActivity host) {
            this.host = host;
        }

        @Override
        public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StatusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.action_item, parent, false));
        }

        @Override
        public void onBindViewHolder(StatusHolder holder, int position) {
            StatusPreview status = host.statuses.get(position);
            holder.thumbnail.setImageBitmap(status.thumbnail);
            holder.format.setText(status.format);
            holder.open.setText("Open");
            // Each bind creates listeners holding that row's position, so a row rebound at a new
            // position gets new ones.
            holder.open.setOnClickListener(new StatusOpenListener(this, position));
            holder.share.setText("Share");
            holder.share.setOnClickListener(new StatusShareListener(this, position));
        }

        @Override
        public int getItemCount() {
            return host.statuses.size();
        }
    }

    public static class StatusHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView format;
        public final Button open;
        public final Button share;

        public StatusHolder(View view) {
            super(view);
            // Uses the same action_item layout as the found-videos list: its image, its title and
            // both action buttons.
            thumbnail = view.findViewById(R.id.itemImage);
            format = view.findViewById(R.id.itemTitle);
            open = view.findViewById(R.id.firstAction);
            share = view.findViewById(R.id.secondAction);
        }
    }
}

/*
 * Lists the download folder once, when the view is built: each file becomes a row of its name and
 * its length in bytes, in the order listFiles returned. files keeps that same order, so onRowClick
 * uses the tapped position as an index into it to pass the file's extension and absolute path to
 * WhatsappStatusView. Building the view also makes this fragment the host activity's back
 * listener.
 */
package app.video.downloader.downloads.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.SpacingItemDecoration;
import app.ui.MainActivityFragment;
import app.ui.TwoLineAdapter;
import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;
import id.downloader.browser_video_downloader.download_feature.DownloadManager;
import id.downloader.browser_video_downloader.whatsapp_feature.WhatsappStatusView;

import java.io.File;

/**
 * The Downloads screen: the files in the download folder, with their sizes; a tap plays one.
 */
public class DownloadsFragment extends MainActivityFragment implements MainActivity.BackListener, TwoLineAdapter.RowListener {
    /**
     * Starts empty so that a null from listFiles, for a missing or unreadable folder, leaves no
     * rows instead of failing the loop.
     */
    public File[] files = new File[0];

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_screen, container, false);
        File[] found = DownloadManager.getDownloadFolder(f()).listFiles();
        if (found != null) {
            files = found;
        }
        TwoLineAdapter adapter = new TwoLineAdapter(this);
        for (File file : files) {
            // A 1048576-byte clip.mp4 shows as "clip.mp4" over "1048576 bytes".
            adapter.rows.add(new String[]{file.getName(), file.length() + " bytes"});
        }
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(f()));
        list.addItemDecoration(new SpacingItemDecoration(f(), LinearLayoutManager.VERTICAL, f().getApplicationContext()));
        list.setAdapter(adapter);
        getHostActivity().setBackListener(this);
        return view;
    }

    /**
     * Plays the file in the app's own player.
     */
    @Override
    public void onRowClick(int position) {
        Intent intent = new Intent(f(), WhatsappStatusView.class);
        // The format keeps its dot: "clip.mp4" gives ".mp4", the same form the status list uses.
        intent.putExtra("format", files[position].getName().substring(files[position].getName().lastIndexOf('.')));
        intent.putExtra("path", files[position].getAbsolutePath());
        a(intent);
    }
}

package app.video.downloader.downloads.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.SpacingItemDecoration;
import app.ui.MainActivityFragment;
import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;
import id.downloader.browser_video_downloader.download_feature.DownloadManager;
import id.downloader.browser_video_downloader.whatsapp_feature.WhatsappStatusView;

import java.io.File;

/**
 * The Downloads screen: the files in the download folder; a tap plays one.
 */
public class DownloadsFragment extends MainActivityFragment implements MainActivity.BackListener {
    public File[] files = new File[0];

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_screen, container, false);
        File[] found = DownloadManager.getDownloadFolder(f()).listFiles();
        if (found != null) {
            files = found;
        }
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(f()));
        list.addItemDecoration(new SpacingItemDecoration(f(), LinearLayoutManager.VERTICAL, f().getApplicationContext()));
        list.setAdapter(new FileAdapter());
        getHostActivity().setBackListener(this);
        return view;
    }

    public class FileAdapter extends RecyclerView.Adapter<FileHolder> {
        @Override
        public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.two_line_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FileHolder holder, int position) {
            holder.name.setText(files[position].getName());
            holder.size.setText(files[position].length() + " bytes");
        }

        @Override
        public int getItemCount() {
            return files.length;
        }
    }

    public class FileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView name;
        public final TextView size;

        public FileHolder(View view) {
            super(view);
            name = view.findViewById(R.id.itemTitle);
            size = view.findViewById(R.id.itemDetail);
            view.setOnClickListener(this);
        }

        /**
         * Plays the file in the app's own player.
         */
        @Override
        public void onClick(View view) {
            File file = files[getAdapterPosition()];
            Intent intent = new Intent(f(), WhatsappStatusView.class);
            intent.putExtra("format", file.getName().substring(file.getName().lastIndexOf('.')));
            intent.putExtra("path", file.getAbsolutePath());
            a(intent);
        }
    }
}

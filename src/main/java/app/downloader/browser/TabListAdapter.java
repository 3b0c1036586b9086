/*
 * Holds the media found for one tab and shows them in a RecyclerView through the inner
 * ItemAdapter, which the constructor installs. addVideo appends a new Item unless one with the
 * same link is present. Each row shows name, type and size, and its two buttons either open a
 * RenameDialog or pass the item to download, which starts the service named by the app's download
 * intent. Items sit in a copy-on-write list, so iterating it while another thread adds never
 * throws ConcurrentModificationException.
 */
package app.downloader.browser;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.TextInputDialog;
import id.downloader.browser_video_downloader.R;
import id.downloader.browser_video_downloader.VDApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The videos found on a tab's page, one entry per URL; each can be renamed and downloaded.
 */
public class TabListAdapter
{
    public final Activity activity;
    public final RecyclerView recyclerView;
    public final List<Item> items = new CopyOnWriteArrayList<>();

    public TabListAdapter(Activity activity, RecyclerView recyclerView)
    {
        this.activity = activity;
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(new ItemAdapter());
    }

    /**
     * May be called from any thread; the list redraws on the UI thread.
     */
    public synchronized void addVideo(String size, String type, String link, String name, String page, String cookies, boolean isVideo, String title, boolean isMusic)
    {
        // The link is the identity: a second find of the same link is ignored even if its name or
        // size differs, and synchronized keeps the check and the add atomic between concurrent
        // callers.
        for (Item item : items)
        {
            if (item.link.equals(link))
                return;
        }
        Item item = new Item();
        item.size = size;
        item.type = type;
        item.link = link;
        item.name = name;
        item.page = page;
        item.cookies = cookies;
        item.isVideo = isVideo;
        item.title = title;
        item.isMusic = isMusic;
        items.add(item);
        recyclerView.getAdapter().a.a();
    }

    /**
     * Starts the download service for the item, under its name and extension.
     */
    public void download(Item item)
    {
        // Intent's copy constructor is used, so the extras below go on a copy and not on the app's
        // shared intent.
        Intent intent = new Intent(VDApp.instance.getDownloadIntent());
        intent.putExtra("link", item.link);
        // Name "clip" and type "mp4" give "clip.mp4", the file name the service receives.
        intent.putExtra("name", item.name + "." + item.type);
        activity.startService(intent);
    }

    public static class Item
    {
        /**
         * Content-Length text; it may be null, and the row then shows no size.
         */
        public String size;
        /**
         * Extension without its dot; a dot is added between name and type wherever both are shown
         * or sent.
         */
        public String type;
        public String link;
        public String name;
        public String page;
        public String cookies;
        public boolean isVideo;
        public String title;
        public boolean isMusic;
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemHolder>
    {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.action_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position)
        {
            Item item = items.get(position);
            // For example "clip.mp4 (1048576 bytes)", or "clip.mp4" when the size is null.
            holder.title.setText(item.name + "." + item.type + (item.size == null ? "" : " (" + item.size + " bytes)"));
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final TextView title;

        public ItemHolder(View view)
        {
            super(view);
            title = view.findViewById(R.id.itemTitle);
            Button rename = view.findViewById(R.id.firstAction);
            rename.setText("Rename");
            rename.setOnClickListener(this);
            Button download = view.findViewById(R.id.secondAction);
            download.setText("Download");
            download.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            Item item = items.get(getAdapterPosition());
            // Both buttons share this listener; any view other than secondAction opens the rename
            // dialog.
            if (view.getId() == R.id.secondAction)
                download(item);
            else
                new RenameDialog(item);
        }
    }

    /**
     * OK with text renames the item; CANCEL keeps its name.
     */
    public class RenameDialog extends TextInputDialog
    {
        public final Item item;

        public RenameDialog(Item item)
        {
            super(activity, item.name);
            this.item = item;
        }

        @Override
        public void onTextEntered(String text)
        {
            // Empty input keeps the old name, so renaming never leaves the download file with an
            // empty name part.
            if (!text.isEmpty())
            {
                item.name = text;
                recyclerView.getAdapter().a.a();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            // The name is only changed by OK.
        }
    }
}

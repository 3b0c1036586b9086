package app.downloader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The pages visited, in the table visited_pages(title, link, time).
 */
public class HistoryDatabase {
    public SQLiteDatabase db;

    public HistoryDatabase(Context context) {
        db = context.openOrCreateDatabase("history.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets every new instance run this on an existing database. time is TEXT, so
        // it sorts as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS visited_pages (title TEXT, link TEXT, time TEXT)");
    }
}

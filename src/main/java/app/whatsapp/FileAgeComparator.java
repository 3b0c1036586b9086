/*
 * Orders File objects by last-modified time, oldest first. Any other type throws
 * ClassCastException, and the StatusListActivity argument is not kept.
 */
package app.whatsapp;

import java.io.File;
import java.util.Comparator;

public class FileAgeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return Long.compare(((File) o1).lastModified(), ((File) o2).lastModified());
    }

    public FileAgeComparator(StatusListActivity host) {}
}

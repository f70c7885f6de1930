/*
 * Holds a native library's url, md5, name and priority, and orders entries by ascending priority,
 * so sorting places lower priority values first.
 */
package app.quickjs;

public class NativeLibraryEntry implements Comparable<NativeLibraryEntry> {
    public String libName;
    public String md5;
    public int priority;
    public String url;

    public NativeLibraryEntry(String url, String md5, String libName, int priority) {
        this.url = url;
        this.md5 = md5;
        this.libName = libName;
        this.priority = priority;
    }

    @Override
    public int compareTo(NativeLibraryEntry entry) {
        // A null argument always counts as smaller, so this entry compares greater than null.
        if (entry == null) {
            return 1;
        }
        return Integer.compare(this.priority, entry.priority);
    }
}

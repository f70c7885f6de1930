/*
 * Stand-in for the Halley download SDK (see stubs/downloader/DownloadManager.java): the state of a
 * task at the moment of a callback.
 */
package taskentry;

public class TaskSnapshot {
    public final long receivedLength;
    public final long totalLength;

    public TaskSnapshot(long receivedLength, long totalLength) {
        this.receivedLength = receivedLength;
        this.totalLength = totalLength;
    }
}

/* Stand-in for OkHttp's DiskLruCache, renamed; caches nothing. */
package journal;

public class JournalWriter {
    public boolean mClosed, mCanceled, mHasError, mRebuildFailed;
    public int mOpCount;
    public Object asyncQueue;

    public void flush() { }
    public boolean shouldCompact() { return false; }
    public void compact() { }
}

/*
 * Keeps a shared, lock-guarded stack of PoolEntry objects for reuse: recycle clears an entry and
 * pushes it, and obtain pops the most recent one or allocates a new one when the pool is empty.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** Pool of recycled entries that reduces allocations. */
public final class PoolEntry {

  /**
   * Recycled {@link PoolEntry} instances, kept up to 10,000 elements.
   */
  public static final List<PoolEntry> pool = new ArrayList<>();

  public PoolEntry next;
  public Object data;
  public RecycleCallback callback;

  public PoolEntry(Object data, RecycleCallback callback) {
    this.data = data;
    this.callback = callback;
  }

  public static void recycle(PoolEntry entry) {
    // Fields are cleared before pooling so a pooled entry holds no references to old data or
    // callbacks.
    entry.data = null;
    entry.callback = null;
    entry.next = null;

    synchronized (pool) {
      // Once 10,000 entries are pooled, further recycled entries are dropped and left to garbage
      // collection.
      if (pool.size() < 10_000) {
        pool.add(entry);
      }
    }
  }

  public static PoolEntry obtain(RecycleCallback callback, Object data) {
    PoolEntry entry = null;
    synchronized (pool) {
      int size = pool.size();
      if (size > 0) {
        // Removing the last element avoids shifting the ArrayList.
        entry = pool.remove(size - 1);
      }
    }
    // The allocation and field setup happen outside the lock, which keeps the synchronized section
    // short.
    if (entry == null) {
      entry = new PoolEntry(data, callback);
    } else {
      entry.data = data;
      entry.callback = callback;
      entry.next = null;
    }
    return entry;
  }
}

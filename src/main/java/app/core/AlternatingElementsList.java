/*
 * Exposes a slice of a shared Object array as a read-only list that reads every other element. No
 * elements are copied, so later writes to the array show through, and isPartialView reports that
 * the list is a view.
 */
package app.core;

import com.google.android.gms.internal.ads.gi;
import com.google.common.base.Preconditions;

public final class AlternatingElementsList extends gi<Object> {

  public final transient int offset;
  public final transient int length;
  public final transient Object[] array;

  public AlternatingElementsList(Object[] array, int offset, int length) {
    this.array = array;
    this.offset = offset;
    this.length = length;
  }

  // reads every second slot of the array, starting at offset
  @Override
  public final Object get(int index) {
    Preconditions.checkElementIndex(index, length);
    // With offset 1 and length 3, indexes 0, 1 and 2 read array slots 1, 3 and 5, so the array
    // must hold at least offset + 2 * length - 1 elements.
    return array[(index * 2) + offset];
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final boolean isPartialView() {
    return true;
  }

}

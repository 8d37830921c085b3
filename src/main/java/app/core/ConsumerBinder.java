/*
 * Delivers the stored value to a listener by casting the received object to AdEventListener; any
 * other type throws ClassCastException.
 */
package app.core;

public final class ConsumerBinder implements com.google.android.gms.internal.ads.db {
  public ConsumerBinder(com.google.android.gms.internal.ads.ky value) {  this.value = value; }

  @Override
  public final void a(Object o) {
    ((AdEventListener)o).onEvent(value);
  }

  public final com.google.android.gms.internal.ads.ky value;

}

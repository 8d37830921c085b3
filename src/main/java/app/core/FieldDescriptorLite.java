/*
 * Contract for one field of a lite message. It exposes the field's number, two type values, and
 * flags for repeated and packed, plus hooks to merge a message into a builder and to combine two
 * MessageValues. Descriptors of the same kind can be compared with each other.
 */
package app.core;

import com.google.android.gms.internal.measurement.a5;
import com.google.android.gms.internal.measurement.b5;
import com.google.android.gms.internal.measurement.i4;
import com.google.android.gms.internal.measurement.j4;

public interface FieldDescriptorLite<T extends FieldDescriptorLite<T>> extends Comparable<T> {
   int getNumber();

   b5 getLiteJavaType();

   a5 getLiteType();

   boolean isRepeated();

   boolean isPacked();

   j4 mergeFrom(j4 builder, i4 message);

   MessageValue combine(MessageValue first, MessageValue second);
}

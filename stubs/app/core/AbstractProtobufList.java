// Stand-in for protobuf-lite's base list that can be frozen (AbstractProtobufList, as shaded in the SDK): only the members ProtobufArrayList uses.
package app.core;

import java.util.AbstractList;

public abstract class AbstractProtobufList<E> extends AbstractList<E> implements ResizableList {
    public boolean mutable = true;

    public final void makeImmutable() {
        mutable = false;
    }

    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}

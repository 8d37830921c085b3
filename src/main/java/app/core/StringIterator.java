/*
 * Iterator over the keys that ParameterSet.getKeys returns, fetched once at construction. hasNext
 * and next delegate to that iterator, and remove always throws UnsupportedOperationException, so
 * the keys cannot be removed through this class.
 */
package app.core;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public Iterator<String> delegate;
    public final ParameterSet owner;

    public StringIterator(ParameterSet parameters) {
        this.owner = parameters;
        this.delegate = ParameterSet.getKeys(parameters).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

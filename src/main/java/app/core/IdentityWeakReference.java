/*
 * A weak reference to a Throwable whose equality and hash code depend on which object it points
 * to, not on that object's own equals. The identity hash is taken at construction. The hash
 * therefore stays the same after the garbage collector clears the referent.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class IdentityWeakReference extends WeakReference<Throwable> {

    public final int identityHash;

    public IdentityWeakReference(Throwable referent, ReferenceQueue<Throwable> referenceQueue) {
        super(referent, referenceQueue);
        Objects.requireNonNull(referent, "The referent cannot be null");
        // The hash is captured now because get() may return null later, and hashCode must not
        // change while the reference sits in a hash-based collection.
        this.identityHash = System.identityHashCode(referent);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != IdentityWeakReference.class) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        IdentityWeakReference identityWeakReference = (IdentityWeakReference) obj;
        // Once both referents are cleared, each get() returns null. Equality then rests on the
        // stored identity hash alone.
        return this.identityHash == identityWeakReference.identityHash && get() == identityWeakReference.get();
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}

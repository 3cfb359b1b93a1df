package app.key;

import java.security.MessageDigest;

import app.security2.ViewFinder;

import q7.e_2;

public final class ObjectKey implements e_2 {
    public final Object object;

    public ObjectKey(Object object) {
        // equals, hashCode and b all dereference object, so it must not be null.
        ViewFinder.checkNotNull(object);
        this.object = object;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        // The digest depends only on toString(), encoded with the charset e_2.a.
        messageDigest.update(this.object.toString().getBytes(e_2.a));
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}

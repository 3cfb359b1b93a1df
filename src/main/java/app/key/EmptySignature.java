package app.key;

import java.security.MessageDigest;

import q7.e_2;

public final class EmptySignature implements e_2 {

    /**
     * This is a shared instance.
     */
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void b(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}

package app.key;

import j8.l_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import q7.e_2;

public final class IntSignatureKey implements e_2 {
    public final int id;
    public final e_2 key;

    public IntSignatureKey(int id, e_2 key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        this.key.b(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.id).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntSignatureKey)) {
            return false;
        }
        IntSignatureKey intSignatureKey = (IntSignatureKey) obj;
        // Keys are equal only when both the id and the wrapped key match.
        return this.id == intSignatureKey.id && this.key.equals(intSignatureKey.key);
    }

    @Override
    public final int hashCode() {
        return l_2.f(this.id, this.key);
    }
}

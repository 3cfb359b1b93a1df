/*
 * Extends a Glide key with an int: the digest gets the wrapped key's bytes and then the id. Two
 * instances are equal only when both the id and the wrapped key match, and the hash combines both.
 */
package app.key;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class IntSignatureKey implements Key {
    public final int id;
    public final Key key;

    public IntSignatureKey(int id, Key key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // ByteBuffer writes big-endian by default, so an id of 1 adds the bytes 00 00 00 01 after
        // the wrapped key's data.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.id).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntSignatureKey)) {
            return false;
        }
        IntSignatureKey intSignatureKey = (IntSignatureKey) obj;
        return this.id == intSignatureKey.id && this.key.equals(intSignatureKey.key);
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(this.key, this.id);
    }
}

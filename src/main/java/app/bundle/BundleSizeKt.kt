/*
 * Top-level wrappers that forward nullable sizes to Bundle.putSize and Bundle.putSizeF under the
 * given key.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

fun putSize(bundle: Bundle, key: String, size: Size?) {
  bundle.putSize(key, size)
}

fun putSizeF(bundle: Bundle, key: String, `value`: SizeF?) {
  bundle.putSizeF(key, `value`)
}

/*
 * A no-argument callback with an empty body; invoking it has no effect.
 */
package pix.favorites

internal object IgnoredCallback : Function0<Unit> {
    override fun invoke() {}
}

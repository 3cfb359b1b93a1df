/*
 * A no-argument action that does nothing when invoked.
 */
package pix.trusted

internal object IgnoredAction : Function0<Unit> {
    override fun invoke() {}
}

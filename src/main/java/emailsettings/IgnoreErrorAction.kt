/*
 * Error callback that takes the message string and discards it.
 */
package emailsettings

object IgnoreErrorAction : (String) -> Unit {
    override fun invoke(ex: String) {}
}

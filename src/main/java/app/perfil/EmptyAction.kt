/*
 * A shared callback that does nothing, for slots needing () -> Unit.
 */
package app.perfil

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}

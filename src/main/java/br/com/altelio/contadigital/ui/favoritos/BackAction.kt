package br.com.altelio.contadigital.ui.favoritos

/**
 * The failure dialog's button on the favourites list: leaves the list the way back does.
 */
class BackAction(private val activity: MeusFavoritosActivity) : () -> Unit {
    override fun invoke() {
        activity.finishWithTransition()
    }
}

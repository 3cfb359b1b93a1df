/*
 * Callback with no arguments that opens DialogFactory's Pix key options dialog for the given
 * PixCobrar1StartActivity.
 */
package br.com.altelio.contadigital.ui.pix.cobrar

import api.client.DialogFactory

class StartActivityAction(
    private val activity: PixCobrar1StartActivity
) : () -> Unit {

    override fun invoke() {
        DialogFactory.showPixKeyOptionsDialog(activity)
    }

}

/*
 * Function object that finishes the given ExtratoActivity when invoked.
 */
package br.com.altelio.contadigital.ui.extrato

class FinishActivityCallback(private val activity: ExtratoActivity) : () -> Unit {
    public override fun invoke() {
        activity.finish()
    }
}

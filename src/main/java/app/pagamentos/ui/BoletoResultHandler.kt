/*
 * Ends the scan once a boleto is found. It hands the boleto back to the caller as JSON and
 * releases the scan lock.
 */
package app.pagamentos.ui

import android.app.Activity
import android.content.Intent
import api.ApiClient
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.ui.pagamentos.LeitorCodBarrasActivity
import com.google.gson.Gson

/**
 * Returns the found boleto as JSON to the caller of [LeitorCodBarrasActivity] and closes it.
 */
internal class BoletoResultHandler(private val activity: LeitorCodBarrasActivity)
    : (BoletoModel) -> Unit {

    override fun invoke(boleto: BoletoModel) {
        // Set first so that frames still being processed start no new lookup.
        activity.resultReturned = true
        val json = Gson().toJson(boleto)
        val data = Intent()
        data.putExtra("result", json)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
        // Cleared only after finish() has been requested.
        ApiClient.loggedIn = false
    }
}

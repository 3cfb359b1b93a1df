package api.client

import androidx.appcompat.app.AppCompatActivity

/**
 * Callback of the loan's SMS code validation: whether the code was accepted goes to onResult.
 */
class OtpResponseCallback(
    private val onResult: (Boolean) -> Unit,
    context: AppCompatActivity
) : ResponseCallback<Boolean>(context, true, "Carregando...") {

    override fun onSuccess(body: Boolean) {
        onResult(body)
    }
}

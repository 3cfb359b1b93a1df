package app.home2

import android.view.ViewGroup
import android.widget.Toast
import br.com.altelio.contadigital.R

/**
 * Erro ao carregar o CEP: esconde o loading e exibe `Toast` de erro.
 */
class CepLoadErrorHandler(
    private val adapter: AddressEditPagerAdapter,
    private val container: ViewGroup
) : Function1<Exception, Unit> {

    override fun invoke(ex: Exception) {
        // Loading is cleared before the Toast so the spinner never stays visible after a failed
        // CEP lookup.
        adapter.setLoading(container, false)
        Toast.makeText(
            adapter.activity,
            adapter.activity.getString(R.string.error_carregar_cep),
            Toast.LENGTH_LONG
        ).show()
    }
}

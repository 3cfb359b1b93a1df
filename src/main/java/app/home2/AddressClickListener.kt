/*
 * Saves or looks up an address, depending on which button this listener is attached to. With kind
 * 0 it copies the address form's fields into the owner's shared address and attaches that address
 * to the account data. It then checks the neighborhood, state and street, and either advances the
 * pager or shows an error toast. Any other kind reads the postal code field and starts an
 * asynchronous lookup. While that lookup runs the page shows a loading state, and the two handler
 * objects receive the result or the failure.
 */
package app.home2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import api.AddressLookupClient
import br.com.altelio.contadigital.R

/**
 * The kind passed at construction selects the behaviour: 0 saves and validates the form in layout,
 * and any other value looks up the CEP field.
 */
class AddressClickListener(
    private val owner: AddressEditPagerAdapter,
    private val layout: ViewGroup,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Every write goes through owner.address and is skipped when it is null, so a null
            // address leaves the form's input unsaved and fails the check below.
            0 -> {
                val streetAddress = owner.address
                if (streetAddress != null) {
                    streetAddress.street = (layout.findViewById<EditText>(R.id.etEndLogradouro)).text.toString()
                }
                val currentAddress = owner.address
                var street: String? = null
                // The city/state field is only read when the address has no non-empty state yet,
                // so a state filled in earlier, for example by the CEP lookup, is kept.
                run l1@{
                    if (currentAddress != null) {
                        val state = currentAddress.state
                        if (state != null && state.isNotEmpty()) return@l1
                    }
                    val text = layout.findViewById<EditText>(R.id.etEndUF)
                    val cityState = (text?.text).toString()
                    // "Recife/PE" gives city "Recife" and state "PE"; "A/B/C" keeps only "A" and
                    // "B". A value of "Recife" with no slash goes into both city and state.
                    if (cityState.contains("/")) {
                        val cityAddress = owner.address
                        if (cityAddress != null) {
                            cityAddress.city = cityState.split("/")[0]
                        }
                        val stateAddress = owner.address
                        if (stateAddress != null) {
                            stateAddress.state = cityState.split("/")[1]
                        }
                    } else {
                        val cityAddress = owner.address
                        if (cityAddress != null) {
                            cityAddress.city = cityState
                        }
                        val stateAddress = owner.address
                        if (stateAddress != null) {
                            stateAddress.state = cityState
                        }
                    }
                }
                val numberAddress = owner.address
                if (numberAddress != null) {
                    val text = layout.findViewById<EditText>(R.id.etEndNumero)
                    numberAddress.number = (text?.text).toString()
                }
                val complementAddress = owner.address
                if (complementAddress != null) {
                    val text = layout.findViewById<EditText>(R.id.etEndComplemento)
                    complementAddress.complement = (text?.text).toString()
                }
                val referenceAddress = owner.address
                if (referenceAddress != null) {
                    val text = layout.findViewById<EditText>(R.id.etEndReferencia)
                    referenceAddress.reference = (text?.text).toString()
                }
                val bairroAddress = owner.address
                if (bairroAddress != null) {
                    val text = layout.findViewById<EditText>(R.id.etEndBairro)
                    bairroAddress.neighborhood = (text?.text).toString()
                }
                // The address is attached to the account data before it is checked, so even input
                // that fails the check is stored there.
                val isNew = owner.isNewAddress
                val accountData = owner.accountData
                // A new address becomes the home address, and an existing one becomes the mailing
                // address.
                if (isNew) {
                    accountData.homeAddress = owner.address
                } else {
                    accountData.maillingAddress = owner.address
                }
                val addressForBairro = owner.address
                val bairro: String? = if (addressForBairro != null) addressForBairro.neighborhood else null
                // Neighborhood, state and street must all be non-blank. If any one is blank, the
                // code falls through to the error toast and the pager stays on this page.
                if (bairro != null && !bairro.isBlank()) {
                    val addressForState = owner.address
                    val state: String? = if (addressForState != null) addressForState.state else null
                    if (state != null && !state.isBlank()) {
                        val addressForStreet = owner.address
                        if (addressForStreet != null) {
                            street = addressForStreet.street
                        }
                        if (street != null && !street.isBlank()) {
                            owner.goNextOrFinish()
                            return
                        }
                    }
                }
                val context: Context = owner.activity
                Toast.makeText(context, context.getString(R.string.home_erro_endereco), Toast.LENGTH_LONG).show()
                return
            }
            else -> {
                val activity = owner.activity
                val cep = (activity.findViewById<EditText>(R.id.etCep)).text.toString()
                try {
                    // The loading state is turned on before the request, so the result and error
                    // handlers are expected to turn it off again.
                    owner.setLoading(layout, true)
                    AddressLookupClient(activity).fetchAddressByCep(
                        cep,
                        AddressDataHandler(owner, layout),
                        CepLoadErrorHandler(owner, layout)
                    )
                } catch (e: Exception) {
                    owner.setLoading(layout, false)
                    Toast.makeText(activity, activity.getString(R.string.error_carregar_cep), Toast.LENGTH_LONG).show()
                }
                return
            }
        }
    }
}

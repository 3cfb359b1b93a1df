/*
 * Shows the address step that follows the postal-code lookup. onCreateView must run first: it
 * builds the binding, the shared TextWatcher and the states list. onResume then copies the address
 * that step 6 saved in the shared view model into the form. Fields that arrive filled are locked,
 * and empty ones get the watcher. Any edit to a watched field re-runs updateButtonState, which
 * enables continue once every required field has text. Pressing continue hands this fragment to
 * ActionClickListener.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.pinentry.ErrorDialogFragment
import app.binding.MultiLayoutBinding
import br.com.altelio.contadigital.R
import app.listeners2.ActionClickListener
import app.options.OnboardingViewModel

class OnboardingPasso7Fragment: ErrorDialogFragment() {

    val viewModel: OnboardingViewModel by activityViewModels()
    /** The step's views, under the names its code and listeners read them by. */
    class Binding(
        val rootLayout: ConstraintLayout,
        val buttonView: AppCompatButton,
        val firstInput: AppCompatEditText,
        val secondInput: AppCompatEditText,
        val itemHolder: AppCompatEditText,
        val extraHolder: AppCompatEditText,
        val fourthInput: AppCompatEditText,
        val valueText: AppCompatEditText,
        val actionView: AppCompatTextView,
        val labelView: AppCompatTextView
    )

    lateinit var binding: Binding
    /**
     * A single instance is shared by every field left empty by the lookup. It only reacts in
     * onTextChanged, by re-checking the button.
     */
    private lateinit var mAddressTextWatcher: TextWatcher

    /**
     * Holds the 27 state names in alphabetical order. It is filled in onCreateView only.
     */
    val states = mutableListOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_onboarding_passo7, container, false)

        // Localiza as views obrigatórias do layout
        var missingId = R.id.btContinue
        val button = ViewBindings.findChildViewById<AppCompatButton>(v, R.id.btContinue)
        if (button != null) {
            missingId = R.id.etCity
            val city = ViewBindings.findChildViewById<AppCompatEditText>(v, R.id.etCity)
            if (city != null) {
                missingId = R.id.etComplement
                val complement = ViewBindings.findChildViewById<AppCompatEditText>(v, R.id.etComplement)
                if (complement != null) {
                    missingId = R.id.etNeighborhood
                    val neighborhood = ViewBindings.findChildViewById<AppCompatEditText>(v, R.id.etNeighborhood)
                    if (neighborhood != null) {
                        missingId = R.id.etNumber
                        val number = ViewBindings.findChildViewById<AppCompatEditText>(v, R.id.etNumber)
                        if (number != null) {
                            missingId = R.id.etPostalCode
                            val postalCode = ViewBindings.findChildViewById<AppCompatEditText>(v, R.id.etPostalCode)
                            if (postalCode != null) {
                                missingId = R.id.etStreet
                                val street = ViewBindings.findChildViewById<AppCompatEditText>(v, R.id.etStreet)
                                if (street != null) {
                                    missingId = R.id.tvState
                                    val state = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tvState)
                                    if (state != null) {
                                        missingId = R.id.tvSubtitle_1
                                        val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tvSubtitle_1)
                                        if (subtitle != null) {
                                            // The argument order sets the mapping used everywhere
                                            // below: firstInput is city, secondInput complement,
                                            // itemHolder neighborhood, extraHolder number,
                                            // fourthInput postal code, valueText street,
                                            // actionView state, and labelView the subtitle.
                                            binding = Binding(
                                                v as ConstraintLayout,
                                                button,
                                                city,
                                                complement,
                                                neighborhood,
                                                number,
                                                postalCode,
                                                street,
                                                state,
                                                subtitle
                                            )

                                            // Uses the same title string resource as step 6.
                                            setTitle(requireActivity().getString(R.string.new_onboarding_fragment_6))

                                            //Evento botão continuar
                                            binding.buttonView.setOnClickListener(ActionClickListener(this, 10))

                                            //TextWatchers para o preenchimento de campos
                                            mAddressTextWatcher = object: TextWatcher {
                                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                                    updateButtonState()
                                                }
                                                override fun afterTextChanged(s: Editable?) {}
                                            }

                                            // clear() comes before the adds so that re-creating
                                            // the view does not append a second copy of the names.
                                            states.apply {
                                                clear()
                                                add("Acre")
                                                add("Alagoas")
                                                add("Amapá")
                                                add("Amazonas")
                                                add("Bahia")
                                                add("Ceará")
                                                add("Distrito Federal")
                                                add("Espírito Santo")
                                                add("Goiás")
                                                add("Maranhão")
                                                add("Mato Grosso")
                                                add("Mato Grosso do Sul")
                                                add("Minas Gerais")
                                                add("Pará")
                                                add("Paraíba")
                                                add("Paraná")
                                                add("Pernambuco")
                                                add("Piauí")
                                                add("Rio de Janeiro")
                                                add("Rio Grande do Norte")
                                                add("Rio Grande do Sul")
                                                add("Rondônia")
                                                add("Roraima")
                                                add("Santa Catarina")
                                                add("São Paulo")
                                                add("Sergipe")
                                                add("Tocantins")
                                            }

                                            return binding.rootLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        // This block runs only when step 6 stored an address. Otherwise the form keeps whatever it
        // holds, and only the button check below runs.
        viewModel.accountAddress?.also {
            // Splits the stored eight-character code into the masked form: "12345678" becomes
            // "12345-678". The code is not null-checked here; it relies on step 6 saving only
            // addresses with a non-empty postalCode.
            binding.fourthInput.setText("${it.postalCode!!.substring(0, 5)}-${it.postalCode!!.substring(5, 8)}")
            // The street is locked when filled. When empty, the field is watched and gets focus so
            // the user can start typing there.
            if (!it.street.isNullOrEmpty()) {
                binding.valueText.setText(it.street)
                binding.valueText.isEnabled = false
            } else {
                binding.valueText.addTextChangedListener(mAddressTextWatcher)
                binding.valueText.requestFocus()
            }

            // The state view is a TextView. It gets no watcher, so its text is counted only when
            // updateButtonState runs.
            if (!it.state.isNullOrEmpty()) {
                binding.actionView.text = it.state
            }
            if (!it.city.isNullOrEmpty()) {
                binding.firstInput.setText(it.city)
                binding.firstInput.isEnabled = false
            } else {
                binding.firstInput.addTextChangedListener(mAddressTextWatcher)
            }
            if (!it.number.isNullOrEmpty()) {
                binding.extraHolder.setText(it.number)
                binding.extraHolder.isEnabled = false
            } else {
                // Checks for null, not emptiness. A street of "" still moves focus here, taking it
                // from the street field that just requested it.
                if (it.street != null) binding.extraHolder.requestFocus()
                binding.extraHolder.addTextChangedListener(mAddressTextWatcher)

            }
            // The complement is copied even when empty and stays editable. It has no watcher
            // because the button check ignores it.
            if (it.complement != null) {
                binding.secondInput.setText(it.complement)
            }
            // Neighborhood uses isNullOrBlank, both here and in updateButtonState, so a value of
            // only spaces counts as missing.
            if (!it.neighborhood.isNullOrBlank()) {
                binding.itemHolder.setText(it.neighborhood)
                binding.itemHolder.isEnabled = false
            } else {
                binding.itemHolder.addTextChangedListener(mAddressTextWatcher)
            }
        }

        // Sets the initial button state from the prefilled fields. If everything arrived filled,
        // no watcher is attached and this is the only check.
        updateButtonState()

        // Empties the patch request's address list each time the step is shown.
        viewModel.patchRequest.addresses.clear()
    }

    fun updateButtonState() {
        // Street, state, city, number and neighborhood are required. Complement and postal code
        // are not checked. Every field except neighborhood accepts whitespace-only text.
        val enderecoValido = !binding.valueText.text.isNullOrEmpty()
                && !binding.actionView.text.isNullOrEmpty()
                && !binding.firstInput.text.isNullOrEmpty()
                && !binding.extraHolder.text.isNullOrEmpty()
                && !binding.itemHolder.text.isNullOrBlank()
        ErrorDialogFragment.setButtonEnabled(enderecoValido, binding.buttonView)
    }
}

/*
 * Drives a mobile top-up form: the user types and confirms a phone number, picks an operator and a
 * value through selection screens, and can see the account balance on demand. onCreate wires text
 * watchers, click listeners and the async fetch of operators, which fills operadoras. Choosing an
 * operator comes back through onActivityResult with request code 1, and the values list arrives
 * via onValoresLoaded, which launches the value selection with request code 2. Picked data
 * accumulates in recarga, and the continue button is enabled only when both phone fields hold the
 * same 15-character number and the operator and value texts are filled. The nested function
 * classes each forward to one step on the activity.
 */
package br.com.altelio.contadigital.ui.recarga

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiClient
import api.RecargaOperadoraCallback
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.AccountApiClient
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import app.recarga.listeners.RecargaDadosClickListener
import android.content.res.Resources
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.RecargaModel
import br.com.altelio.contadigital.model.response.RecargaOperadoraResponseModel
import br.com.altelio.contadigital.model.response.RecargaOperadoraValorResponseModel
import br.com.altelio.contadigital.service.RecargaContract
import api.client.ApiConfig
import api.client.MaskTextWatcher
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecargaDadosActivity : BaseActivity() {

    /**
     * The views of activity_recarga_dados; the listeners read some under the role they play
     * (phoneInput, valueInput, ...).
     */
    class Binding(val root: ConstraintLayout) {
        val scrollView: NestedScrollView = root.findViewById(R.id.clMainCardBody)
        val etTelefone: EditText = root.findViewById(R.id.etTelefone)
        val imCheckTelefone: ImageView = root.findViewById(R.id.imCheckTelefone)
        val etConfirmeCelular: EditText = root.findViewById(R.id.etConfirmeCelular)
        val imCheckConfirmaTelefone: ImageView = root.findViewById(R.id.imCheckConfirmaTelefone)
        val tvErroCelular: TextView = root.findViewById(R.id.tvErroCelular)
        val tvListaFavoritos: TextView = root.findViewById(R.id.tvListaFavoritos)
        val tvOperadora: TextView = root.findViewById(R.id.tvOperadora)
        val tvLabelValor: TextView = root.findViewById(R.id.tvLabelValor)
        val tvValor: TextView = root.findViewById(R.id.tvValor)
        val tvDataPagamento: TextView = root.findViewById(R.id.tvDataPagamento)
        val ivAgendarPag: ImageView = root.findViewById(R.id.ivAgendarPag)
        val vwSaldo: View = root.findViewById(R.id.vwSaldo)
        val tvSaldo: TextView = root.findViewById(R.id.tvSaldo)
        val ivMostrarSaldo: ImageView = root.findViewById(R.id.ivMostrarSaldo)
        val pbLoading: ProgressBar = root.findViewById(R.id.pbLoading)
        val btContinuar: Button = root.findViewById(R.id.btContinuar)

        /**
         * Both role names return the root layout itself, so a listener that changes either one
         * affects the whole screen.
         */
        val constraintLayout: ConstraintLayout get() = root
        val contentLayout: ConstraintLayout get() = root
        val phoneInput: EditText get() = etTelefone
        val valueInput: TextView get() = tvSaldo
        val eyeButton: ImageView get() = ivMostrarSaldo
        val progressBar: ProgressBar get() = pbLoading
        val dateText: TextView get() = tvDataPagamento
    }

    /**
     * Accumulates the chosen operator name, value and product id, plus contact name and favorite
     * data when a favorite is picked; it is never replaced, so each result overwrites only its own
     * fields.
     */
    val recarga = RecargaModel()

    /** The top-up being filled in, as the listeners name it. */
    val model: RecargaModel get() = recarga

    /** The top-up's date: today until another is picked. */
    var selectedDate = Date()

    lateinit var binding: Binding

    /**
     * Sets the fields' hints once the card has slid in.
     */
    class SetHintsAction(private val activity: RecargaDadosActivity) : () -> Unit {
        /**
         * Forwards to the private setHints, which this nested class can reach because it is
         * declared inside the activity.
         */
        override fun invoke() {
            activity.setHints()
        }
    }
    /**
     * Filled asynchronously by the getOperadoras callback in onCreate; it stays null until that
     * reply arrives, and onActivityResult case 1 dereferences it with !!.
     */
    var operadoras: ArrayList<RecargaOperadoraResponseModel>? = null
    /**
     * Set by onValoresLoaded; the index returned under request code 2 points into this list.
     */
    var operadoraValores: ArrayList<RecargaOperadoraValorResponseModel>? = null
    /**
     * Stays -1 until an operator is picked under request code 1.
     */
    var selectedIndex:Int = -1;
    var currentDate = Date()

    // Stores the values of the chosen operator and opens the selection screen with them formatted
    val onValoresLoaded: (ArrayList<RecargaOperadoraValorResponseModel>) -> Unit = { result ->
        operadoraValores = result
        val intent = Intent(this, RecargaEscolhaActivity::class.java)
        val values = arrayOfNulls<String>(operadoraValores!!.size)
        for (i in 0 until operadoraValores!!.size) {
            // Each entry maps to one display string at the same position, so the index the
            // selection screen returns points back into operadoraValores.
            values[i] = operadoraValores!![i].value?.let {
                try {
                    NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(it.toDouble())
                } catch (e: Exception) {
                    ""
                }
            } ?: "R$ 0,00"
        }
        intent.putExtra("title", getString(R.string.recarga_selecao_title_1))
        intent.putExtra("array", values)
        startActivityForResult(intent, 2)
    }

    /**
     * Both phone fields share one hint and both selectors share another; onCreate runs this after
     * the first layout pass, and SetHintsAction calls it as well.
     */
    private fun setHints() {

        binding.etTelefone.hint = getString(R.string.emprestimo_hint1)
        binding.etConfirmeCelular.hint = getString(R.string.emprestimo_hint1)
        binding.tvOperadora.hint=getString(R.string.recarga_dados_operadora_clique)
        binding.tvValor.hint=getString(R.string.recarga_dados_operadora_clique)

    }
    companion object {
        /**
         * Index used when a result intent carries no "index" extra, so a missing extra picks the
         * first list entry.
         */
        const val DEFAULT_INDEX:Int = 0
    }

    /** Closes the screen once the card has slid out. */
    class FinishAction(private val activity: RecargaDadosActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /** Shows the balance fetched by the eye button. */
    class BalanceShowAction(private val activity: RecargaDadosActivity) : (Number) -> Unit {
        override fun invoke(saldo: Number) {
            activity.binding.pbLoading.visibility = View.GONE
            // Same "R$ ###,###,###,##0.00" pattern as showBalance; grouping and decimal separators
            // follow the device's default locale, so 1234.5 shows as "R$ 1.234,50" under pt-BR.
            activity.binding.tvSaldo.text = DecimalFormat("R$ ###,###,###,##0.00").format(saldo)
            activity.binding.ivMostrarSaldo.setImageResource(R.mipmap.ic_eye_off)
        }
    }

    /** A failed balance only hides the progress. */
    class BalanceErrorAction(private val activity: RecargaDadosActivity) : (Exception?) -> Unit {
        /**
         * Leaves the balance text and the eye icon as they were.
         */
        override fun invoke(e: Exception?) {
            activity.binding.pbLoading.visibility = View.GONE
        }
    }

    /** The chosen operator's values go to the value selection (onValoresLoaded). */
    class OperadoraSelectAction(private val activity: RecargaDadosActivity) :
        (ArrayList<RecargaOperadoraValorResponseModel>) -> Unit {
        /**
         * Only delegates, so the launch of the selection screen with request code 2 happens in
         * onValoresLoaded.
         */
        override fun invoke(valores: ArrayList<RecargaOperadoraValorResponseModel>) {
            activity.onValoresLoaded(valores)
        }
    }

    /**
     * Casts the button's background to GradientDrawable, so it must run only after onCreate has
     * set the mutated rounded_button7 drawable, and that resource must be a GradientDrawable. The
     * enabled state, fill color and text color always change together.
     */
    fun updateContinueButton(enabled: Boolean) {
        val background = binding.btContinuar.background as GradientDrawable
        if (enabled) {
            binding.btContinuar.isEnabled = true
            background.setColor(ContextCompat.getColor(this, R.color.buttonColorEmprestimo))
            binding.btContinuar.setTextColor(ContextCompat.getColor(this, br.com.altelio.contadigital.R.color.colorWhite))
        } else {
            binding.btContinuar.isEnabled = false
            background.setColor(ContextCompat.getColor(this, R.color.disabledButtonBackground))
            binding.btContinuar.setTextColor(ContextCompat.getColor(this, br.com.altelio.contadigital.R.color.colorTimer))
        }
    }


    /**
     * The button needs four conditions. The phone field must hold 15 characters, a fully filled
     * "(##) #####-####" such as "(11) 91234-5678". The confirmation must hold the same text, and
     * the operator and value texts must be non-empty. The error label shows only when both fields
     * are complete and differ, e.g. "(11) 91234-5678" against "(11) 91234-5679"; a half-typed
     * confirmation hides it.
     */
    private fun refreshPhoneState() {
        if (binding.etTelefone.text.length == 15 && binding.etTelefone.text.toString() == binding.etConfirmeCelular.text.toString()) {
            updateContinueButton(!binding.tvOperadora.text.isNullOrEmpty() && !binding.tvValor.text.isNullOrEmpty())
        } else {
            updateContinueButton(false)
        }
        if (binding.etTelefone.text.length == 15 && binding.etConfirmeCelular.text.length == 15 &&
            binding.etTelefone.text.toString() != binding.etConfirmeCelular.text.toString()) {
            binding.tvErroCelular.visibility = View.VISIBLE
        } else {
            binding.tvErroCelular.visibility = View.GONE
        }
    }

    /**
     * Each tap starts a new fetch. The success handler returns early if the activity is finishing
     * or destroyed, so no views of a closing screen are touched, and the icon switches to eye-off
     * once the formatted balance is shown.
     */
    fun showBalance(){
        binding.pbLoading.visibility = View.VISIBLE
        AccountApiClient(this).fetchAccountBalance(
                onSuccess = {

                    if (isFinishing || isDestroyed) {
                        return@fetchAccountBalance // Prevent executing code after activity is no longer valid
                    }
                    binding.pbLoading.visibility = View.GONE
                    val decimalFormat = DecimalFormat("R$ ###,###,###,##0.00")
                    binding.tvSaldo.text = decimalFormat.format(it)
                    binding.ivMostrarSaldo.setImageResource(R.mipmap.ic_eye_off)
                },
                onError = {
                    binding.pbLoading.visibility = View.GONE
                }


        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and handed to setContentView; every later binding access
        // relies on this lateinit assignment coming first.
        binding = Binding(layoutInflater.inflate(R.layout.activity_recarga_dados, null, false) as ConstraintLayout)
        setContentView(binding.root)

        (itensCabecalhoModeloNovoBinding.titleView as TextView).text=getString(R.string.recarga_title_2)

        // Hints are applied once the layout has been drawn
        binding.root.post {
            setHints()
        }

        (itensCabecalhoModeloNovoBinding.imageView as ImageView).setOnClickListener {
            // onBackPressed routes through this click, so the back key and the header image close
            // the screen the same way.
            finish()
        }
        binding.ivMostrarSaldo.setOnClickListener({
            showBalance()
       })



        // The mask watcher is added before the checker below, so for each edit TextView calls it
        // first; the checker's 15-character test matches the completed pattern.
        binding.etTelefone.addTextChangedListener(MaskTextWatcher("(##) #####-####", binding.etTelefone, null))
        binding.etTelefone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Shows the check icon only for a complete number, then re-evaluates the button
                // and the error label.
                if (binding.etTelefone.text.length == 15) {
                    binding.imCheckTelefone.visibility = View.VISIBLE

                } else {
                    if (binding.imCheckTelefone.visibility == View.VISIBLE) {
                        binding.imCheckTelefone.visibility = View.GONE
                    }
                }
                refreshPhoneState()

            }
        })
        binding.etConfirmeCelular.addTextChangedListener(MaskTextWatcher("(##) #####-####", binding.etConfirmeCelular, null))
        binding.etConfirmeCelular.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // This icon also requires equality with the first field; editing only the first
                // field leaves it as it was until the confirmation is edited again.
                if (binding.etConfirmeCelular.text.length == 15&&binding.etConfirmeCelular.text.toString()==binding.etTelefone.text.toString()) {
                    binding.imCheckConfirmaTelefone.visibility = View.VISIBLE

                } else {
                    if (binding.imCheckConfirmaTelefone.visibility == View.VISIBLE) {
                        binding.imCheckConfirmaTelefone.visibility = View.GONE
                    }
                }
                refreshPhoneState()

            }
        })

        // Set background
        val drawable = ContextCompat.getDrawable(this, R.drawable.background_codigo_barras)
        // mutate gives this view its own drawable state, so the stroke set below does not change
        // other users of background_codigo_barras; the cast assumes the resource is a
        // GradientDrawable.
        val mutableDrawable2 = drawable?.mutate()
        val background = mutableDrawable2 as GradientDrawable

        // The stroke width is 2 dp converted with the system density: at density 3.0 it is 6 px,
        // truncated by toInt.
        background.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this, R.color.buttonText)) // cor da borda
        binding.vwSaldo.background = background


        // Reuses the cached service or creates it with the client's Retrofit instance
        val config = ApiConfig.current
        val apiClient = ApiClient(config.baseUrl, config.environment)
        val services = apiClient.services
        val apiService: RecargaContract
        // Services are cached per interface class in the client's map, so a second lookup returns
        // the same RecargaContract instance.
        if (services.containsKey(RecargaContract::class.java)) {
            apiService = services[RecargaContract::class.java] as RecargaContract
        } else {
            // Reuses the client's Retrofit instance, or builds one and stores it back on the
            // client, before creating the service.
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            apiService = retrofit.create(RecargaContract::class.java) ?: throw NullResponseException(0)
            services[RecargaContract::class.java] = apiService
        }
        // The request runs asynchronously and the callback only stores the list, so operadoras
        // stays null while the request is pending.
        val promise = apiService.getOperadoras(ApiConfig.current.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id.toString())
        promise.enqueue(RecargaOperadoraCallback(
            { operadora: ArrayList<RecargaOperadoraResponseModel> ->
                operadoras = operadora


            },
            this,
        ))






        // Schedule, operator, value, continue and favorites all use RecargaDadosClickListener and
        // differ only by the integer code passed with the activity.
        binding.ivAgendarPag.setOnClickListener(RecargaDadosClickListener(this, 2))

        binding.tvOperadora.setOnClickListener(RecargaDadosClickListener(this, 3))

        binding.tvValor.setOnClickListener(RecargaDadosClickListener(this, 4))

          // Current date

        val dateFormatter = SimpleDateFormat("dd/MM/yyyy")
        // The label is built from a fresh Date() in the device's default locale, not from
        // selectedDate; an exception during formatting leaves "Hoje ()".
        val formattedDate = try {
            dateFormatter.format(Date())
        } catch (e: Exception) {
            ""
        }
        binding.tvDataPagamento.text = "Hoje (${formattedDate})"

        // Continue button

        val drawable1 = ContextCompat.getDrawable(this, R.drawable.rounded_button7)
        // Mutated so that updateContinueButton's setColor recolors only this button. It must be
        // assigned before updateContinueButton(false) runs, because that call casts this
        // background.
        val mutableDrawable1 = drawable1?.mutate()
        val backgroundContinue = mutableDrawable1

        binding.btContinuar.background = backgroundContinue

        // Initialize continue button state
        updateContinueButton(false)

        binding.btContinuar.setOnClickListener(RecargaDadosClickListener(this, 5))

        binding.tvListaFavoritos.setOnClickListener(RecargaDadosClickListener(this, 6))

        }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {

            // A RESULT_OK result must carry an intent, since data is dereferenced with !!; an
            // absent "index" extra falls back to DEFAULT_INDEX.
            val index: Int = data!!.getIntExtra("index", DEFAULT_INDEX)

            when (requestCode) {
                1 -> {
                    // Picking an operator clears the displayed value, so the continue button stays
                    // disabled until a value is chosen again.
                    selectedIndex=index
                    recarga.operatorName = operadoras!![selectedIndex].name
                    binding.tvOperadora.text = operadoras!![selectedIndex].name
                    binding.tvLabelValor.visibility = View.VISIBLE
                    binding.tvValor.visibility = View.VISIBLE
                    binding.tvValor.text=null
                }
                2 -> {
                    // Same formatting as onValoresLoaded, so the displayed text matches the string
                    // the user picked.
                    val formattedValue = operadoraValores!![index].value?.let {
                         try {
                             NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(it.toDouble())
                        } catch (e: Exception) {
                            ""
                        }
                    } ?: "R$ 0,00"

                    // The value and the product id come from the same list entry.
                    recarga.value = operadoraValores!![index].value
                    recarga.product = operadoraValores!![index].id

                    // Set the text to the TextView
                    binding.tvValor.text = formattedValue

                }
                3 ->{
                    // Filling both phone fields fires their text watchers, which update the check
                    // icons and re-run refreshPhoneState.
                    data?.let {
                        val phone = it.getStringExtra("phone")
                        val ddd = it.getStringExtra("ddd")
                        val name = it.getStringExtra("name")

                        // With ddd "11" and phone "91234-5678" the text is "(11) 91234-5678", 15
                        // characters, which meets the length check.
                        val formattedPhone = "(${ddd}) ${phone}"
                        binding.etTelefone.setText(formattedPhone)
                        binding.etConfirmeCelular.setText(formattedPhone)

                        recarga.isFavorite=true
                        recarga.contactName=name
                        // A missing favoriteCode extra stores 0.
                        recarga.favoriteCode = it.getIntExtra("favoriteCode",0)

                    }
                }

            }

            // Check if the phone numbers match
            if (binding.etTelefone.text.length == 15 && binding.etTelefone.text.toString() == binding.etConfirmeCelular.text.toString()) {
                // Only enable continue button if operator and value are also set

                if (!binding.tvOperadora.text.isNullOrEmpty()) {
                    // Same gate as refreshPhoneState, re-applied after the operator or value text
                    // changes, since no watcher in this class observes those views.
                    updateContinueButton(!binding.tvValor.text.isNullOrEmpty())
                } else {
                    updateContinueButton(false)
                }
            } else {
                updateContinueButton(false)
            }

            // Same error rule as refreshPhoneState: visible only for two complete, different
            // numbers.
            if (binding.etTelefone.text.length == 15 && binding.etConfirmeCelular.text.length == 15) {
                if (binding.etTelefone.text.toString() != binding.etConfirmeCelular.text.toString()) {
                    binding.tvErroCelular.visibility = View.VISIBLE
                } else {
                    binding.tvErroCelular.visibility = View.GONE
                }
            } else {
                binding.tvErroCelular.visibility = View.GONE
            }
        }
        // super is called for every result, including cancelled ones that skip the block above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back goes through the header image's click listener, which calls finish(), so both exits run
     * the same code.
     */
    override fun onBackPressed() {
        (itensCabecalhoModeloNovoBinding.imageView as ImageView).performClick()
    }

    /**
     * This screen keeps an opaque status bar (no window setup in BaseActivity).
     */
    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    /**
     * Nor the dark status bar icons.
     */
    override fun useLightStatusBar(): Boolean {
        return false
    }
}

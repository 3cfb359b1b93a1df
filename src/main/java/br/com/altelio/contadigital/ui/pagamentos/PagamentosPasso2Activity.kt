/*
 * Runs the second step of paying a boleto. It builds the screen's view bindings by hand, then
 * reads the boleto from the launching intent as JSON. If the boleto's payment date type is the
 * out-of-date value, it shows a dialog that closes the screen. After the first layout pass it
 * plays a 200 ms bounds animation, which is built from the layout of a second, separately inflated
 * screen. Other code calls the public methods to show the payment deadline warning and to turn the
 * description and amount labels into editable fields.
 */
package br.com.altelio.contadigital.ui.pagamentos

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.ApiClient
import api.client.CenterDialogRunnable
import api.client.DeviceUtils
import api.client.FormatUtils
import api.client.TransitionUtils
import app.binding.CabecalhoBinding
import app.binding.ContentPagamentosPasso2Binding
import app.binding.FragmentOnboardingPasso5Binding
import app.binding.ItensCabecalhoBinding
import app.binding.LayoutBinding
import app.pagamentos.ui.InitPage2Action
import app.pagamentos.ui.PagamentosPasso2ClickListener
import app.pinentry.BaseActivity
import views.ViewLookup
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoDataPagamentoEnum
import br.com.altelio.contadigital.model.response.BoletoModel
import com.google.gson.Gson
import info.hoang8f.android.segmented.SegmentedGroup
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The form this screen's binding holds in btVerStatus (the 7-argument constructor).
 */
private val FragmentOnboardingPasso5Binding.activityPagamentosPasso2Conteudo: ContentPagamentosPasso2Binding
    get() = btVerStatus as ContentPagamentosPasso2Binding

/**
 * The screen's state lives in mBoleto and isConvenio, which onCreate sets. The deadline and edit
 * methods read them and the binding, so those methods must not run before onCreate has finished.
 */
class PagamentosPasso2Activity : BaseActivity() {
    /**
     * This binding's btVerStatus slot holds the ContentPagamentosPasso2Binding. The
     * activityPagamentosPasso2Conteudo extension above reaches the form through it.
     */
    lateinit var binding: FragmentOnboardingPasso5Binding
    /**
     * Binding of the layout the opening animation starts from. It is never attached to the window.
     */
    private lateinit var bindingPagamentosPasso2Anim: LayoutBinding

    /**
     * True when the typed line of the boleto starts with '8'. checkPaymentDeadline uses it to
     * choose the "CNV" cutoff instead of "TIT".
     */
    var isConvenio: Boolean = false

    /**
     * Set only in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBoleto: BoletoModel

    /**
     * The SimpleDateFormat below is built without an explicit Locale, which this lint check would
     * otherwise flag.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looks up a child view and fails the same way generated view binding code does
        fun requireView(id: Int, parent: View): View =
            ViewLookup.findChildView(id, parent)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The layout is inflated with no parent, so its root is only attached later, by
        // setContentView.
        val rootView = layoutInflater.inflate(R.layout.activity_pagamentos_passo2, null, false)
        // All lookups below go through requireView. If any id is missing, onCreate throws before
        // anything is shown.
        val conteudoView = requireView(R.id.activityPagamentosPasso2Conteudo, rootView)
        val conteudoLayout = conteudoView as ConstraintLayout
        val btContinuar = requireView(R.id.btContinuar, conteudoView) as Button
        val clAviso = requireView(R.id.clAviso, conteudoView) as ConstraintLayout
        val etDescricao = requireView(R.id.etDescricao, conteudoView) as EditText
        val etValor = requireView(R.id.etValor, conteudoView) as EditText
        val ivAgendarPag = requireView(R.id.ivAgendarPag, conteudoView) as AppCompatImageView
        val ivAviso = requireView(R.id.ivAviso, conteudoView) as AppCompatImageView
        val ivEscDescricao = requireView(R.id.ivEscDescricao, conteudoView) as AppCompatImageView
        val ivEscValor = requireView(R.id.ivEscValor, conteudoView) as AppCompatImageView
        val ivMostrarSaldo = requireView(R.id.ivMostrarSaldo, conteudoView) as AppCompatImageView
        val pbLoading = requireView(R.id.pbLoading, conteudoView) as ProgressBar
        val rbHoje = requireView(R.id.rbHoje, conteudoView) as RadioButton
        val rbVencimento = requireView(R.id.rbVencimento, conteudoView) as RadioButton
        val segData = requireView(R.id.segData, conteudoView) as SegmentedGroup
        val tvBanco = requireView(R.id.tvBanco, conteudoView) as TextView
        val tvCodigoBarras = requireView(R.id.tvCodigoBarras, conteudoView) as TextView
        val tvDadosTransacao = requireView(R.id.tvDadosTransacao, conteudoView) as TextView
        val tvDataPagamento = requireView(R.id.tvDataPagamento, conteudoView) as TextView
        val tvDescricao = requireView(R.id.tvDescricao, conteudoView) as TextView
        val tvLabelBanco = requireView(R.id.tvLabelBanco, conteudoView) as TextView
        requireView(R.id.tvLabelDataPagamento, conteudoView) as TextView
        val tvLabelDescricao = requireView(R.id.tvLabelDescricao, conteudoView) as TextView
        val tvLabelSaldo = requireView(R.id.tvLabelSaldo, conteudoView) as TextView
        requireView(R.id.tvLabelValor, conteudoView) as TextView
        val tvLabelVencimento = requireView(R.id.tvLabelVencimento, conteudoView) as TextView
        val tvSaldo = requireView(R.id.tvSaldo, conteudoView) as TextView
        val tvValor = requireView(R.id.tvValor, conteudoView) as TextView
        val tvVencimento = requireView(R.id.tvVencimento, conteudoView) as TextView
        val vwFocusOnly = requireView(R.id.vwFocusOnly, conteudoView)
        val vwValores = requireView(R.id.vwValores, conteudoView)
        val conteudo = ContentPagamentosPasso2Binding(conteudoLayout, btContinuar, clAviso,
            etDescricao, etValor, ivAgendarPag, ivAviso, ivEscDescricao, ivEscValor,
            ivMostrarSaldo, pbLoading, rbHoje, rbVencimento, segData,
            tvBanco, tvCodigoBarras, tvDadosTransacao, tvDataPagamento, tvDescricao,
            tvLabelBanco, tvLabelDescricao, tvLabelSaldo, tvLabelVencimento, tvSaldo,
            tvValor, tvVencimento, vwFocusOnly, vwValores)
        val clMainCardBody = requireView(R.id.clMainCardBody, rootView) as NestedScrollView
        val rootLayout = rootView as ConstraintLayout
        val cabecalho = CabecalhoBinding.bind(requireView(R.id.layCabecalho, rootView))
        val itensCabecalho = ItensCabecalhoBinding.bind(requireView(R.id.layItensCabecalho, rootView))
        // rootLayout fills both the root slot and a second layout slot of this binding.
        binding = FragmentOnboardingPasso5Binding(rootLayout, conteudo, clMainCardBody, rootLayout,
            cabecalho, itensCabecalho, 11)

        // This second layout is inflated only so its ids can be checked and its root can serve as
        // the animation's source. It is never shown.
        val animView = layoutInflater.inflate(R.layout.activity_pagamentos_passo2_anim, null, false)
        requireView(R.id.clMainCardBody, animView) as NestedScrollView
        val animLayout = animView as ConstraintLayout
        CabecalhoBinding.bind(requireView(R.id.layCabecalho, animView))
        ItensCabecalhoBinding.bind(requireView(R.id.layItensCabecalho, animView))
        bindingPagamentosPasso2Anim = LayoutBinding(animLayout, 0)

        // The binding has to be complete before this call, because later code reads views only
        // through binding.
        setContentView(binding.root)

        // The "boleto" extra is turned into text with toString() and parsed by Gson into a
        // BoletoModel.
        mBoleto = Gson().fromJson(this.intent.extras?.get("boleto").toString(), BoletoModel::class.java) as BoletoModel

        // The boleto must carry an expiration date. If it is null, the !! throws a
        // NullPointerException.
        val expiration_date = mBoleto.expiration_date!!
        val format: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        format.parse(expiration_date).before(format.parse(format.format(Date())))

        val linhaDigitavel = mBoleto.linha_digitavel
        // Example: a typed line "836000..." gives isConvenio = true, and "341912..." gives false.
        this.isConvenio = (linhaDigitavel != null && linhaDigitavel[0] == '8')
        val tipoDataPagamento = mBoleto.payment_date_type

        if (tipoDataPagamento != null) {
            if (tipoDataPagamento == TipoDataPagamentoEnum.PAYMENT_OUT_DATE.value) {
                // The dialog is posted to the main looper instead of shown at once, so it appears
                // after onCreate returns. Its callback finishes the activity, so the user can't go
                // on with an out-of-date boleto.
                Handler(Looper.getMainLooper())
                    .post(CenterDialogRunnable(this,
                        R.mipmap.ic_aviso_amarelo,
                        getString(R.string.info_dialog_title),
                        getString(R.string.info_dialog_pagammento_boleto_invalido),
                        getString(R.string.info_dialog_button),
                        false,
                        {
                            finish()
                        }))
            }
        }

        val viewTreeObserver = binding.root.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call. That makes the animation start
                // only once, after the first layout, when view bounds are known.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // View.sourceLayoutResId exists only from API 29 (Q). Older devices pass the
                // layout resource id directly.
                val elementoOrigem: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bindingPagamentosPasso2Anim.rootLayout.sourceLayoutResId
                } else {
                    R.layout.activity_pagamentos_passo2_anim
                }

                TransitionUtils.animateBoundsSimple(
                        this@PagamentosPasso2Activity,
                        elementoOrigem,
                        200L,
                        InitPage2Action(this@PagamentosPasso2Activity))
            }
        })

        // headerBinding() comes from BaseActivity. The header image gets this screen's click
        // listener.
        headerBinding().imageView.setOnClickListener(
                PagamentosPasso2ClickListener(this, 0))
    }

    /**
     * Opts this screen out of BaseActivity's transparent status bar.
     */
    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    /**
     * Shows clAviso when the current time of day is past the account's cutoff for this kind of
     * boleto, and hides it otherwise.
     */
    fun checkPaymentDeadline() {
        val timeType = if (isConvenio) { "CNV" } else { "TIT" }
        // The cutoff is looked up by type in ApiClient.accountData.times. If the account data or
        // the matching entry is missing, time is null.
        val time = ApiClient.accountData?.times?.find { x -> x.type == timeType }
        val horaAtual = FormatUtils.formatDate("HH:mm:ss", Date())
        val prazoPagamento = FormatUtils.reformatDateTime(time?.time.toString(), "HH:mm:ss")

        // Both values are zero-padded "HH:mm:ss" strings, so comparing them as text orders them by
        // time. Example: "17:05:00" against a cutoff of "16:30:00" gives a positive result, so the
        // warning is shown.
        if (horaAtual.compareTo(prazoPagamento) > 0)
        {
            binding.activityPagamentosPasso2Conteudo.clAviso.visibility = View.VISIBLE
        }
        else {
            binding.activityPagamentosPasso2Conteudo.clAviso.visibility = View.GONE
        }
    }

    /**
     * Turns the description label into an edit field. The label and its edit icon become INVISIBLE
     * rather than GONE, so they keep their space and the layout doesn't shift. The EditText starts
     * with the label's current text and gets the keyboard.
     */
    fun showDescricaoEdit() {
        binding.activityPagamentosPasso2Conteudo.tvDescricao.visibility = View.INVISIBLE
        binding.activityPagamentosPasso2Conteudo.ivEscDescricao.visibility = View.INVISIBLE
        binding.activityPagamentosPasso2Conteudo.etDescricao.visibility = View.VISIBLE
        binding.activityPagamentosPasso2Conteudo.etDescricao.setText(binding.activityPagamentosPasso2Conteudo.tvDescricao.text)
        DeviceUtils.showKeyboard(this, binding.activityPagamentosPasso2Conteudo.etDescricao)
    }

    /**
     * Does for the amount what showDescricaoEdit does for the description. Here the text is copied
     * into etValor before the field becomes visible.
     */
    fun showValorEdit() {
        binding.activityPagamentosPasso2Conteudo.tvValor.visibility = View.INVISIBLE
        binding.activityPagamentosPasso2Conteudo.ivEscValor.visibility = View.INVISIBLE
        binding.activityPagamentosPasso2Conteudo.etValor.setText(binding.activityPagamentosPasso2Conteudo.tvValor.text)

        binding.activityPagamentosPasso2Conteudo.etValor.visibility = View.VISIBLE
        DeviceUtils.showKeyboard(this, binding.activityPagamentosPasso2Conteudo.etValor)
    }
}

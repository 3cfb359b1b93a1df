/*
 * Shows a card screen where the user enters an amount, pre-filled from the intent, alongside an
 * account balance that can be shown. onCreate looks up every required view by hand, builds
 * PixDevolver2Binding, then posts an ActivityViewSetupTask to the content layout. It also wires
 * the header icon, the amount field's editor action, the continue button and the balance eye icon
 * to listeners that are told apart by an index. The nested function classes let other code call
 * back into the screen. InitFormAction fills the amount and CloseAction closes the screen, while
 * BalanceUpdateAction and ErrorAction pass the balance request's outcome to onBalanceLoaded or
 * onBalanceError.
 */
package br.com.altelio.contadigital.ui.pix.devolver

import androidx.viewbinding.ViewBindings
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.accesscontrol.EditorActionHandler
import app.pinentry.BaseActivity2
import app.binding.BackgroundBinding
import app.binding.PixDevolver2Binding
import app.binding.StepBinding
import br.com.altelio.contadigital.R
import app.pix.devolver.ValorClickListener
import app.listeners2.ActivityViewSetupTask
import api.client.CurrencyTextWatcher
import api.client.DeviceUtils
import java.text.DecimalFormat
import java.text.Format
import java.text.NumberFormat
import java.util.Locale

class PixDevolver2ValorActivity : BaseActivity2() {
    /**
     * Assigned only after every lookup in onCreate succeeds; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PixDevolver2Binding
    /**
     * Stays null until onCreate stores the continue button's mutated background here.
     */
    var strokeBackground: GradientDrawable? = null
    /**
     * Read from the valorOriginal extra in rotinaAoAbrirNaLista, and stays 0f when that extra is
     * absent.
     */
    var originalValue = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and without attaching, so nothing is on screen until
        // setContentView adds binding.root further down.
        val view = layoutInflater.inflate(R.layout.activity_pix_devolver2_valor2, null, false)

        // Binds the layout's views by hand; the first missing view is reported below.
        var id = R.id.btContinuar
        val button = ViewBindings.findChildViewById<View>(view, R.id.btContinuar) as Button?
        if (button != null) {
            id = R.id.clConteudoLayout
            val clConteudoLayout = ViewBindings.findChildViewById<View>(view, R.id.clConteudoLayout) as ConstraintLayout?
            if (clConteudoLayout != null) {
                id = R.id.clMainCardBody
                val clMainCardBody = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody) as NestedScrollView?
                if (clMainCardBody != null) {
                    val root = view as ConstraintLayout
                    id = R.id.etValor
                    val etValor = ViewBindings.findChildViewById<View>(view, R.id.etValor) as EditText?
                    if (etValor != null) {
                        id = R.id.ivMostrarSaldo
                        val ivMostrarSaldo = ViewBindings.findChildViewById<View>(view, R.id.ivMostrarSaldo) as AppCompatImageView?
                        if (ivMostrarSaldo != null) {
                            id = R.id.layCabecalho
                            val layCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho)
                            if (layCabecalho != null) {
                                val cabecalhoBinding = BackgroundBinding.bind(layCabecalho)
                                id = R.id.layItensCabecalho
                                val layItensCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho)
                                if (layItensCabecalho != null) {
                                    val itensCabecalhoBinding = StepBinding.bind(layItensCabecalho)
                                    id = R.id.pbLoading
                                    val pbLoading = ViewBindings.findChildViewById<View>(view, R.id.pbLoading) as ProgressBar?
                                    if (pbLoading != null) {
                                        id = R.id.tvCobrarValorLabel
                                        val tvCobrarValorLabel = ViewBindings.findChildViewById<View>(view, R.id.tvCobrarValorLabel) as TextView?
                                        if (tvCobrarValorLabel != null) {
                                            id = R.id.tvLabelSaldo
                                            val tvLabelSaldo = ViewBindings.findChildViewById<View>(view, R.id.tvLabelSaldo) as TextView?
                                            if (tvLabelSaldo != null) {
                                                id = R.id.tvSaldo
                                                val tvSaldo = ViewBindings.findChildViewById<View>(view, R.id.tvSaldo) as TextView?
                                                if (tvSaldo != null) {
                                                    id = R.id.tvTexto1
                                                    val tvTexto1 = ViewBindings.findChildViewById<View>(view, R.id.tvTexto1) as TextView?
                                                    if (tvTexto1 != null) {
                                                        binding = PixDevolver2Binding(
                                                            root, button, clConteudoLayout, clMainCardBody,
                                                            root, etValor, ivMostrarSaldo, cabecalhoBinding,
                                                            itensCabecalhoBinding, pbLoading, tvCobrarValorLabel,
                                                            tvLabelSaldo, tvSaldo, tvTexto1
                                                        )
                                                        setContentView(binding.root)

                                                        ((binding.layItensCabecalho as StepBinding).titleView as TextView).text =
                                                            getString(R.string.pix_devolver_txt13)
                                                        val drawable = ContextCompat.getDrawable(this, R.drawable.rounded_button_stroke_emprestimo_azul)!!
                                                        // mutate() gives this button its own drawable state,
                                                        // so changes made through strokeBackground do not
                                                        // reach other views that load the same drawable
                                                        // resource.
                                                        strokeBackground = drawable.mutate() as GradientDrawable
                                                        (binding.btContinuar as Button).background = strokeBackground

                                                        (binding.clConteudoLayout as ConstraintLayout).post(ActivityViewSetupTask(this, 15))

                                                        ((binding.layItensCabecalho as StepBinding).imageView as ImageView)
                                                            .setOnClickListener(ValorClickListener(this, 0))

                                                        (binding.etValor as EditText).setOnEditorActionListener(EditorActionHandler(this, 13))

                                                        (binding.btContinuar as Button).setOnClickListener(ValorClickListener(this, 1))
                                                        (binding.ivMostrarSaldo as AppCompatImageView)
                                                            .setOnClickListener(ValorClickListener(this, 2))
                                                        // Every lookup succeeded; the code after the nested
                                                        // ifs only runs when one of them returned null.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is updated before each lookup, so on failure it holds the id that came back null. For
        // example, a layout without etValor produces a message with etValor's full resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** Fills the amount field from the intent extras and opens the keyboard on it. */
    fun rotinaAoAbrirNaLista() {
        // A missing extra reads as 0f, so the field then shows a zero amount.
        val value = intent.getFloatExtra("valor", 0f)
        originalValue = intent.getFloatExtra("valorOriginal", 0f)

        val etValor = binding.etValor as EditText
        // Both watchers are added before setText below, so they also see the initial text, and
        // TextView calls them in the order added: CurrencyTextWatcher first, then
        // PixDevolver2ValorWatcher.
        etValor.addTextChangedListener(
            CurrencyTextWatcher(etValor, null)
        )
        (binding.etValor as EditText).addTextChangedListener(PixDevolver2ValorWatcher(this))

        val amount: Double? = value.toDouble()
        val formatted = if (amount == null) {
            "R$ 0,00"
        } else {
            // With the pt-BR locale, 12.5f comes out like R$ 12,50, with comma decimals and dot
            // grouping. If formatting throws, the field is set to empty text instead.
            try {
                NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(amount)
            } catch (e: Exception) {
                ""
            }
        }
        (binding.etValor as EditText).setText(formatted)

        val valueField = binding.etValor as EditText
        // Moves the cursor past the last character, so typing continues from the end of the
        // formatted amount.
        valueField.setSelection(valueField.length())
        DeviceUtils.showKeyboard(this, binding.etValor as EditText)
    }

    /** Hides the keyboard and closes the screen. */
    fun fechar() {
        DeviceUtils.hideKeyboard(this)
        finish()
    }

    /** Shows the loaded account balance. */
    fun onBalanceLoaded(saldo: Number) {
        // The balance result can arrive after the screen started closing, so views are touched
        // only while the activity is still alive.
        if (!isFinishing && !isDestroyed) {
            (binding.pbLoading as ProgressBar).visibility = View.GONE
            // Grouping and decimal symbols come from the default locale. For example, 1234.5 under
            // a pt-BR locale gives R$ 1.234,50, always with two decimals and at least one integer
            // digit.
            val formatter: Format = DecimalFormat("R$ ###,###,###,##0.00")
            binding.tvSaldo.text = formatter.format(saldo)
            (binding.ivMostrarSaldo as AppCompatImageView).setImageResource(R.mipmap.ic_eye_off)
        }
    }

    /** Hides the loading indicator after the balance request failed. */
    fun onBalanceError(exception: Exception?) {
        (binding.pbLoading as ProgressBar).visibility = View.GONE
    }

    /** Runs once the card has slid in: fills the amount field. */
    class InitFormAction(val activity: PixDevolver2ValorActivity) : () -> Unit {
        override fun invoke() {
            activity.rotinaAoAbrirNaLista()
        }
    }

    /** Runs once the card has slid out. */
    class CloseAction(val activity: PixDevolver2ValorActivity) : () -> Unit {
        override fun invoke() {
            activity.fechar()
        }
    }

    /**
     * Wraps onBalanceLoaded as a (Number) -> Unit function object, so the balance request can
     * report its value straight into this screen.
     */
    class BalanceUpdateAction(val activity: PixDevolver2ValorActivity) : (Number) -> Unit {
        override fun invoke(saldo: Number) {
            activity.onBalanceLoaded(saldo)
        }
    }

    /**
     * Wraps onBalanceError as an (Exception?) -> Unit; a null exception is passed through
     * unchanged.
     */
    class ErrorAction(val activity: PixDevolver2ValorActivity) : (Exception?) -> Unit {
        override fun invoke(exception: Exception?) {
            activity.onBalanceError(exception)
        }
    }

    /**
     * Back does not finish the activity directly; it clicks the header icon, so both paths run
     * that icon's ValorClickListener.
     */
    override fun onBackPressed() {
        ((binding.layItensCabecalho as StepBinding).imageView as ImageView).performClick()
    }

    /**
     * Both status-bar hooks of BaseActivity2 answer false for this screen; useLightStatusBar below
     * does the same.
     */
    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }
}

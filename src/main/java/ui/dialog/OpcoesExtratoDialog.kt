/*
 * Shows a full-screen filter dialog for a statement listing, with radio groups for transaction
 * type, entry kind and period, plus a custom date range chosen through a date picker. The caller
 * fills the public fields with the current choices before the view is created. onCreateView checks
 * the matching radio buttons, and each group's listener writes the user's new choice back into
 * those same fields. The date views open showDatePicker, which stores the picked date in a field
 * and shows it in the view. The filter button passes the field values to the host through
 * FiltroListener and then closes the dialog.
 */
package ui.dialog

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityPixDevolver5ComprovanteBinding
import br.com.altelio.contadigital.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class OpcoesExtratoDialog : AppCompatDialogFragment() {

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun showDatePicker(isStartPicked: Boolean, startView: TextView, endView: TextView){

        val calendar = Calendar.getInstance()
        val startAux = Calendar.getInstance()
        val endAux = Calendar.getInstance()


        /** Iniciando o calendar com a data atual do picker */
        if(isStartPicked){
            // Both date fields are lateinit, so they must be set before a picker is opened or an
            // UninitializedPropertyAccessException is thrown.
            calendar.time = mFiltroDataIni
        }
        else{
            calendar.time = mFiltroDataFim
        }

        val picker = DatePickerDialog(requireContext(),
            R.style.DialogTheme, { _, year, month, day ->
                val df = SimpleDateFormat("dd/MM/yyyy")
                // The same calendar is reused below after its fields seed the picker, so when this
                // callback runs it holds the current time minus 365 days. set replaces only year,
                // month and day, so the stored date keeps the current clock time. The month is
                // zero-based in both the callback and Calendar, so it passes through unchanged.
                calendar.set(year, month, day)

                if(isStartPicked) {
                    mFiltroDataIni = calendar.time
                    startView.text = df.format(mFiltroDataIni)
                    startAux.time = mFiltroDataIni
                    endAux.time = mFiltroDataIni
                    endAux.add(Calendar.DAY_OF_YEAR, 230)
                }
                else {
                    mFiltroDataFim = calendar.time
                    endView.text = df.format(mFiltroDataFim)
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        /** Limita o picker entre 365 dias atrás e 30 dias à frente */
        calendar.time = Date()
        // Both bounds are counted from the moment the picker opens, giving a window of 395 days:
        // now minus 365 up to now plus 30.
        calendar.add(Calendar.DAY_OF_YEAR, 30)
        picker.datePicker.maxDate = calendar.timeInMillis
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_YEAR, -365)
        picker.datePicker.minDate = calendar.timeInMillis

        picker.show()
    }

    interface FiltroListener {
        /**
         * Called once per press of the filter button, just before the dialog closes. tipoTransacao
         * is null when the dialog was opened without a transaction type.
         */
        fun onFiltroAplicado(tipoTransacao: OpcoesExtratoDialog.TipoTransacao?, tipoLancamento: OpcoesExtratoDialog.OpcaoLancamento, tipoPeriodo: OpcoesExtratoDialog.OpcaoPeriodo, dataInicio: Date, dataFim: Date)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement FiltroListener, or this cast throws
        // ClassCastException at attach time.
        listener =  context as FiltroListener
    }

    lateinit var listener: FiltroListener

    /**
     * Leaving this null hides the transaction type section, and no listener is attached, so it
     * stays null in the callback.
     */
    var tipoTransacao: TipoTransacao? = null
    lateinit var mOpcaoLancamento: OpcaoLancamento
    lateinit var mOpcaoPeriodo: OpcaoPeriodo
    /**
     * Read when the custom period is preselected, when a picker opens and when filtering, so both
     * dates must be set before any of these.
     */
    lateinit var mFiltroDataIni: Date
    lateinit var mFiltroDataFim: Date

    companion object{
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ActivityPixDevolver5ComprovanteBinding

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the dialog be added even after the manager has saved its
        // state. An IllegalStateException thrown here is ignored, and then the dialog is not
        // shown.
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException){}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.dialog_opcoes_extrato, container, false)
        binding = ActivityPixDevolver5ComprovanteBinding.bind(view)


        // Each group is checked before its listener is attached, so restoring the initial choice
        // does not run the listener.
        if(tipoTransacao!=null) {
            when(tipoTransacao){
                TipoTransacao.Tudo -> binding.rgTiposTransacao.check(binding.rbTodas.id)
                TipoTransacao.Transferencia -> binding.rgTiposTransacao.check(binding.rbTransferencia.id)
                TipoTransacao.Recarga -> binding.rgTiposTransacao.check(binding.rbRecarga.id)
                TipoTransacao.Pagamento -> binding.rgTiposTransacao.check(binding.rbPagamento.id)
                TipoTransacao.Cartao -> binding.rgTiposTransacao.check(binding.rbCartao.id)
                TipoTransacao.Pix -> binding.rgTiposTransacao.check(binding.rbPix.id)
                else -> {}
            }
            binding.rgTiposTransacao.setOnCheckedChangeListener{ l->
                tipoTransacao = when(l){
                    binding.rbTodas.id -> TipoTransacao.Tudo
                    binding.rbTransferencia.id -> TipoTransacao.Transferencia
                    binding.rbRecarga.id -> TipoTransacao.Recarga
                    binding.rbPagamento.id -> TipoTransacao.Pagamento
                    binding.rbCartao.id -> TipoTransacao.Cartao
                    binding.rbPix.id -> TipoTransacao.Pix
                    else -> null
                }
            }
        } else {
            binding.tvSubtitulo1.visibility = View.GONE
            binding.clTiposTransacao.visibility = View.GONE
        }

        // The caller must initialize this field before the view is created. An unknown id in the
        // listener below falls back to Tudo.
        when(mOpcaoLancamento){
            OpcaoLancamento.Tudo -> binding.rgTiposLancamento.check(binding.rbTudo.id)
            OpcaoLancamento.Entrada -> binding.rgTiposLancamento.check(binding.rbEntrada.id)
            OpcaoLancamento.Saida -> binding.rgTiposLancamento.check(binding.rbSaida.id)
            OpcaoLancamento.Agendado -> binding.rgTiposLancamento.check(binding.rbAgendado.id)
            else -> {}
        }
        binding.rgTiposLancamento.setOnCheckedChangeListener{ l->
            mOpcaoLancamento = when(l){
                binding.rbTudo.id -> OpcaoLancamento.Tudo
                binding.rbEntrada.id -> OpcaoLancamento.Entrada
                binding.rbSaida.id -> OpcaoLancamento.Saida
                binding.rbAgendado.id -> OpcaoLancamento.Agendado
                else -> OpcaoLancamento.Tudo
            }
        }

        // Only the custom period fills in the date views and shows the custom section here; the
        // preset periods leave the section as the layout defines it.
        when(mOpcaoPeriodo){
            OpcaoPeriodo.Dias5 -> binding.rgTiposPeriodo.check(binding.rb5Dias.id)
            OpcaoPeriodo.Dias10 -> binding.rgTiposPeriodo.check(binding.rb10Dias.id)
            OpcaoPeriodo.Dias60 -> binding.rgTiposPeriodo.check(binding.rb60Dias.id)
            OpcaoPeriodo.Personalizado -> {
                binding.rgTiposPeriodo.check(binding.rbPeriodoPersonalizado.id)
                val df: DateFormat = SimpleDateFormat("dd/MM/yyyy")
                binding.tvInicio.text = df.format(mFiltroDataIni)
                binding.tvFim.text = df.format(mFiltroDataFim)
                binding.segPeriodoPersonalizado.visibility = View.VISIBLE
            }
            else -> {}
        }
        // An unknown id falls back to Dias10.
        binding.rgTiposPeriodo.setOnCheckedChangeListener { l->
            mOpcaoPeriodo = when(l){
                binding.rb5Dias.id -> OpcaoPeriodo.Dias5
                binding.rb10Dias.id -> OpcaoPeriodo.Dias10
                binding.rb60Dias.id -> OpcaoPeriodo.Dias60
                binding.rbPeriodoPersonalizado.id -> OpcaoPeriodo.Personalizado
                else -> OpcaoPeriodo.Dias10
            }
        }
        // The period's own listener also sets the range's dates and shows the custom dates' fields.
        binding.rgTiposPeriodo.listener = RadioCheckedListener(this, 2)


        binding.tvInicio.setOnClickListener {
            showDatePicker(true, binding.tvInicio, binding.tvFim)

        }
        binding.tvFim.setOnClickListener {
            showDatePicker(false, binding.tvInicio, binding.tvFim)
        }
        binding.btLimpar.setOnClickListener {
            binding.rgTiposLancamento.check(binding.rbTudo.id)
            binding.rgTiposTransacao.check(binding.rbTodas.id)
            // Clearing resets the entry kind and transaction type to their all-inclusive options,
            // but it selects the custom period, not a preset. The transaction group is checked
            // even when it is hidden.
            binding.rgTiposPeriodo.check(binding.rbPeriodoPersonalizado.id)
        }
        binding.btFiltrar.setOnClickListener {
            // The dates are read back from the text views only while the custom range section is
            // visible. Otherwise, the dates of the preset period (set by its listener) are passed.
            if(binding.segPeriodoPersonalizado.isVisible==true){
                val format: DateFormat = SimpleDateFormat("dd/MM/yyyy")
                // Parsing the dd/MM/yyyy text drops the time of day. Dates sent from here are
                // therefore at midnight in the default time zone, unlike the dates a picker stores
                // directly.
                mFiltroDataIni = format.parse(binding.tvInicio.text as String)!!
                mFiltroDataFim = format.parse(binding.tvFim.text as String)!!
            }
            listener.onFiltroAplicado(tipoTransacao, mOpcaoLancamento, mOpcaoPeriodo, mFiltroDataIni, mFiltroDataFim)
            dismiss()
        }
        binding.ivFechar.setOnClickListener {
            dismiss()
        }

        // Asks for a window without a title bar once the fragment's lifecycle reaches CREATED.
        lifecycleScope.launchWhenCreated {
            requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        lifecycleScope.launchWhenStarted {
            val d = requireDialog()
            d.window?.let {
                // A value of 0 with the window's current flags as the mask clears every flag that
                // is set on the window at this point.
                it.setFlags(0, it.attributes.flags)
            }
            setStyle(STYLE_NO_FRAME, android.R.style.Theme)
            isCancelable = true

            // Stretches the dialog window to the full screen width and height once the fragment
            // has started.
            d.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        return binding.root
    }

    /**
     * Entry kinds that match the buttons of rgTiposLancamento one to one.
     */
    enum class OpcaoLancamento{
        Tudo,
        Entrada,
        Saida,
        Agendado
    }
    /**
     * Transaction types that match the buttons of rgTiposTransacao one to one.
     */
    enum class TipoTransacao{
        Tudo,
        Transferencia,
        Recarga,
        Pagamento,
        Cartao,
        Pix
    }
    /**
     * Periods that match the buttons of rgTiposPeriodo; Personalizado is the one that uses
     * mFiltroDataIni and mFiltroDataFim as typed by the user.
     */
    enum class OpcaoPeriodo{
        Dias5,
        Dias10,
        Dias60,
        Personalizado
    }
}

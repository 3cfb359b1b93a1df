package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import br.com.altelio.contadigital.R

/*
 * Bindings of the PIX transfer-by-account and withdrawal screens. Each looks its views up by id in
 * the inflated layout, under the names the screens' listeners read; a missing id throws at once.
 */

/** Fails with the id's name, as the generated bindings do. */
internal fun <T : View> View.required(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** activity_pix_transferir_com_conta_para_quem: the three kinds of receiver. */
class PixParaQuemBinding(val rootView: ConstraintLayout) : ViewBinding {
    val contentLayout: ConstraintLayout = rootView.required(R.id.clMainLayout)
    val scrollView: NestedScrollView = rootView.required(R.id.clMainCardBody)
    val ownAccountOption: TextView = rootView.required(R.id.tvMinhaConta)
    val personOption: TextView = rootView.required(R.id.tvPessoaFisica)
    val companyOption: TextView = rootView.required(R.id.tvPessoaJuridica)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = PixParaQuemBinding(
            inflater.inflate(R.layout.activity_pix_transferir_com_conta_para_quem, null, false) as ConstraintLayout)
    }
}

/** One labelled text field and a continue button (name, CPF/CNPJ). */
class PixCampoBinding(val rootView: ConstraintLayout) : ViewBinding {
    val footerLayout: ConstraintLayout = rootView.required(R.id.clMainLayout)
    val scrollView: NestedScrollView = rootView.required(R.id.clMainCardBody)
    val labelText: TextView = rootView.required(R.id.tvLabelCampo)
    val inputField: EditText = rootView.required(R.id.etCampo)
    val nextButton: Button = rootView.required(R.id.btContinuar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, layout: Int) =
            PixCampoBinding(inflater.inflate(layout, null, false) as ConstraintLayout)
    }
}

/** activity_pix_transferir_banco: the bank search field, whose matches drop down under it. */
class PixBancoBinding(val rootView: ConstraintLayout) : ViewBinding {
    val footerLayout: ConstraintLayout = rootView.required(R.id.clMainLayout)
    val scrollView: NestedScrollView = rootView.required(R.id.clMainCardBody)
    val inputField: EditText = rootView.required(R.id.etPesquisa)
    val nextButton: Button = rootView.required(R.id.btContinuar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = PixBancoBinding(
            inflater.inflate(R.layout.activity_pix_transferir_banco, null, false) as ConstraintLayout)
    }
}

/**
 * activity_pix_transferir_conta_agencia. As its listeners read it, confirmButton is the account
 * number field and actionButton the agency field.
 */
class PixContaAgenciaBinding(val rootView: ConstraintLayout) : ViewBinding {
    val secondaryButton: ConstraintLayout = rootView.required(R.id.clMainLayout)
    val scrollContainer: NestedScrollView = rootView.required(R.id.clMainCardBody)
    val actionButton: EditText = rootView.required(R.id.etAgencia)
    val confirmButton: EditText = rootView.required(R.id.etConta)
    val continueButton: Button = rootView.required(R.id.btContinuar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = PixContaAgenciaBinding(
            inflater.inflate(R.layout.activity_pix_transferir_conta_agencia, null, false) as ConstraintLayout)
    }
}

/** activity_pix_transferir_tipo_conta: the four account types. */
class PixTipoContaBinding(val rootView: ConstraintLayout) : ViewBinding {
    val buttonView: ConstraintLayout = rootView.required(R.id.clMainLayout)
    val secondInput: NestedScrollView = rootView.required(R.id.clMainCardBody)
    val checkingOption: TextView = rootView.required(R.id.tvContaCorrente)
    val savingsOption: TextView = rootView.required(R.id.tvContaPoupanca)
    val salaryOption: TextView = rootView.required(R.id.tvContaSalario)
    val paymentOption: TextView = rootView.required(R.id.tvContaPagamento)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = PixTipoContaBinding(
            inflater.inflate(R.layout.activity_pix_transferir_tipo_conta, null, false) as ConstraintLayout)
    }
}

/**
 * activity_pix_transferir_valor: amount field and balance. footerLayout is the eye icon and
 * panelView the balance's progress bar, as the listeners read them.
 */
class PixValorBinding(val rootView: ConstraintLayout) : ViewBinding {
    val contentLayout: ConstraintLayout = rootView.required(R.id.clMainLayout)
    val scrollView: NestedScrollView = rootView.required(R.id.clMainCardBody)
    val inputView: View = rootView.required(R.id.etValor)
    val subtitleText: TextView = rootView.required(R.id.tvSaldo)
    val panelView: ProgressBar = rootView.required(R.id.pbSaldo)
    val footerLayout: AppCompatImageView = rootView.required(R.id.ivMostrarSaldo)
    val receiverText: TextView = rootView.required(R.id.tvNome)
    val nextButton: Button = rootView.required(R.id.btContinuar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = PixValorBinding(
            inflater.inflate(R.layout.activity_pix_transferir_valor, null, false) as ConstraintLayout)
    }
}

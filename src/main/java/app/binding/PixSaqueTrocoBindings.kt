package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import br.com.altelio.contadigital.R

/*
 * Bindings of the PIX withdrawal (saque) and change (troco) screens, under the names their listeners
 * read. The receiver's data views (tvNome, tvInstituicao, tvValor) are shared by all four layouts.
 */

/**
 * activity_pix_saque: a withdrawal whose amount may be typed (secondInputField), with a message
 * (firstInputField, shown after editing in fifthIcon, also read as titleText) and the balance
 * (fourthIcon, eye secondImage, progressBar).
 */
class PixSaqueBinding(val rootView: ConstraintLayout) : ViewBinding {
    val formLayout: ConstraintLayout = rootView.required(R.id.clMainLayout)
    val scrollBody: NestedScrollView = rootView.required(R.id.clMainCardBody)
    val nameText: TextView = rootView.required(R.id.tvNome)
    val institutionText: TextView = rootView.required(R.id.tvInstituicao)
    val firstInputField: EditText = rootView.required(R.id.etDescricao)
    val fifthIcon: TextView = rootView.required(R.id.tvDescricao)
    val titleText: TextView = fifthIcon
    val firstImage: ImageView = rootView.required(R.id.ivEscDescricao)
    val secondInputField: EditText = rootView.required(R.id.etValor)
    val fourthIcon: TextView = rootView.required(R.id.tvSaldo)
    val secondImage: AppCompatImageView = rootView.required(R.id.ivMostrarSaldo)
    val progressBar: ProgressBar = rootView.required(R.id.pbSaldo)
    val inputButton: Button = rootView.required(R.id.btContinuar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            PixSaqueBinding(inflater.inflate(R.layout.activity_pix_saque, null, false) as ConstraintLayout)
    }
}

/**
 * activity_pix_saque_sem_valor: the amount to withdraw is typed (secondaryButton, the field),
 * with the balance (labelFive, eye mainView, progress footerView).
 */
class PixSaqueSemValorBinding(val rootView: ConstraintLayout) : ViewBinding {
    val contentLayout: ConstraintLayout = rootView.required(R.id.clMainLayout)
    val scrollView: NestedScrollView = rootView.required(R.id.clMainCardBody)
    val nameText: TextView = rootView.required(R.id.tvNome)
    val institutionText: TextView = rootView.required(R.id.tvInstituicao)
    val secondaryButton: EditText = rootView.required(R.id.etValor)
    val labelFive: TextView = rootView.required(R.id.tvSaldo)
    val mainView: AppCompatImageView = rootView.required(R.id.ivMostrarSaldo)
    val footerView: ProgressBar = rootView.required(R.id.pbSaldo)
    val actionButton: Button = rootView.required(R.id.btContinuar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = PixSaqueSemValorBinding(
            inflater.inflate(R.layout.activity_pix_saque_sem_valor, null, false) as ConstraintLayout)
    }
}

/**
 * activity_pix_saque_com_valor: the amount comes in the code (valueText), with the balance
 * (labelSix, eye secondaryButton, progress mainView).
 */
class PixSaqueComValorBinding(val rootView: ConstraintLayout) : ViewBinding {
    val contentLayout: ConstraintLayout = rootView.required(R.id.clMainLayout)
    val scrollView: NestedScrollView = rootView.required(R.id.clMainCardBody)
    val nameText: TextView = rootView.required(R.id.tvNome)
    val institutionText: TextView = rootView.required(R.id.tvInstituicao)
    val valueText: TextView = rootView.required(R.id.tvValor)
    val labelSix: TextView = rootView.required(R.id.tvSaldo)
    val secondaryButton: AppCompatImageView = rootView.required(R.id.ivMostrarSaldo)
    val mainView: ProgressBar = rootView.required(R.id.pbSaldo)
    val actionButton: Button = rootView.required(R.id.btContinuar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = PixSaqueComValorBinding(
            inflater.inflate(R.layout.activity_pix_saque_com_valor, null, false) as ConstraintLayout)
    }
}

/**
 * activity_pix_troco: a purchase with change. The message field is messageInput (also
 * firstInputField), shown after editing in messageText (titleText) with editMessageIcon
 * (firstImage); the change amount is amountInput (valueField), the total totalText.
 */
class PixTrocoBinding(val rootView: ConstraintLayout) : ViewBinding {
    val contentLayout: ConstraintLayout = rootView.required(R.id.clMainLayout)
    val scrollView: NestedScrollView = rootView.required(R.id.clMainCardBody)
    val nameText: TextView = rootView.required(R.id.tvNome)
    val institutionText: TextView = rootView.required(R.id.tvInstituicao)
    val purchaseText: TextView = rootView.required(R.id.tvValor)
    val messageInput: EditText = rootView.required(R.id.etDescricao)
    val firstInputField: EditText = messageInput
    val messageText: TextView = rootView.required(R.id.tvDescricao)
    val titleText: TextView = messageText
    val editMessageIcon: AppCompatImageView = rootView.required(R.id.ivEscDescricao)
    val firstImage: AppCompatImageView = editMessageIcon
    val amountInput: EditText = rootView.required(R.id.etValor)
    val valueField: EditText = amountInput
    val totalText: TextView = rootView.required(R.id.tvTotal)
    val balanceText: TextView = rootView.required(R.id.tvSaldo)
    val balanceVisibilityIcon: AppCompatImageView = rootView.required(R.id.ivMostrarSaldo)
    val balanceProgress: ProgressBar = rootView.required(R.id.pbSaldo)
    val inputButton: Button = rootView.required(R.id.btContinuar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            PixTrocoBinding(inflater.inflate(R.layout.activity_pix_troco, null, false) as ConstraintLayout)
    }
}

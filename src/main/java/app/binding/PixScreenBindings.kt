package app.binding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

/*
 * Bindings that the PIX transfer, payment and receipt screens build from their own layouts, with
 * the views in the order the screens pass them.
 */

/** activity_pix_transferir_com: the three ways to transfer. clRoot is the root again. */
class PixComBinding(
    val root: ConstraintLayout,
    val clAgenciaConta: ConstraintLayout,
    val clChavePix: ConstraintLayout,
    val clMainCardBody: NestedScrollView,
    val clRoot: ConstraintLayout,
    val tvFavoritosPix: TextView,
) {
    // The setup task's names for the slide's two views.
    val startView get() = clRoot
    val endView get() = clMainCardBody
}

/**
 * Two layouts share this binding: the PIX key recipient screen (activity_pix_transferir_com_chave_para_quem)
 * and the favourite confirmation (ConferenciaFavoritoActivity). Each constructor fills its own
 * screen's views.
 */
class PixKeyRecipientBinding {
    lateinit var root: ConstraintLayout
    lateinit var clMainCardBody: NestedScrollView
    lateinit var layCabecalho: BackgroundBinding
    lateinit var layItensCabecalho: StepBinding

    // Key recipient screen
    lateinit var btContinuar: Button
    lateinit var clConteudoLayout: ConstraintLayout
    lateinit var clParaQuem: ConstraintLayout
    lateinit var etChave: EditText
    lateinit var tvDocumento: TextView
    lateinit var tvErro: TextView
    lateinit var tvInstituicao: TextView
    lateinit var tvLabelChave: TextView
    lateinit var tvLabelDocumento: TextView
    lateinit var tvLabelInstituicao: TextView
    lateinit var tvLabelNome: TextView
    lateinit var tvLabelParaQuem: TextView
    lateinit var tvNome: TextView
    lateinit var tvTexto1: TextView
    lateinit var tvTipoChave: TextView
    /** The key-type list hides the recipient panel and the error under these names. */
    val layoutAviso get() = clParaQuem
    val tvMensagem get() = tvErro
    // The setup task's names for the slide's views.
    val primaryView get() = clConteudoLayout
    val secondaryView get() = clMainCardBody

    // Favourite confirmation
    lateinit var btnSend: Button
    lateinit var btnCancel: Button
    lateinit var tvAgencia: TextView
    lateinit var tvCpf: TextView
    lateinit var tvConta: TextView
    lateinit var tvCliente: TextView
    lateinit var tvTipoTitularidade: TextView
    lateinit var tvTitleAgencia: TextView
    lateinit var tvTitleCpf: TextView
    lateinit var tvTitleInstituicao: TextView
    lateinit var tvTitleNome: TextView
    lateinit var tvTitleTitularidade: TextView
    lateinit var tvWarning: TextView

    constructor(
        root: ConstraintLayout, btContinuar: Button, clMainCardBody: NestedScrollView, clConteudoLayout: ConstraintLayout,
        clParaQuem: ConstraintLayout, etChave: EditText, layCabecalho: BackgroundBinding, layItensCabecalho: StepBinding,
        tvDocumento: TextView, tvErro: TextView, tvInstituicao: TextView, tvLabelChave: TextView,
        tvLabelDocumento: TextView, tvLabelInstituicao: TextView, tvLabelNome: TextView, tvLabelParaQuem: TextView,
        tvNome: TextView, tvTexto1: TextView, tvTipoChave: TextView,
    ) {
        this.root = root; this.btContinuar = btContinuar; this.clMainCardBody = clMainCardBody
        this.clConteudoLayout = clConteudoLayout; this.clParaQuem = clParaQuem; this.etChave = etChave
        this.layCabecalho = layCabecalho; this.layItensCabecalho = layItensCabecalho; this.tvDocumento = tvDocumento
        this.tvErro = tvErro; this.tvInstituicao = tvInstituicao; this.tvLabelChave = tvLabelChave
        this.tvLabelDocumento = tvLabelDocumento; this.tvLabelInstituicao = tvLabelInstituicao
        this.tvLabelNome = tvLabelNome; this.tvLabelParaQuem = tvLabelParaQuem; this.tvNome = tvNome
        this.tvTexto1 = tvTexto1; this.tvTipoChave = tvTipoChave
    }

    constructor(
        root: ConstraintLayout, btnSend: Button, btnCancel: Button, clMainCardBody: NestedScrollView,
        clConteudoLayout: ConstraintLayout, layCabecalho: BackgroundBinding, layItensCabecalho: StepBinding,
        tvAgencia: TextView, tvCpf: TextView, tvConta: TextView, tvInstituicao: TextView, tvCliente: TextView,
        tvTipoTitularidade: TextView, tvTitleAgencia: TextView, tvTitleCpf: TextView, tvTitleInstituicao: TextView,
        tvTitleNome: TextView, tvTitleTitularidade: TextView, tvWarning: TextView,
    ) {
        this.root = root; this.btnSend = btnSend; this.btnCancel = btnCancel; this.clMainCardBody = clMainCardBody
        this.clConteudoLayout = clConteudoLayout; this.layCabecalho = layCabecalho; this.layItensCabecalho = layItensCabecalho
        this.tvAgencia = tvAgencia; this.tvCpf = tvCpf; this.tvConta = tvConta; this.tvInstituicao = tvInstituicao
        this.tvCliente = tvCliente; this.tvTipoTitularidade = tvTipoTitularidade; this.tvTitleAgencia = tvTitleAgencia
        this.tvTitleCpf = tvTitleCpf; this.tvTitleInstituicao = tvTitleInstituicao; this.tvTitleNome = tvTitleNome
        this.tvTitleTitularidade = tvTitleTitularidade; this.tvWarning = tvWarning
    }
}

/** activity_pix_transferir_conferencia: the payment to confirm. rootLayout is the root again. */
class PixConferenciaBinding(
    val root: ConstraintLayout, val btContinuar: Button, val clAviso: ConstraintLayout,
    val clConteudoLayout: ConstraintLayout, val clMainCardBody: NestedScrollView, val rootLayout: ConstraintLayout,
    val ivAviso: AppCompatImageView, val layCabecalho: BackgroundBinding, val layItensCabecalho: StepBinding,
    val tvAbatimento: TextView, val tvAbatimentoLabel: TextView, val tvAdicionarFavoritosPix: TextView,
    val tvBanco: TextView, val tvBancoLabel: TextView, val tvCNPJCPF: TextView, val tvCNPJCPFLabel: TextView,
    val tvDataPag: TextView, val tvDataPagLabel: TextView, val tvDesconto: TextView, val tvDescricao: TextView,
    val tvJuros: TextView, val tvJurosLabel: TextView, val tvLabelDesconto: TextView, val tvLabelDescricao: TextView,
    val tvMulta: TextView, val tvMultaLabel: TextView, val tvParaQuem: TextView, val tvParaQuemLabel: TextView,
    val tvTexto1: TextView, val tvTexto2: TextView, val tvValor: TextView, val tvValorLabel: TextView,
    val tvValorOriginal: TextView, val tvValorOriginalLabel: TextView, val tvVencimento: TextView,
    val tvVencimentoLabel: TextView,
) {
    // The listeners' and the setup task's names: the slide's two views, the star, the document.
    val contentLayout get() = clConteudoLayout
    val scrollView get() = clMainCardBody
    val bodyLayout get() = clConteudoLayout
    val actionView get() = clMainCardBody
    val favoriteText get() = tvAdicionarFavoritosPix
    val documentText get() = tvCNPJCPF
}

/** activity_pix_transferir_comprovante: the transfer receipt. rootLayout is the root again. */
class PixTransferirComprovanteBinding(
    val root: ConstraintLayout, val btCompartilhar: Button, val clConteudoLayout: ConstraintLayout,
    val clMainCardBody: NestedScrollView, val rootLayout: ConstraintLayout, val ivFecharTelaCompPix: ImageView,
    val tvAgencia: TextView, val tvAgendadoPara: TextView, val tvBeneficiario: TextView, val tvConta: TextView,
    val tvCpf: TextView, val tvCpfCnpj: TextView, val tvDescricao: TextView, val tvIdTransacao: TextView,
    val tvInstituicao: TextView, val tvInstituicaoOrigem: TextView, val tvLabelAgencia: TextView,
    val tvLabelAgendadoPara: TextView, val tvLabelBeneficiario: TextView, val tvLabelConta: TextView,
    val tvLabelCpf: TextView, val tvLabelCpfCnpj: TextView, val tvLabelDescricao: TextView,
    val tvLabelDestino: TextView, val tvLabelIdTransacao: TextView, val tvLabelInstituicao: TextView,
    val tvLabelInstituicaoOrigem: TextView, val tvLabelNome: TextView, val tvLabelOrigem: TextView,
    val tvLabelValor: TextView, val tvNome: TextView, val tvSubtitulo1: TextView, val tvSubtitulo2: TextView,
    val tvTiuloTransPix: TextView, val tvValor: TextView, val vwLinhaCinza1: View,
) {
    // The setup task's names for the slide's two views.
    val headerLayout get() = clConteudoLayout
    val actionView get() = clMainCardBody
}

/**
 * activity_pix_saque_comprovante: the withdrawal or change receipt. contentLayout is the root again;
 * primaryDocumentText is the receiver's document, secondaryDocumentText the payer's.
 */
class PixComprovanteBinding(
    val rootLayout: ConstraintLayout, val shareButton: Button, val mainCardBody: NestedScrollView,
    val contentLayout: ConstraintLayout, val closeButton: ImageView, val secondaryDocumentText: TextView,
    val primaryDocumentText: TextView, val freeFieldText: TextView, val endToEndText: TextView,
    val institutionNameText: TextView, val institutionText: TextView, val freeFieldLabel: TextView,
    val nameText: TextView, val dateText: TextView, val titleText: TextView, val valueText: TextView,
) {
    /** The setup task's name for the card body. */
    val scrollView get() = mainCardBody
}

/** activity_pix_pagar_para_quem: a QR code payment with its charge details. container is the root again. */
class PixPagarBinding(
    val rootView: ConstraintLayout, val btContinuar: Button, val clMainCardBody: NestedScrollView,
    val container: ConstraintLayout, val etDescricao: EditText, val etValor: EditText,
    val ivDataPagamento: ImageView, val ivEditarValor: ImageView, val ivEscDescricao: AppCompatImageView,
    val ivMostrarSaldo: AppCompatImageView, val layItensCabecalho: StepBinding, val pbLoading: ProgressBar,
    val tvAbatimento: TextView, val tvBanco: TextView, val tvCNPJCPF: TextView, val tvDesconto: TextView,
    val tvDescricao: TextView, val tvInfo: TextView, val tvInfo1: TextView, val tvInfo2: TextView,
    val tvInfo3: TextView, val tvInfoTitulo: TextView, val tvInformacoes: TextView, val tvJuros: TextView,
    val tvMulta: TextView, val tvPagamento: TextView, val tvParaQuem: TextView, val tvSaldo: TextView,
    val tvValor: TextView, val tvValorOriginal: TextView, val tvVencimento: TextView,
    val tvtvInformacoesLabel: TextView, val vwFocusOnly: View,
) {
    /** The setup task's name for the card body. */
    val scrollView get() = clMainCardBody
    // The listeners' names: the slide's two views, balance, document and the focus target.
    val transitionStart get() = container
    val transitionEnd get() = clMainCardBody
    val pbSaldo get() = pbLoading
    val ivEye get() = ivMostrarSaldo
    val ivEditarDescricao get() = ivEscDescricao
    val focusView get() = vwFocusOnly
    val tvDocumento get() = tvCNPJCPF
}

/**
 * activity_pix_duvidas2_conteudo: one PIX question. The screen and its setup read the views under
 * the digit names of the shrunk binding it was merged into: digit1 the card, digit2 the root,
 * digit3 the answer, digit6 the question.
 */
class PixDuvidasConteudoBinding(
    val root: ConstraintLayout, val digit1: ConstraintLayout, val digit2: ConstraintLayout,
    val layCabecalho: BackgroundBinding, val layItensCabecalho: StepBinding, val digit3: TextView,
    val digit6: TextView,
)

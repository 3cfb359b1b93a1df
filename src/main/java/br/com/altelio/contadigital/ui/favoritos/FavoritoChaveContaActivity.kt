/*
 * Builds the screen where a favourite is given either a PIX key or a bank account. onCreate
 * inflates the layout, resolves every required view by id, packs six of them into Binding and sets
 * the root as content. setupViews from the base class runs next, and only then are click listeners
 * attached. All of them are FavoritoChaveContaClickListener instances, told apart by the codes 0,
 * 1 and 2. When tipoFavorito is CONFIAVEL, the card's texts are restyled in place before the card
 * listeners are set.
 */
package br.com.altelio.contadigital.ui.favoritos

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.pinentry.BaseFavoritosActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import databinding.CabecalhoBinding
import databinding.ItensCabecalhoBinding
import app.favoritos.listeners.FavoritoChaveContaClickListener
import util.ViewUtils

class FavoritoChaveContaActivity : BaseFavoritosActivity() {

    /**
     * The two ways of adding a favourite: by PIX key (editPhoneButton) or by bank account
     * (editEndResidButton), in the card editEndCorrespButton with its texts (beneficiaryText,
     * emailText).
     */
    class Binding(
        val layout: ConstraintLayout, val editEndCorrespButton: ConstraintLayout,
        val editEndResidButton: ConstraintLayout, val editPhoneButton: ConstraintLayout,
        val beneficiaryText: TextView, val emailText: TextView
    )

    /**
     * Assigned once in onCreate; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root's XML layout params are not resolved against a
        // container; setContentView attaches it later.
        val view = layoutInflater.inflate(R.layout.activity_favorito_chave_conta, null, false)

        // Erro lançado quando uma view obrigatória não existe no layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup must succeed before the binding is built. The first missing id aborts
        // onCreate with an NPE whose message holds the package-qualified resource name, such as
        // one ending in :id/guideline_h6.
        val clConteudoLayout = ViewUtils.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout?
            ?: throw missingView(R.id.clConteudoLayout)
        val clFavAgenciaConta = ViewUtils.findChildViewById(R.id.clFavAgenciaConta, view) as ConstraintLayout?
            ?: throw missingView(R.id.clFavAgenciaConta)
        val clFavChavePix = ViewUtils.findChildViewById(R.id.clFavChavePix, view) as ConstraintLayout?
            ?: throw missingView(R.id.clFavChavePix)
        val clMainCardBody = ViewUtils.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView?
            ?: throw missingView(R.id.clMainCardBody)
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // throws ClassCastException here.
        val root = view as ConstraintLayout
        val guidelineH6 = ViewUtils.findChildViewById(R.id.guideline_h6, view) as Guideline?
            ?: throw missingView(R.id.guideline_h6)
        val guidelineH7 = ViewUtils.findChildViewById(R.id.guideline_h7, view) as Guideline?
            ?: throw missingView(R.id.guideline_h7)
        val guidelineV1 = ViewUtils.findChildViewById(R.id.guideline_v1, view) as Guideline?
            ?: throw missingView(R.id.guideline_v1)
        val guidelineV2 = ViewUtils.findChildViewById(R.id.guideline_v2, view) as Guideline?
            ?: throw missingView(R.id.guideline_v2)
        val guidelineV3 = ViewUtils.findChildViewById(R.id.guideline_v3, view) as Guideline?
            ?: throw missingView(R.id.guideline_v3)
        val guidelineV4 = ViewUtils.findChildViewById(R.id.guideline_v4, view) as Guideline?
            ?: throw missingView(R.id.guideline_v4)
        val ivFavAgenciaConta = ViewUtils.findChildViewById(R.id.ivFavAgenciaConta, view) as ImageView?
            ?: throw missingView(R.id.ivFavAgenciaConta)
        val ivFavChavePix = ViewUtils.findChildViewById(R.id.ivFavChavePix, view) as ImageView?
            ?: throw missingView(R.id.ivFavChavePix)
        val layCabecalho = ViewUtils.findChildViewById(R.id.layCabecalho, view)
            ?: throw missingView(R.id.layCabecalho)
        val cabecalho = CabecalhoBinding.bind(layCabecalho)
        val layItensCabecalho = ViewUtils.findChildViewById(R.id.layItensCabecalho, view)
            ?: throw missingView(R.id.layItensCabecalho)
        val itensCabecalho = ItensCabecalhoBinding.bind(layItensCabecalho)
        val tvFavAgenciaConta = ViewUtils.findChildViewById(R.id.tvFavAgenciaConta, view) as TextView?
            ?: throw missingView(R.id.tvFavAgenciaConta)
        val tvFavChavePix = ViewUtils.findChildViewById(R.id.tvFavChavePix, view) as TextView?
            ?: throw missingView(R.id.tvFavChavePix)
        val tvTexto1 = ViewUtils.findChildViewById(R.id.tvTexto1, view) as TextView?
            ?: throw missingView(R.id.tvTexto1)
        val tvTexto2 = ViewUtils.findChildViewById(R.id.tvTexto2, view) as TextView?
            ?: throw missingView(R.id.tvTexto2)

        // Mapping is by position: clConteudoLayout becomes the card editEndCorrespButton,
        // clFavAgenciaConta becomes editEndResidButton, clFavChavePix becomes editPhoneButton, and
        // tvTexto1 and tvTexto2 are the two texts.
        binding = Binding(root, clConteudoLayout, clFavAgenciaConta, clFavChavePix, tvTexto1, tvTexto2)
        setContentView(binding.layout)
        setupViews()

        // The header icon gets code 0 and the two option cards get 1 and 2 below, so what the
        // listener does depends on the code it was built with.
        itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(FavoritoChaveContaClickListener(this, 0))

        // Only the CONFIAVEL type changes the layout; every other type keeps the styling from XML.
        if (this@FavoritoChaveContaActivity.tipoFavorito == TipoFavoritoEnum.CONFIAVEL) {
            with(binding) {
                beneficiaryText.visibility = View.GONE
                // Given in sp, so the pixel size follows both screen density and the user's font
                // scale.
                emailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
                // Pins emailText's end edge to the card's end with no margin. The set is cloned
                // from the card's current constraints, so all other connections are kept.
                ConstraintSet().apply {
                    clone(editEndCorrespButton as ConstraintLayout)
                    connect(emailText.id, ConstraintSet.END, (editEndCorrespButton as ConstraintLayout).id, ConstraintSet.END, 0)
                    applyTo(editEndCorrespButton as ConstraintLayout)
                }.also {
                    // The margin is set after applyTo because applyTo rewrites the children's
                    // layout params from the cloned set, which would reset a margin changed
                    // earlier. 40 dp at density 2.0 gives 80 px; at 2.625 it gives exactly 105,
                    // and toInt truncates any fraction.
                    val params = emailText.layoutParams as (ViewGroup.MarginLayoutParams)
                    params.topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        40f,
                        this@FavoritoChaveContaActivity.resources.displayMetrics
                    ).toInt()
                    // Reassigning the params requests a new layout pass so the changed margin
                    // takes effect.
                    emailText.layoutParams = params
                }
            }
        }
        // Card listeners are attached for every favourite type, after any restyling above.
        binding.editPhoneButton.setOnClickListener(FavoritoChaveContaClickListener(this, 1))
        binding.editEndResidButton.setOnClickListener(FavoritoChaveContaClickListener(this, 2))
    }
}

/*
 * Shows a withdrawal whose amount comes fixed in the code. onCreate decodes the withdrawal model
 * from the JSON extra, or uses an empty one, and fills in the receiver, the institution and the
 * formatted cash, which nothing on this screen edits. The header, action and eye views get
 * PixSaqueComValorClickListener with selectors 0 to 2. A setup task is posted to run after
 * onCreate, and back replays the header click. The two balance listeners update the balance row
 * when invoked.
 */
package br.com.altelio.contadigital.ui.pix.pagar_saque_troco

import android.os.Bundle
import android.view.View
import api.client.FormatUtils
import app.binding.PixSaqueComValorBinding
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import app.pix.PixSaqueComValorClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PixSaqueTrocoModel
import com.google.gson.Gson

/**
 * PIX withdrawal from a static QR code that carries the amount ("pixSaqueTroco").
 */
class PixSaqueComValorActivity : BaseActivity2() {

    lateinit var binding: PixSaqueComValorBinding
    lateinit var pixSaqueTroco: PixSaqueTrocoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixSaqueComValorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Gson yields null for an absent extra, so the default model keeps the later reads from
        // failing.
        pixSaqueTroco = Gson().fromJson(intent.getStringExtra("pixSaqueTroco"), PixSaqueTrocoModel::class.java) ?: PixSaqueTrocoModel()
        headerBinding().titleView.text = getString(R.string.pix_saque_title)
        binding.nameText.text = pixSaqueTroco.beneficiaryName ?: ""
        binding.institutionText.text = pixSaqueTroco.beneficiaryInstitutionName ?: ""
        binding.valueText.text = FormatUtils.formatCurrency(pixSaqueTroco.cash)

        headerBinding().imageView.setOnClickListener(PixSaqueComValorClickListener(this, 0))
        binding.actionButton.setOnClickListener(PixSaqueComValorClickListener(this, 1))
        binding.secondaryButton.setOnClickListener(PixSaqueComValorClickListener(this, 2))

        // Posted so the task runs only after onCreate has returned.
        binding.rootView.post(ActivityViewSetupTask(this, 25))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /** The balance arrived: shown, and the eye closes. */
    class BalanceListener(private val activity: PixSaqueComValorActivity) : (Number) -> Unit {
        override fun invoke(saldo: Number) {
            // On success mainView is hidden, the formatted balance goes into labelSix, and the eye
            // image is set on secondaryButton, the view whose click is selector 2.
            activity.binding.mainView.visibility = View.GONE
            activity.binding.labelSix.text = FormatUtils.formatCurrency(saldo.toDouble())
            activity.binding.secondaryButton.setImageResource(R.mipmap.ic_eye_off)
        }
    }

    /** The balance could not be read. */
    class BalanceErrorListener(private val activity: PixSaqueComValorActivity) : (Exception?) -> Unit {
        override fun invoke(e: Exception?) {
            // The error path hides mainView as well, so the row leaves the same state on either
            // outcome and only the text differs.
            activity.binding.mainView.visibility = View.GONE
            activity.binding.labelSix.text = activity.getString(R.string.home_saldo_erro)
        }
    }
}

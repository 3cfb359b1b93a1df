package br.com.altelio.contadigital.ui.pix.meuslimites

import android.os.Bundle
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity
import app.pix.limits.HomeLimitsClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.databinding.ActivityPixMeusLimitesHomeBinding

/**
 * Limits home of the Pix area: Pix limits, Pix Saque/Troco limits, trusted accounts and the night
 * period, each with its info sheet.
 */
class PixMeusLimitesHomeActivity : BaseActivity() {

    lateinit var binding: ActivityPixMeusLimitesHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPixMeusLimitesHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        itensCabecalhoModeloNovoBinding.titleView.text = getString(R.string.pix_meuslimites_title)
        binding.scrollBody.post(ActivityViewSetupTask(this, 22))

        // The listener's index picks the action: 0 leaves, odd ones open a screen, even ones an
        // info sheet (8, past the last index, is the night period's sheet).
        itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(HomeLimitsClickListener(this, 0))
        binding.btLimitesPix.setOnClickListener(HomeLimitsClickListener(this, 1))
        binding.tvInfoPix.setOnClickListener(HomeLimitsClickListener(this, 2))
        binding.btLimitesPit.setOnClickListener(HomeLimitsClickListener(this, 3))
        binding.tvInfoPit.setOnClickListener(HomeLimitsClickListener(this, 4))
        binding.btConfiaveis.setOnClickListener(HomeLimitsClickListener(this, 5))
        binding.tvInfoConfiaveis.setOnClickListener(HomeLimitsClickListener(this, 6))
        binding.btNoturno.setOnClickListener(HomeLimitsClickListener(this, 7))
        binding.tvInfoNoturno.setOnClickListener(HomeLimitsClickListener(this, 8))
    }

    override fun onBackPressed() {
        itensCabecalhoModeloNovoBinding.imageView.performClick()
    }

    /**
     * Runs once the card has slid out: the screen closes.
     */
    class AnimationCallback(val activity: PixMeusLimitesHomeActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * The info sheets only inform: their button closes them and nothing else runs.
     */
    class PixInfoDialogCallback(val activity: PixMeusLimitesHomeActivity) : () -> Unit {
        override fun invoke() {}
    }

    class PitInfoDialogCallback(val activity: PixMeusLimitesHomeActivity) : () -> Unit {
        override fun invoke() {}
    }

    class PitInfo3DialogCallback(val activity: PixMeusLimitesHomeActivity) : () -> Unit {
        override fun invoke() {}
    }

    class NightInfoDialogCallback(val activity: PixMeusLimitesHomeActivity) : () -> Unit {
        override fun invoke() {}
    }
}

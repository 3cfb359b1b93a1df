package br.com.altelio.contadigital.ui.pix.chave

import android.content.Intent
import android.os.Bundle
import app.input.PixChave1StartClickListener
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.databinding.ActivityPixChave1StartBinding
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity

/**
 * Shown when the account has no Pix key: the card slides in and its button offers the key types.
 */
class PixChave1StartActivity : BaseActivity() {

    lateinit var binding: ActivityPixChave1StartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPixChave1StartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        itensCabecalhoModeloNovoBinding.titleView.text = getString(R.string.pix_home_chave)
        binding.scrollView.post(ActivityViewSetupTask(this, 7))

        // 0 slides the card out and leaves; 1 opens the key types sheet.
        itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(PixChave1StartClickListener(this, 0))
        binding.btCadastrar.setOnClickListener(PixChave1StartClickListener(this, 1))
    }

    override fun onBackPressed() {
        itensCabecalhoModeloNovoBinding.imageView.performClick()
    }

    /**
     * Runs once the card has slid out. The key loader cleared the task before opening this
     * screen, so the Pix home is opened first when nothing lies below.
     */
    class Callback(val activity: PixChave1StartActivity) : () -> Unit {
        override fun invoke() {
            if (activity.isTaskRoot) {
                activity.startActivity(Intent(activity, BrinoRoActivity::class.java))
            }
            activity.finish()
        }
    }
}

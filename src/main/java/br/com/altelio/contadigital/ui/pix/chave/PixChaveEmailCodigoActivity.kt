/*
 * Inflates a ProposalStatusBinding layout, passes it to BaseCardActivity's bindViews, and then
 * sets the nested label from labelText.
 */
package br.com.altelio.contadigital.ui.pix.chave

import android.os.Bundle
import app.binding.ProposalStatusBinding
import app.pinentry.BaseCardActivity

class PixChaveEmailCodigoActivity : BaseCardActivity() {

    lateinit var binding: ProposalStatusBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        this.binding = ProposalStatusBinding.inflate(layoutInflater)
        setContentView(this.binding.root)

        bindViews(this, null, this.binding, 1)

        this.binding.llTextoPar.tvLabel.text = labelText
    }
}

package br.com.altelio.contadigital.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import api.client.ApiConfig
import app.clicks.ClickHandler
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.LeadModel

/**
 * Test screen: sends a sample photo for a lead to the account-opening service and shows the lead
 * the server answers, or the error, in its title.
 */
class SandBoxActivity : BaseActivity() {

    class Binding(val root: View, val titleView: TextView, val sendButton: View)

    /** The account-opening client and the screen its callbacks report to. */
    class Repository(val client: ApiClient, val handler: AppCompatActivity)

    lateinit var binding: Binding
    lateinit var repository: Repository
    var data: LeadModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_sandbox, null, false)
        binding = Binding(root, root.findViewById(R.id.tvTitulo), root.findViewById(R.id.btEnviar))
        repository = Repository(ApiClient(ApiConfig.current.accountOpeningUrl, ApiConfig.current.accept), this)
        setContentView(root)
        binding.sendButton.setOnClickListener(ClickHandler(this, 3))
    }

    fun onLeadSelected(lead: LeadModel) {
        data = lead
        binding.titleView.text = lead.name
    }
}

/*
 * Lists the accepted terms using OnboardingViewModel.fetchTerms, whose LiveData state drives the
 * screen. Loading toggles the loading indicator, Success fills the list and Failure goes to the
 * shared response handler on legacyBridge. The layout manager is set before any state is observed,
 * so a success only needs to attach the adapter.
 */
package br.com.altelio.contadigital.ui.termos_de_uso

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.ActionClickListener
import app.options.OnboardingViewModel
import app.options.StatefulViewModel.RequestState
import app.pinentry.BaseActivity
import app.terms.TermsAdapter
import br.com.altelio.contadigital.R

/**
 * The terms the account holder accepted; a row opens the document.
 */
class ListaTermosActivity : BaseActivity() {

    class Binding(root: View) {
        val contentLayout: View = root.findViewById(R.id.clMainLayout)
        val scrollView: View = root.findViewById(R.id.clMainCardBody)
        val list: RecyclerView = root.findViewById(R.id.rvTermos)
    }

    lateinit var binding: Binding
    /**
     * Scoped to this activity by viewModels, so it is kept across configuration changes for as
     * long as the activity lives.
     */
    private val viewModel by viewModels<OnboardingViewModel>()

    /** The back arrow's slide-out ended: the screen closes. */
    class TransitionCallback(private val activity: ListaTermosActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_lista_termos, null, false)
        binding = Binding(root)
        setContentView(root)
        binding.list.layoutManager = LinearLayoutManager(this)
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(ActionClickListener(this, 27))
        // Observing with this activity as owner stops delivery once it is destroyed.
        viewModel.fetchTerms().observe(this) { state ->
            when (state) {
                is RequestState.Loading -> legacyBridge.setLoadingVisible(state.loading)
                is RequestState.Success -> state.apiResult?.data?.attributes?.let {
                    // A success whose data or attributes are null leaves the list without an
                    // adapter, so it stays empty.
                    binding.list.adapter = TermsAdapter(this, it)
                }
                is RequestState.Failure -> legacyBridge.handleResponse(state.type, state.message)
            }
        }
    }
}

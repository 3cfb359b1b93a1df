package br.com.altelio.contadigital.ui.emprestimo2

import android.os.Bundle
import api.client.DeviceUtils
import app.pinentry.BaseActivity2
import binding.ActivityEmprestimoInicioBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import app.loan.ui.LoanStepsAdapter
import api.ApiClient

class EmprestimoInicioActivity : BaseActivity2() {
    override val isDrawerEnabled = false
    override val isSwipeEnabled = false
    lateinit var mAdapter: LoanStepsAdapter

    override fun onBackPressed() {
        // While a request is running (ApiClient.isLoggedIn) the back press is swallowed.
        // super.onBackPressed is never called, so closing or paging back happens only through the
        // branch below.
        if (!ApiClient.isLoggedIn) {
            DeviceUtils.hideKeyboard(this)
            // Pages 0 and 5 close the screen, any other page steps back in the pager
            if (mAdapter.pager.currentItem == 0 || mAdapter.pager.currentItem == 5) {
                finish()
            } else LoanStepsAdapter.goBack(mAdapter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEmprestimoInicioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        headerBinding().titleView.setText(getString(R.string.emprestimo_title))
        val stringExtra = intent.getStringExtra("param")
        // A null or empty param closes the screen, and mAdapter is assigned only on this path.
        if (stringExtra != null && stringExtra.isNotEmpty()) {
            val pager = findViewById<SwipeLockableViewPager>(R.id.vpEmprestimo)
            mAdapter = LoanStepsAdapter(this, stringExtra)
            pager?.adapter = mAdapter
        } else {
            finish()
        }
    }
}

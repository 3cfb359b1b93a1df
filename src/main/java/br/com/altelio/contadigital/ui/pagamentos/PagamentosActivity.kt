package br.com.altelio.contadigital.ui.pagamentos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.home.PagamentosAdapter
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import com.google.gson.Gson

/**
 * Bill payment as one pager (PagamentosAdapter): the code, the payment data, the check and the
 * transaction password.
 */
class PagamentosActivity : BaseActivity2() {

    var adapter: PagamentosAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_pagamentos, null, false))
        val adapter = PagamentosAdapter(this)
        this.adapter = adapter
        findViewById<SwipeLockableViewPager>(R.id.viewPager).adapter = adapter
    }

    /**
     * The scanner (request 1) answers with the boleto it found, as JSON under "result".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val json = data?.getStringExtra("result")
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && json != null) {
            adapter?.let {
                it.boleto = Gson().fromJson(json, BoletoModel::class.java)
                it.checkBoleto()
            }
        }
    }

    override fun onBackPressed() {
        adapter?.let { PagamentosAdapter.goBack(it) } ?: super.onBackPressed()
    }
}

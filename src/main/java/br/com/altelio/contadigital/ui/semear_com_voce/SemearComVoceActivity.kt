/*
 * Inflates the pager layout first and only then builds SemearComVocePagerAdapter, so the adapter
 * is created after the layout is already in place; the adapter is then set on its own viewPager
 * property.
 */
package br.com.altelio.contadigital.ui.semear_com_voce

import android.os.Bundle
import app.clicks2.SemearComVocePagerAdapter
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * The seven-step pager of contracts and their payment slips (SemearComVocePagerAdapter), in
 * activity_semear_com_voce.
 */
class SemearComVoceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_semear_com_voce, null, false))
        val adapter = SemearComVocePagerAdapter(this)
        adapter.viewPager.adapter = adapter
    }
}

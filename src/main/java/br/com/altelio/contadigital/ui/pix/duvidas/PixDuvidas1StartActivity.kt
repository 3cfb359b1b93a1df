/*
 * Shows the PIX help screen. Two parallel string arrays from resources are paired into
 * PixDuvidasDataSet items and handed to a TordeBexAdapter on a RecyclerView with a linear layout.
 * The header icon and the contact text each get a TordeBexClickListener with its own selector. The
 * back press replays the header icon's click, so both ways out run the same listener.
 * TransitionEndAction finishes the activity when invoked.
 */
package br.com.altelio.contadigital.ui.pix.duvidas

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pinentry.BaseActivity2
import app.tordebex.TordeBexAdapter
import app.tordebex.TordeBexClickListener
import br.com.altelio.contadigital.R

/**
 * PIX questions: the list of questions (each opens its answer) and a way to talk to the bank.
 */
class PixDuvidas1StartActivity : BaseActivity2() {

    lateinit var binding: Binding

    /** One question and its answer. */
    class PixDuvidasDataSet(val title: String, val content: String)

    /** The screen's views. */
    class Binding(root: View) {
        /**
         * Every view is looked up in the constructor, so each of these ids must exist in the
         * inflated layout or the non-null property throws at creation.
         */
        val dataView: ConstraintLayout = root.findViewById(R.id.clMainLayout)
        val scrollView: NestedScrollView = root.findViewById(R.id.clMainCardBody)
        val list: RecyclerView = root.findViewById(R.id.rvDuvidas)
        val chatText: TextView = root.findViewById(R.id.tvFaleConosco)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_pix_duvidas1_start, null, false)
        // Binding must be built from the inflated root before setContentView or any use of
        // binding.
        binding = Binding(root)
        setContentView(root)
        headerBinding().titleView.text = getString(R.string.pix_duvidas_title)

        // The questions and answers are two arrays of the same length, read in order.
        val titles = resources.getStringArray(R.array.pix_duvidas_titulos)
        val contents = resources.getStringArray(R.array.pix_duvidas_conteudos)
        val items = ArrayList<PixDuvidasDataSet>()
        // The loop runs over titles, so contents needs at least as many entries as titles; extra
        // entries in contents are ignored.
        titles.forEachIndexed { i, title -> items.add(PixDuvidasDataSet(title, contents[i])) }
        binding.list.layoutManager = LinearLayoutManager(this)
        // The adapter receives the whole list once; the items are not changed after this point.
        binding.list.adapter = TordeBexAdapter(this, items)

        headerBinding().imageView.setOnClickListener(TordeBexClickListener(this, 0))
        binding.chatText.setOnClickListener(TordeBexClickListener(this, 1))
    }

    override fun onBackPressed() {
        // Back is not handled here. Replaying the header click lets the same selector-0 listener
        // decide how the screen closes.
        headerBinding().imageView.performClick()
    }

    /** Ends the closing slide. */
    class TransitionEndAction(private val activity: PixDuvidas1StartActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
}

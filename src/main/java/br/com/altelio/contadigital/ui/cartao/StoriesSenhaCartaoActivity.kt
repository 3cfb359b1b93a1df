package br.com.altelio.contadigital.ui.cartao

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.card.flow.StoriesSenhaCartaoAdapter
import app.pinentry.BaseActivity
import app.ui.listeners.StoryTouchListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

/**
 * Stories on how to create the card password. Each page advances by itself after 4500 ms, with one
 * progress bar per page; a tap on the right half advances, on the left half steps back.
 */
class StoriesSenhaCartaoActivity : BaseActivity() {

    lateinit var llProgressBar: LinearLayout
    lateinit var progressAnimators: List<ObjectAnimator>
    var handler: Handler? = null
    val runnable = Runnable { goNext() }
    private lateinit var pager: SwipeLockableViewPager

    fun viewPager(): SwipeLockableViewPager = pager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_stories_senha_cartao, null, false))
        pager = findViewById(R.id.viewPager)
        llProgressBar = findViewById(R.id.llProgressBar)
        val adapter = StoriesSenhaCartaoAdapter(this)
        pager.adapter = adapter
        progressAnimators = (0 until adapter.count).map { page ->
            ObjectAnimator.ofInt(llProgressBar.getChildAt(page) as ProgressBar, "progress", 0, 100).setDuration(STORY_TIME)
        }
        pager.setOnTouchListener(StoryTouchListener(this, 3))
        handler = Handler(Looper.getMainLooper())
        progressAnimators[0].start()
        handler?.postDelayed(runnable, STORY_TIME)
    }

    /**
     * Fills the current page's bar and shows the next page; after the last page the stories close.
     */
    fun goNext() {
        handler?.removeCallbacks(runnable)
        val page = pager.currentItem
        if (page + 1 < progressAnimators.size) {
            progressAnimators[page].end()
            pager.currentItem = page + 1
            progressAnimators[page + 1].start()
            handler?.postDelayed(runnable, STORY_TIME)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        handler?.removeCallbacks(runnable)
        super.onDestroy()
    }

    companion object {
        const val STORY_TIME = 4500L
    }
}

package br.com.altelio.contadigital.ui

import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.pinentry.BaseActivity
import app.ui.listeners.StoryList
import app.ui.listeners.StoryTouchListener
import br.com.altelio.contadigital.R

/**
 * Tips for photographing the document, as a story of pictures with one progress bar per page: a
 * tap on the right half goes on, on the left half goes back (StoryTouchListener 1), and each page
 * moves on by itself after 15 s. It closes after the last page.
 */
class DicasFotoDocumentoActivity : BaseActivity() {

    /** btVerStatus shows the page, tvRetorno holds the progress bars. */
    class Binding(val btVerStatus: ImageView, val tvRetorno: LinearLayout)

    lateinit var binding: Binding
    var handler: Handler? = null
    val runnable = Runnable { goNext() }
    val storyList = StoryList(
        listOf(
            StoryList.Item(R.drawable.dicas_foto_documento_1),
            StoryList.Item(R.drawable.dicas_foto_documento_2),
            StoryList.Item(R.drawable.dicas_foto_documento_3)
        )
    )
    val progressAnimators = ArrayList<ObjectAnimator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apresentacao)
        binding = Binding(findViewById(R.id.ivStory), findViewById(R.id.llProgressBar))
        for (i in 0 until storyList.size()) {
            val bar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
            bar.max = 1000
            binding.tvRetorno.addView(bar, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            progressAnimators.add(ObjectAnimator.ofInt(bar, "progress", 0, 1000).setDuration(15000))
        }
        binding.btVerStatus.setOnTouchListener(StoryTouchListener(this, 1))
        show(storyList.current())
        progressAnimators[0].start()
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(runnable, 15000)
    }

    private fun show(item: StoryList.Item) {
        binding.btVerStatus.setImageBitmap(BitmapFactory.decodeResource(resources, item.getResource()))
    }

    /**
     * Fills the bar of the page shown and shows the next page, or closes after the last.
     */
    fun goNext() {
        handler?.removeCallbacks(runnable)
        progressAnimators[storyList.getIndex()].end()
        val item = storyList.forward()
        if (item == null) {
            handler = null
            finish()
            return
        }
        show(item)
        progressAnimators[storyList.getIndex()].start()
        handler?.postDelayed(runnable, 15000)
    }

    override fun onDestroy() {
        handler?.removeCallbacks(runnable)
        progressAnimators.forEach { it.cancel() }
        super.onDestroy()
    }
}

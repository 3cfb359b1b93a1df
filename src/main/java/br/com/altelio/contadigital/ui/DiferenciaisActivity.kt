package br.com.altelio.contadigital.ui

import android.animation.ObjectAnimator
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProposalStatusBinding
import app.pinentry.BaseActivity
import app.ui.listeners.StoryList
import app.ui.listeners.StoryTouchListener
import app.ui.listeners.VideoPreparedListener
import app.ui.listeners.WindowInsetsListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.HomeActivity

/**
 * First-access intro shown once after the splash: a story of short videos, one progress bar per
 * page. A tap on the right half goes on, on the left half goes back; each page moves on by itself
 * after 15 s. After the last page (or "Pular") the pre-login home opens.
 */
class DiferenciaisActivity : BaseActivity() {

    lateinit var binding: ProposalStatusBinding
    lateinit var llProgressBar: LinearLayout
    var handler: Handler? = null
    val runnable = Runnable { goNext() }
    val storyList = StoryList(
        listOf(
            StoryList.Item(R.raw.diferenciais_1),
            StoryList.Item(R.raw.diferenciais_2),
            StoryList.Item(R.raw.diferenciais_3)
        )
    )
    val progressAnimators = ArrayList<ObjectAnimator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_diferenciais, null, false) as ConstraintLayout
        val video = root.findViewById<VideoView>(R.id.vvDiferenciais)
        llProgressBar = root.findViewById(R.id.llProgressBar)
        val touchView = root.findViewById<View>(R.id.vwToque)
        val skip = root.findViewById<TextView>(R.id.tvPular)
        binding = ProposalStatusBinding(root, skip, video, llProgressBar, touchView, 9)
        setContentView(root)
        root.setOnApplyWindowInsetsListener(WindowInsetsListener(this, 0))

        // One bar per page; the one of the page shown fills in 15 s.
        for (i in 0 until storyList.size()) {
            val bar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
            bar.max = 1000
            llProgressBar.addView(bar, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            progressAnimators.add(ObjectAnimator.ofInt(bar, "progress", 0, 1000).setDuration(15000))
        }

        // The video stays invisible until its first frame is drawn (VideoInfoListener).
        video.alpha = 0f
        video.setOnPreparedListener(VideoPreparedListener(this, 0))
        touchView.setOnTouchListener(StoryTouchListener(this, 2))
        skip.setOnClickListener { openHome() }

        handler = Handler(Looper.getMainLooper())
        play(storyList.current())
        progressAnimators[0].start()
        handler?.postDelayed(runnable, 15000)
    }

    private fun play(item: StoryList.Item) {
        val video = binding.proposalView as VideoView
        video.setVideoURI(Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${item.getResource()}"))
        video.start()
    }

    /**
     * Fills the bar of the page shown and plays the next page, or opens the home after the last.
     */
    fun goNext() {
        handler?.removeCallbacks(runnable)
        progressAnimators[storyList.getIndex()].end()
        val item = storyList.forward()
        if (item == null) {
            openHome()
            return
        }
        play(item)
        progressAnimators[storyList.getIndex()].start()
        handler?.postDelayed(runnable, 15000)
    }

    private fun openHome() {
        handler?.removeCallbacks(runnable)
        handler = null
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        handler?.removeCallbacks(runnable)
        progressAnimators.forEach { it.cancel() }
        super.onDestroy()
    }
}

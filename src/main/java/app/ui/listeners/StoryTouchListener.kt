/*
 * Handles taps on story-style screens, picking one of four host activities by the kind number
 * given at construction and casting the owner to it. Each branch reacts only to ACTION_DOWN: a tap
 * past the middle calls goNext, otherwise it cancels the pending auto-advance runnable, shows
 * another item, clears the progress bar after the current index, restarts the current animator and
 * reposts the runnable. It shares the activity's handler, runnable, progressAnimators and story
 * list or pager, whose indices must match the progress bar children.
 */
package app.ui.listeners

import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.ui.ApresentacaoActivity
import br.com.altelio.contadigital.ui.DicasFotoDocumentoActivity
import br.com.altelio.contadigital.ui.DiferenciaisActivity
import br.com.altelio.contadigital.ui.cartao.StoriesSenhaCartaoActivity

// Touching the right half advances the story; the left half steps back and restarts the progress animation.
class StoryTouchListener(
        private val owner: AppCompatActivity,
        private val kind: Int
) : View.OnTouchListener {
    /**
     * Kind 0 expects ApresentacaoActivity, 1 DicasFotoDocumentoActivity, 2 DiferenciaisActivity
     * and any other value StoriesSenhaCartaoActivity; an owner of another type makes the cast
     * throw.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val activity = owner as ApresentacaoActivity
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // The split uses integer division: a width of 1081 gives 540, and a touch at
                    // exactly 540 counts as the left half.
                    if (event.x > view.width / 2) {
                        activity.goNext()
                    } else {
                        // Removing the queued runnable first keeps the old timer from firing on
                        // top of the one posted below.
                        activity.handler?.removeCallbacks(activity.runnable)
                        // A null result means nothing to show, so the branch stops here and the
                        // timer stays cancelled.
                        val imgId = activity.storyList.next()
                        if (imgId != null) {
                            val bmp = BitmapFactory.decodeResource(activity.resources, imgId.getResource())
                            activity.binding.imageView.setImageBitmap(bmp)
                            // For index 2, child 3 and animator 3 are ended and zeroed while
                            // animator 2 restarts; a child index past the end gives null and the
                            // cast fails.
                            val progressBar = activity.binding.listView.getChildAt(
                                    activity.storyList.getIndex() + 1
                            ) as ProgressBar
                            activity.progressAnimators[activity.storyList.getIndex() + 1]
                                    .end()
                            progressBar.progress = 0
                            activity.progressAnimators[activity.storyList.getIndex()]
                                    .start()
                            // postDelayed takes milliseconds, so the runnable next fires 15
                            // seconds after this tap.
                            activity.handler?.postDelayed(
                                    activity.runnable,
                                    15000
                            )
                        }
                    }
                }
            }
            // Same flow as kind 0, with the image in btVerStatus and the bars in tvRetorno.
            1 -> {
                val activity = owner as DicasFotoDocumentoActivity
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (event.x > view.width / 2) {
                        activity.goNext()
                    } else {
                        activity.handler?.removeCallbacks(activity.runnable)
                        val imgId = activity.storyList.next()
                        if (imgId != null) {
                            val bmp = BitmapFactory.decodeResource(activity.resources, imgId.getResource())
                            activity.binding.btVerStatus.setImageBitmap(bmp)
                            val progressBar = activity.binding.tvRetorno.getChildAt(
                                    activity.storyList.getIndex() + 1
                            ) as ProgressBar
                            activity.progressAnimators[activity.storyList.getIndex() + 1]
                                    .end()
                            progressBar.progress = 0
                            activity.progressAnimators[activity.storyList.getIndex()]
                                    .start()
                            activity.handler?.postDelayed(
                                    activity.runnable,
                                    15000
                            )
                        }
                    }
                }
            }
            // Plays a video instead of a bitmap, so proposalView must be a VideoView and
            // tvStatusProposta a ViewGroup at runtime.
            2 -> {
                val activity = owner as DiferenciaisActivity
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (event.x > view.width / 2) {
                        activity.goNext()
                    } else {
                        activity.handler?.removeCallbacks(activity.runnable)
                        val imgId = activity.storyList.next()
                        if (imgId != null) {
                            // The resource id goes into an android.resource URI under this package
                            // so VideoView can load it, and start() plays at once.
                            val uri : Uri =
                                    Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${activity.packageName}/${imgId.getResource()}")
                            (activity.binding.proposalView as VideoView).setVideoURI(uri)
                            (activity.binding.proposalView as VideoView).start()
                            val progressBar = (activity.binding.tvStatusProposta as ViewGroup).getChildAt(
                                    activity.storyList.getIndex() + 1
                            ) as ProgressBar
                            activity.progressAnimators[activity.storyList.getIndex() + 1]
                                    .end()
                            progressBar.progress = 0
                            activity.progressAnimators[activity.storyList.getIndex()]
                                    .start()
                            activity.handler?.postDelayed(
                                    activity.runnable,
                                    15000
                            )
                        }
                    }
                }
            }
            else -> {
                // Moves a view pager instead of a story list and uses a 4500 ms timer.
                val activity = owner as StoriesSenhaCartaoActivity
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (event.x > view.width / 2) {
                        activity.goNext()
                    } else {
                        activity.handler?.removeCallbacks(activity.runnable)
                        // On the first page nothing changes, and with the runnable already
                        // removed, auto-advance stays stopped.
                        if (activity.viewPager().currentItem > 0) {
                            activity.viewPager().currentItem = activity.viewPager().currentItem - 1
                            // Stepping from page 3 to 2 ends and zeroes child 3 and animator 3,
                            // then restarts animator 2.
                            val progressBar = activity.llProgressBar.getChildAt(
                                    activity.viewPager().currentItem + 1
                            ) as ProgressBar
                            activity.progressAnimators[activity.viewPager().currentItem + 1]
                                    .end()
                            progressBar.progress = 0
                            activity.progressAnimators[activity.viewPager().currentItem]
                                    .start()
                            activity.handler?.postDelayed(
                                    activity.runnable,
                                    4500
                            )
                        }
                    }
                }

            }
        }
        // Returning true consumes every event, including the ignored MOVE and UP, so the view's
        // own touch handling never runs.
        return true
    }
}

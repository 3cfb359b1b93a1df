/*
 * Reacts to MediaPlayer info events for two screens, chosen by variant. On the first rendered
 * video frame, variant 0 makes the DiferenciaisActivity proposal view opaque, and any other
 * variant hides the splash status view. Returning true marks that event handled, and every other
 * event returns false.
 */
package app.ui.listeners

import android.media.MediaPlayer
import android.view.View
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.ui.DiferenciaisActivity
import br.com.altelio.contadigital.ui.SplashScreenActivity

internal class VideoInfoListener(
    private val target: BaseActivity,
    private val variant: Int
) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean = when (variant) {
        0 -> {
            val activity = target as DiferenciaisActivity

            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    (activity.binding.proposalView as View).alpha = 1.0f
                    true
                }

                else -> false
            }
        }
        else -> {
            // A target of another type throws ClassCastException here.
            val activity = target as SplashScreenActivity

            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    (activity.binding.statusView as View).visibility = View.GONE
                    true
                }

                else -> false
            }
        }
    }
}

/*
 * Once the media player is prepared, attaches a VideoInfoListener for the owning screen: kind 0
 * casts the owner to DiferenciaisActivity and passes info kind 0, any other kind casts to
 * SplashScreenActivity and passes 1.
 */
package app.ui.listeners

import android.media.MediaPlayer
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.ui.DiferenciaisActivity
import br.com.altelio.contadigital.ui.SplashScreenActivity

class VideoPreparedListener(
    private val owner: BaseActivity,
    private val kind: Int
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        when (kind) {
            0 -> {
                val activity = owner as DiferenciaisActivity
                mediaPlayer.setOnInfoListener(VideoInfoListener(activity, 0))
            }
            else -> {
                val activity = owner as SplashScreenActivity
                mediaPlayer.setOnInfoListener(VideoInfoListener(activity, 1))
            }
        }
    }
}

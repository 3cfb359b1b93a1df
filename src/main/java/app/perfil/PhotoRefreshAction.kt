/*
 * Dismiss callback of the photo dialog. If activity.selectedPhoto is set, it loads that photo into
 * the profile view cropped to a circle and removes the view's background. The dialog-open flag is
 * cleared in every case.
 */
package app.perfil

import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity

import com.bumptech.glide.Glide

import com.bumptech.glide.request.RequestOptions

class PhotoRefreshAction(
    private val activity: HomePerfilActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.selectedPhoto != null) {
            Glide.with(activity)
                .load(activity.selectedPhoto)
                .apply(
                    RequestOptions().circleCrop()
                )
                .into(activity.binding.profileBinding.photo)
            activity.binding.profileBinding.photo.background = null
        }
        activity.isPhotoDialogOpen = false
    }
}

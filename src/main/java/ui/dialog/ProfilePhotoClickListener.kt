/*
 * Routes clicks from TrocarFotoDialog by code: 0 dismisses, 1 opens the image gallery after
 * checking storage read permission, and any other code opens AlterarFotoActivity. Activity results
 * return to the fragment under request codes 2 and 1.
 */
package ui.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import br.com.altelio.contadigital.ui.base.SemearBaseActivity
import br.com.altelio.contadigital.ui.home.perfil.AlterarFotoActivity

class ProfilePhotoClickListener(private val fragment: TrocarFotoDialog, private val v:Int):
    View.OnClickListener{

    override fun onClick(v: View) {
        when(this.v){
            0 -> {
                val activity = (fragment.requireActivity() as SemearBaseActivity)
                // Dismisses only while the host activity is alive; the cast throws if it is not a
                // SemearBaseActivity.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    fragment.dismiss()
                }
            }
            1 -> {

                if (ContextCompat.checkSelfPermission(fragment.activity as Context,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission nothing is opened; the answer goes to the fragment's
                    // permission callback under request code 69.
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        69
                    )
                } else {

                    val galeria = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )

                    fragment.startActivityForResult(galeria, 2)
                }

            }
            else -> {
                val in2 = Intent(fragment.context, AlterarFotoActivity::class.java)
                fragment.startActivityForResult(in2, 1)
            }
        }
    }
}

/*
 * Dispatches clicks for a BrinoRoActivity. Each listener is bound at construction to one activity
 * and one integer action code, and onClick switches on that code. Depending on the code, it
 * finishes the screen, loads Pix keys, starts another activity, shows a bottom-sheet dialog or
 * checks the camera permission. Codes 0 to 9 each have their own branch, and every other value,
 * negative or larger, falls into the copy-and-paste branch. The listener keeps no state beyond its
 * two constructor fields, so one instance can serve repeated clicks on the same view.
 */
package app.brinoro.callbacks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import api.client.BottomSheetClickListener
import api.client.DeviceUtils
import api.client.EventClickListener
import app.input.DismissDialogClickListener
import app.input.PixKeyLoader
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar1StartActivity
import br.com.altelio.contadigital.ui.pix.copiaecola.LeitorQrCodeActivity
import br.com.altelio.contadigital.ui.pix.copiaecola.PixCola1StartActivity
import br.com.altelio.contadigital.ui.pix.duvidas.PixDuvidas1StartActivity
import br.com.altelio.contadigital.ui.pix.extrato.DaldaRixActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesHomeActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The action code is fixed per instance, so each button needs its own listener built with the
 * matching code.
 */
class BrinoRoActionListener(private val activity: BrinoRoActivity,
                            private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> { // VOLTAR
                // If this activity is the task root, finishing it alone would leave an empty task.
                // The home activity is started first so the user lands there. Otherwise finish
                // simply returns to the screen below in the back stack.
                if(activity.isTaskRoot){
                    val it = Intent(activity, HomeLogadoActivity::class.java)
                    activity.startActivity(it)
                }
                activity.finish()
            }
            1 -> {
                PixKeyLoader(activity).loadPixKeys(null)
            }
            2 -> { // INICIAR ACTIVITY PERSONALIZAR LIMITES PIX
                val it = Intent(activity, PixMeusLimitesHomeActivity::class.java)
                activity.startActivity(it)
            }
            3 -> { // ACESSO A MEUS FAVORITOS
                val it = Intent(activity, MeusFavoritosActivity::class.java)
                it.putExtra("tipoFavorito", TipoFavoritoEnum.PIX)
                // The extra key is built at runtime as "backpress" followed by the class's
                // toString text, so the receiving activity must build the same string to read the
                // origin value back.
                it.putExtra(
                    ("backpress" + MeusFavoritosActivity::class.java.toString()),
                    MeusFavoritosActivity.Origem.BrinoRo
                )
                activity.startActivity(it)
            }
            4 -> { // ACESSO DUVIDAS PIX
                val it = Intent(activity, PixDuvidas1StartActivity::class.java)
                activity.startActivity(it)
            }
            5 -> { // ACESSO EXTRATO PIX
                val it = Intent(activity, DaldaRixActivity::class.java)
                activity.startActivity(it)
            }
            6 -> { // DIALOG DE PROBLEMA PIX
                val title = activity.getString(R.string.pix_problema_txt1)
                val description = activity.getString(R.string.pix_problema_txt2)
                val btnText1 = activity.getString(R.string.pix_problema_txt6)
                // This local shadows the constructor field action for the rest of the branch. Any
                // reference to action below means this dialog option, not the click code.
                val action = BrinoRoActivity.ProblemaOption1Action(activity)
                val btnText2 = activity.getString(R.string.pix_problema_txt4)
                val action2 = BrinoRoActivity.ProblemaOption2Action(activity)
                val dialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)

                dialog.run {
                    val view = activity.layoutInflater.inflate(R.layout.dialog_pix_problema,
                            activity.findViewById<ViewGroup>(R.id.clContainer))

                    view.findViewById<ImageView>(R.id.ivFechar)
                            .setOnClickListener(DismissDialogClickListener(dialog, 17))

                    view.findViewById<ImageView>(R.id.ivImage)
                            .setImageResource(R.mipmap.ic_pix_cobrar_dialog)

                    view.findViewById<TextView>(R.id.tvTitle).text = title
                    view.findViewById<TextView>(R.id.tvMessage).apply {
                        isClickable = true
                        movementMethod = LinkMovementMethod.getInstance()
                        // The description resource contains HTML markup. The flagged fromHtml
                        // overload exists only from API 24 (N), so older devices use the
                        // one-argument form. Together with isClickable and LinkMovementMethod
                        // above, this makes links in the text tappable.
                        text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(description)
                        }
                    }

                    view.findViewById<Button>(R.id.btOption1).apply {
                        text = btnText1
                        setOnClickListener(BottomSheetClickListener(action, dialog, 3))
                    }

                    view.findViewById<Button>(R.id.btOption2).apply {
                        text = btnText2
                        setOnClickListener(EventClickListener(1, action2))
                    }

                    // Because the sheet is not cancelable, back presses and taps outside it do not
                    // close it. Only the close icon or the option listeners can.
                    setCancelable(false)
                    setContentView(view)
                    show()
                }
            }
            7 -> { // ACESSO A LEITOR QR CODE
                // The keyboard is hidden before leaving the screen, whether or not the reader is
                // opened.
                DeviceUtils.hideKeyboard(activity)
                // Without the camera permission, this click only requests it, with request code
                // 42. The reader is not opened here, so any follow-up must happen in the
                // activity's permission result handling or on a later tap.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(Manifest.permission.CAMERA),
                        42
                    )
                } else {
                    val it = Intent(activity, LeitorQrCodeActivity::class.java)
                    activity.startActivity(it)
                }
            } 
            8 -> { // ACESSO A TRANSFERÊNCIA
                // abrir activity TRANSFERENCIA...
                val intent = Intent(activity, PixTransferirComActivity::class.java)
                activity.startActivity(intent)
            }
            9 -> { // ACESSO A COBRAR
                // abrir activity COBRAR...
                val intent = Intent(activity, PixCobrar1StartActivity::class.java)
                activity.startActivity(intent)
            }
            else -> { // ACESSO A COPIA E COLA
                // abrir activity COPIA E COLA...
                val intent = Intent(activity, PixCola1StartActivity::class.java)
                // Reached for any code not listed above, including negative codes and codes above
                // 9.
                activity.startActivity(intent)
            }
        }
    }
}

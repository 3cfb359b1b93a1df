/*
 * Click listener for a bottom sheet of key types: it opens PixChave2DadosActivity with a keyType
 * extra derived from its own keyType, then dismisses the sheet.
 */
package api.client

import android.content.Intent
import android.view.View
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChave2DadosActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class KeyTypeClickListener(
    private val context: BaseActivity,
    private val dialog: BottomSheetDialog,
    private val keyType: Int
) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        // The listener's keyType maps to the extra as 0 to 0, 1 to 2, 2 to 3 and anything else to
        // 4, so the extra value 1 is never sent from here.
        when(keyType)
        {
            0 ->
            {
                val intent = Intent(context, PixChave2DadosActivity::class.java)
                intent.putExtra("keyType", 0)
                context.startActivity(intent)
                // The sheet is dismissed only after startActivity has been called.
                dialog.dismiss()
            }
            1 ->
            {
                val intent = Intent(context, PixChave2DadosActivity::class.java)
                intent.putExtra("keyType", 2)
                context.startActivity(intent)
                dialog.dismiss()
            }
            2 ->
            {
                val intent = Intent(context, PixChave2DadosActivity::class.java)
                intent.putExtra("keyType", 3)
                context.startActivity(intent)
                dialog.dismiss()
            }
            else ->
            {
                val intent = Intent(context, PixChave2DadosActivity::class.java)
                intent.putExtra("keyType", 4)
                context.startActivity(intent)
                dialog.dismiss()
            }
        }
    }
}

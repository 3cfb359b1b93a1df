package app.pinentry

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import br.com.altelio.contadigital.R

/**
 * Base of the code-entry screens (the PIX e-mail key's code): the label text the caller sends in
 * "label", and the back arrow, which closes the screen.
 */
open class BaseCardActivity : BaseActivity() {

    val labelText: String
        get() = intent.getStringExtra("label") ?: ""

    /**
     * parent null looks the views up in the whole binding.
     */
    fun bindViews(activity: AppCompatActivity, parent: ViewGroup?, binding: ViewBinding, kind: Int) {
        (parent ?: binding.root).findViewById<View>(R.id.ivVoltar)?.setOnClickListener { activity.finish() }
    }
}

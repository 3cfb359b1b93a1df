package app.pinentry

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import api.client.PasswordKeypadController
import app.binding.StepBinding
import app.clicks.ClickHandler
import br.com.altelio.contadigital.R

/**
 * Base of the password-confirmation screens (the `*Senha` screens): the transaction-password keypad
 * under the shared header. The keypad loads its digit map, asks the server for a token, encrypts the
 * typed password with the returned key and hands the result to onPasswordConfirmed, where each
 * screen sends its own request.
 */
abstract class BaseSenhaActivity : BaseActivity() {
    private var senhaBinding: SenhaBinding? = null
    lateinit var keypad: PasswordKeypadController

    /**
     * Throws until onCreate has set the content view.
     */
    fun requireBinding(): SenhaBinding = senhaBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_base_senha, null, false) as ConstraintLayout
        val keypadLayout = root.findViewById<ConstraintLayout>(R.id.includedLayout)
        // The keypad layout holds the header's back arrow and title, so it is also the header.
        val binding = SenhaBinding(root, StepBinding.bindHeader(keypadLayout))
        senhaBinding = binding
        setContentView(root)
        itensCabecalhoModeloNovoBinding = binding.includedLayout

        // The back arrow slides the keypad out and then closes the screen.
        headerBinding().imageView.setOnClickListener(ClickHandler(this, 8))

        keypad = PasswordKeypadController(this, false)
        keypad.bindViews(keypadLayout) { senha: String, token: String, mapId: Int? ->
            onPasswordConfirmed(senha, mapId ?: 0, token)
        }
    }

    /**
     * The encrypted password, the id of the digit map it was typed on and the server's token.
     */
    abstract fun onPasswordConfirmed(senha: String, authType: Int, token: String)

    class SenhaBinding(val constraintLayout: ConstraintLayout, val includedLayout: StepBinding)

    /**
     * Ends the back arrow's slide-out animation by closing the screen.
     */
    class CartaoFragmentCallback(private val activity: BaseSenhaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
}

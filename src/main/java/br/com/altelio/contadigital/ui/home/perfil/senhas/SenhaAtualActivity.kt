/*
 * Carries the password type from the intent to two places. The tips link opens the password tips
 * with a flag that tells access from transaction. The continue button opens the current-password
 * screen with the same type and closes this one. The back arrow goes to a shared click listener. A
 * setup task with code 0 is queued on the root view, so it runs after onCreate returns.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listeners2.ActionClickListener
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.acesso.ComoCriarSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaActivity

/**
 * First step of a password change ("SenhaTipo" says which one): how a good password looks, with
 * the tips screen, before the current and the new password are asked.
 */
class SenhaAtualActivity : BaseActivity() {

    /**
     * Despite the names, textView216 and inputField are the main layout and card body, and
     * btVerStatus is the continue button.
     */
    class Binding(root: View) {
        val textView216: View = root.findViewById(R.id.clMainLayout)
        val inputField: View = root.findViewById(R.id.clMainCardBody)
        val btVerStatus: View = root.findViewById(R.id.btContinuar)
    }

    lateinit var binding: Binding
    /**
     * Access is the default both here and when "SenhaTipo" is missing.
     */
    var passwordType = PasswordTypeEnum.ACCESS.value

    /** The back arrow's slide-out ended: the screen closes. */
    class TransitionCallback(private val activity: SenhaAtualActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_senha_atual, null, false)
        binding = Binding(root)
        setContentView(root)
        passwordType = intent.getIntExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(ActionClickListener(this, 0))
        // The tips screen gets true only for the access type; any other value, transaction
        // included, gives false.
        root.findViewById<View>(R.id.tvComoCriarSenha).setOnClickListener {
            startActivity(
                Intent(this, ComoCriarSenhaActivity::class.java)
                    .putExtra("senhaAcesso", passwordType == PasswordTypeEnum.ACCESS.value)
            )
        }
        // Calling finish after startActivity takes this step off the back stack, so back from the
        // next screen skips it.
        binding.btVerStatus.setOnClickListener {
            startActivity(Intent(this, AlterarSenhaNovaActivity::class.java).putExtra("SenhaTipo", passwordType))
            finish()
        }
        // post queues the task on the root view, so it runs after this method returns rather than
        // during setup.
        root.post(ActivityViewSetupTask(this, 0))
    }
}

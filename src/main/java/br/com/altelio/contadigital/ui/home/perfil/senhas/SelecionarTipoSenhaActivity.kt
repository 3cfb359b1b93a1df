/*
 * Lists the two password kinds and routes each one to its next screen. The access password only
 * leads to a change. The transaction password leads to a change or to the forgotten-password
 * questions. The three buttons share one click listener type with indexes 0 to 2. The nested
 * actions start the next screens with "SenhaTipo" set to the matching PasswordTypeEnum value, and
 * none of them finishes this screen.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listeners2.PasswordTypeClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum

/**
 * "My passwords": the access password (change) and the transaction password (change or forgot).
 */
class SelecionarTipoSenhaActivity : BaseActivity() {

    class Binding(root: View) {
        val contentLayout: View = root.findViewById(R.id.clMainLayout)
        val scrollView: View = root.findViewById(R.id.clMainCardBody)
    }

    lateinit var binding: Binding

    /** The back arrow's slide-out ended: the screen closes. */
    class AnimateEndAction(private val activity: SelecionarTipoSenhaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /** The access password dialog's other button only closes the dialog. */
    object AccessDismissAction : () -> Unit {
        override fun invoke() {}
    }

    /** Changes the access password. */
    class AccessPasswordAction(private val activity: SelecionarTipoSenhaActivity) : () -> Unit {
        /**
         * Opens the first change step with the access type. This screen stays on the back stack.
         */
        override fun invoke() {
            activity.startActivity(
                Intent(activity, SenhaAtualActivity::class.java).putExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
            )
        }
    }

    /** Forgot the transaction password: the security questions. */
    class TransactionPasswordAction(private val activity: SelecionarTipoSenhaActivity) : () -> Unit {
        /**
         * Goes to the first security question with the transaction type, not to a change screen.
         */
        override fun invoke() {
            activity.startActivity(
                Intent(activity, EsqueciSenhaQuestionario1Activity::class.java)
                    .putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
            )
        }
    }

    /** Changes the transaction password. */
    class TransactionDismissAction(private val activity: SelecionarTipoSenhaActivity) : () -> Unit {
        /**
         * Despite its name, this closes nothing. It starts the transaction password change at the
         * same first step the access change uses.
         */
        override fun invoke() {
            activity.startActivity(
                Intent(activity, SenhaAtualActivity::class.java).putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_selecionar_tipo_senha, null, false)
        binding = Binding(root)
        setContentView(root)
        // Index 0 is the back arrow, 1 the access password button, 2 the transaction password
        // button.
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(PasswordTypeClickListener(this, 0))
        root.findViewById<View>(R.id.btSenhaAcesso).setOnClickListener(PasswordTypeClickListener(this, 1))
        root.findViewById<View>(R.id.btSenhaMovimentacao).setOnClickListener(PasswordTypeClickListener(this, 2))
    }
}

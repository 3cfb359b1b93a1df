/*
 * Drives a six-character password keypad whose five option buttons each show a pair of values,
 * binding its views from the activity or from a given parent view. bindViews wires the keypad
 * listeners, starts loading the option map through DeviceAuthenticator and keeps the confirm
 * button enabled only at six characters. The map callback fills the button labels and stores
 * sessionCode, which TokenResponseCallback later hands to the caller's completion callback along
 * with the encrypted password and token. Load or token failures post an error dialog on the main
 * thread, and a failed map load finishes the activity.
 */
package api.client

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import api.DeviceAuthenticator
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.MapResponseModel
import br.com.altelio.contadigital.model.response.TokenResponseModel

class PasswordKeypadController(val context: AppCompatActivity, val blueStyle: Boolean) {

    var option1Button: Button? = null
    var option2Button: Button? = null
    var option3Button: Button? = null
    var option4Button: Button? = null
    var option5Button: Button? = null
    var option6View: AppCompatImageView? = null
    var passwordField: EditText? = null
    var confirmButton: Button? = null
    /**
     * Index from the last loaded map response. It stays 0 until LoadSessionCallback succeeds and
     * is passed to the completion callback as is.
     */
    var sessionCode: Int = 0

    /**
     * Same as bindViews. Call it once per set of views, since each call adds another TextWatcher
     * and starts another map load.
     */
    fun bind(parent: ViewGroup?, completeCallback: (senha: String, codTransacao: String, sessionCode: Int?) -> Any?) =
        bindViews(parent, completeCallback)

    @SuppressLint("SetTextI18n")
    fun bindViews(
        parent: ViewGroup?,
        completeCallback: (senha: String, codTransacao: String, sessionCode: Int?) -> Any?
    ) {
        // Without a parent the views are looked up in the whole activity. Any missing id leaves
        // its field null, and later calls skip it through safe calls.
        if (parent == null) {
            option1Button = context.findViewById(R.id.btOpcao1)
            option2Button = context.findViewById(R.id.btOpcao2)
            option3Button = context.findViewById(R.id.btOpcao3)
            option4Button = context.findViewById(R.id.btOpcao4)
            option5Button = context.findViewById(R.id.btOpcao5)
            option6View = context.findViewById(R.id.btOpcao6)
            val ivVoltar = context.findViewById<ImageView>(R.id.ivVoltar)
            passwordField = context.findViewById(R.id.etSenha)
            context.findViewById<TextView>(R.id.tvEsqueciSenha)
                ?.setOnClickListener(KeypadClickListener(this, 1))
            confirmButton = context.findViewById(R.id.btConfirmar)
        } else {
            option1Button = parent.findViewById(R.id.btOpcao1)
            option2Button = parent.findViewById(R.id.btOpcao2)
            option3Button = parent.findViewById(R.id.btOpcao3)
            option4Button = parent.findViewById(R.id.btOpcao4)
            option5Button = parent.findViewById(R.id.btOpcao5)
            option6View = parent.findViewById(R.id.btOpcao6)
            val ivVoltar = parent.findViewById<ImageView>(R.id.ivVoltar)
            passwordField = parent.findViewById(R.id.etSenha)
            parent.findViewById<TextView>(R.id.tvEsqueciSenha)
                ?.setOnClickListener(KeypadClickListener(this, 0))
            confirmButton = parent.findViewById(R.id.btConfirmar)
        }
        // Recolors the confirm button to the same look that updateConfirmState uses for its
        // disabled state.
        if (blueStyle) {
            confirmButton?.setBackgroundResource(R.drawable.rounded_button_blue_stroke)
            confirmButton?.setTextColor(ContextCompat.getColor(context, R.color.perfil_texto_azul))
        }

        confirmButton?.setOnClickListener(MultiCaseClickListener(this, completeCallback, 3))
        // Positions 2 to 6 append the option numbers 1 to 5; position 7, on the image view,
        // deletes the last character.
        option1Button?.setOnClickListener(KeypadClickListener(this, 2))
        option2Button?.setOnClickListener(KeypadClickListener(this, 3))
        option3Button?.setOnClickListener(KeypadClickListener(this, 4))
        option4Button?.setOnClickListener(KeypadClickListener(this, 5))
        option5Button?.setOnClickListener(KeypadClickListener(this, 6))
        option6View?.setOnClickListener(KeypadClickListener(this, 7))
        passwordField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateConfirmState(s.toString())
            }
        })

        // The map load is asynchronous, so until it returns the option buttons keep their layout
        // text and sessionCode stays 0.
        val deviceAuthenticator = DeviceAuthenticator(context)
        deviceAuthenticator.fetchMap(LoadSessionCallback(this), LoadFailureCallback(this))
    }

    /**
     * Enables the confirm button only at exactly six characters: "123" leaves it disabled and
     * "123451" enables it. The isClickable checks restyle the button only when its state changes,
     * so repeated edits at the same length do nothing.
     */
    fun updateConfirmState(text: String) {
        if (confirmButton != null) {
            if (text.length == 6) {
                if (confirmButton!!.isClickable.not()) {
                    confirmButton!!.setClickable(true)
                    confirmButton!!.setBackgroundResource(R.drawable.rounded_button_stroke_emprestimo_azul)
                    confirmButton!!.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }
            } else {
                if (confirmButton!!.isClickable) {
                    confirmButton!!.setClickable(false)
                    confirmButton!!.setBackgroundResource(R.drawable.rounded_button_blue_stroke)
                    confirmButton!!.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.perfil_texto_azul
                        )
                    )
                }
            }
        }
    }

    /**
     * Callback for a successful map load. The argument is cast to MapResponseModel, so a value of
     * another type throws ClassCastException.
     */
    class LoadSessionCallback(private val host: PasswordKeypadController) : (Any?) -> Unit {
        override fun invoke(t: Any?) {
            val response = t as MapResponseModel?
            if (response != null) {
                host.sessionCode = response.index
                host.option1Button?.apply {
                    text =
                        "${response.list[0][0]}${" ou "}${response.list[0][1]}"
                }
                host.option2Button?.apply {
                    text =
                        "${response.list[1][0]}${" ou "}${response.list[1][1]}"
                }
                host.option3Button?.apply {
                    text =
                        "${response.list[2][0]}${" ou "}${response.list[2][1]}"
                }
                host.option4Button?.apply {
                    text =
                        "${response.list[3][0]}${" ou "}${response.list[3][1]}"
                }
                host.option5Button?.apply {
                    text =
                        "${response.list[4][0]}${" ou "}${response.list[4][1]}"
                }
            } else
                showErrorDialog(this@LoadSessionCallback.host, true)
        }
    }

    /**
     * The failure message is ignored. The user sees the generic error dialog, built so that it
     * finishes the activity.
     */
    class LoadFailureCallback(private val host: PasswordKeypadController) : (String) -> Unit {
        override fun invoke(t: String) {
            showErrorDialog(this@LoadFailureCallback.host, true)
        }
    }

    /**
     * Completion step after a token request: it encrypts the typed password with the response's
     * public key and passes it, the token and the stored sessionCode to the caller.
     * encryptPassword must return non-null here, or the !! throws.
     */
    class TokenResponseCallback(
        private val password: String,
        private val callback: (senha: String, codTransacao: String, sessionCode: Int?) -> Any?,
        private val host: PasswordKeypadController
    ) : (Any?) -> Unit {
        override fun invoke(t: Any?) {
            val response = t as TokenResponseModel?
            if (response != null) {
                val encrypted = encryptPassword(password, response.publicKey)!!
                callback(encrypted, response.token, host.sessionCode)
            } else {
                // Unlike a failed map load, a missing token response keeps the activity open.
                showErrorDialog(host, false)
            }
        }

    }

    class FailureCallback(private val host: PasswordKeypadController) : (String) -> Unit {
        override fun invoke(t: String) {
            showErrorDialog(host, false)
        }
    }

    companion object {
        /**
         * Posts to the main looper so it can be called from callbacks on any thread.
         * finishOnConfirm decides whether the dialog's final lambda finishes the host activity.
         */
        fun showErrorDialog(host: PasswordKeypadController, finishOnConfirm: Boolean) {
            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    host.context,
                    R.mipmap.ic_aviso_amarelo,
                    host.context.getString(R.string.info_dialog_title),
                    host.context.getString(R.string.falha_chamada_dialog_txt1),
                    host.context.getString(R.string.info_dialog_button),
                    false,
                    {
                        if (finishOnConfirm)
                            host.context.finish()
                    }
                )
            )
        }
    }
}

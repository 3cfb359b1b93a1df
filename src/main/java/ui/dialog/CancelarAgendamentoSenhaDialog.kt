/*
 * Shows a full-screen transaction-password dialog for cancelling a scheduled payment or transfer.
 * onCreateView inflates the keypad layout and gives every control a
 * CancelarAgendamentoSenhaClickListener with its own kind number. It also asks DeviceAuthenticator
 * for a map that labels the five option keys and supplies responseId. A text watcher enables
 * confirmation only at six characters. paymentId, origin and the from flags are public and are
 * read later by ConfirmarSenhaAction together with binding and responseId, while any failure goes
 * through showFailureDialog.
 */
package ui.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import br.com.altelio.contadigital.R
import api.DeviceAuthenticator
import api.client.CenterDialogRunnable
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import util.WindowUtils
import app.coroutine.ViewPagerUtils

class CancelarAgendamentoSenhaDialog : AppCompatDialogFragment() {

    /**
     * The transaction-password keypad (layout_senha_transacional): close, forgot password, the five
     * option keys, delete and confirm.
     */
    class Binding(val rootLayout: ConstraintLayout) {
        val facebookIcon: ImageView = rootLayout.findViewById(R.id.ivVoltar)
        val subtitleText: TextView = rootLayout.findViewById(R.id.tvEsqueciSenha)
        val closeButton: Button = rootLayout.findViewById(R.id.btOpcao1)
        val instagramIcon: Button = rootLayout.findViewById(R.id.btOpcao2)
        val linkedinIcon: Button = rootLayout.findViewById(R.id.btOpcao3)
        val twitterIcon: Button = rootLayout.findViewById(R.id.btOpcao4)
        val whatsappIcon: Button = rootLayout.findViewById(R.id.btOpcao5)
        val helpText: View = rootLayout.findViewById(R.id.btOpcao6)
        val etSenha: EditText = rootLayout.findViewById(R.id.etSenha)
        /** The keypad listener's name for the password field. */
        val modeFrame: EditText get() = etSenha
        val btConfirmar: Button = rootLayout.findViewById(R.id.btConfirmar)
    }

    /**
     * Set at the start of onCreateView; reading it before then, as ConfirmarSenhaAction does
     * through dialog.binding, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    /**
     * Identifier of the scheduled item, passed unchanged to every delete call in
     * ConfirmarSenhaAction.
     */
    var paymentId = ""
    var fromCalendar = false
    /**
     * Selects the cancel path in ConfirmarSenhaAction ("PTR", "T" or "P"), and together with
     * fromCalendar and fromExtrato it fixes which host activity type that code casts to.
     */
    var origin = "PTR"
    /**
     * Index from the DeviceAuthenticator map, sent back inside RequestSenhaModel; it stays 0 if
     * the map never arrives.
     */
    var responseId = 0
    var fromExtrato = false

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Binding looks up every view once here, so the layout root must be a ConstraintLayout
        // that holds all the ids Binding reads.
        binding = Binding(inflater.inflate(R.layout.layout_senha_transacional, container, false) as ConstraintLayout)

        // Each listener gets this dialog and a kind number telling which control was pressed;
        // kinds 0 to 8 are spread over the header, confirm and keypad controls.
        binding.facebookIcon.setOnClickListener(CancelarAgendamentoSenhaClickListener(this, 0))
        binding.subtitleText.setOnClickListener(CancelarAgendamentoSenhaClickListener(this, 1))
        binding.btConfirmar.setOnClickListener(CancelarAgendamentoSenhaClickListener(this, 2))

        // fetchMap is asynchronous, so the keys are labelled only when its callback runs, after
        // this method has already returned the view.
        DeviceAuthenticator(requireActivity() as AppCompatActivity).fetchMap(
                { mapResponse ->
                    mapResponse?.let {
                        // The first five pairs in list label the five option keys in order, each
                        // pair joined by " ou "; a list with fewer than five pairs, or a pair with
                        // fewer than two values, throws here.
                        responseId = it.index
                        ViewPagerUtils.formatOption(
                                it.list[0][0],
                                " ou ",
                                it.list[0][1],
                                binding.closeButton
                        )
                        ViewPagerUtils.formatOption(
                                it.list[1][0],
                                " ou ",
                                it.list[1][1],
                                binding.instagramIcon
                        )
                        ViewPagerUtils.formatOption(
                                it.list[2][0],
                                " ou ",
                                it.list[2][1],
                                binding.linkedinIcon
                        )
                        ViewPagerUtils.formatOption(
                                it.list[3][0],
                                " ou ",
                                it.list[3][1],
                                binding.twitterIcon
                        )
                        ViewPagerUtils.formatOption(
                                it.list[4][0],
                                " ou ",
                                it.list[4][1],
                                binding.whatsappIcon
                        )
                    } ?: run {
                        // A null map and a request error both call showFailureDialog(true), which
                        // dismisses this dialog once the notice's button runs its action.
                        showFailureDialog(true)
                    }
                },
                { error ->
                    showFailureDialog(true)
                }
        )

        // Keypad keys take kinds 3 to 7 in the same order as they are labelled above, and the
        // extra key takes 8.
        binding.closeButton.setOnClickListener(CancelarAgendamentoSenhaClickListener(this, 3))
        binding.instagramIcon.setOnClickListener(CancelarAgendamentoSenhaClickListener(this, 4))
        binding.linkedinIcon.setOnClickListener(CancelarAgendamentoSenhaClickListener(this, 5))
        binding.twitterIcon.setOnClickListener(CancelarAgendamentoSenhaClickListener(this, 6))
        binding.whatsappIcon.setOnClickListener(CancelarAgendamentoSenhaClickListener(this, 7))
        binding.helpText.setOnClickListener(CancelarAgendamentoSenhaClickListener(this, 8))

        // Validate Password

        binding.etSenha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                {
                    // Exactly six characters turn on the filled style and enable confirmation;
                    // deleting the sixth character falls to the else branch and disables it again.
                    if (binding.etSenha.text.toString().length == 6) {
                        binding.btConfirmar.isEnabled = true
                        binding.btConfirmar.setBackgroundResource(R.drawable.rounded_button_blue)
                        binding.btConfirmar.setTextColor(
                                ContextCompat.getColor(
                                        requireContext(),
                                        R.color.colorWhite
                                )
                        )
                    } else {
                        // Checking isEnabled first means the outlined style is applied once per
                        // drop below six characters, not on every keystroke.
                        if (binding.btConfirmar.isEnabled) {
                            binding.btConfirmar.isEnabled = false
                            binding.btConfirmar.setBackgroundResource(R.drawable.rounded_button_blue_stroke)
                            binding.btConfirmar.setTextColor(
                                    ContextCompat.getColor(requireContext(), R.color.perfil_texto_azul)
                            )
                        }
                    }
                }.invoke()
            }
        })



        // Untitled, frameless dialog
        this.lifecycleScope.launch {
            // The safe calls skip each step when the fragment has no dialog or window yet.
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.let {
                // DEFAULT_FLAG is 0 and is handed to WindowUtils unchanged.
                WindowUtils.setWindowFlags(DEFAULT_FLAG, it)
            }
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
        }

        // Size the dialog window to the full screen
        this.lifecycleScope.launchWhenResumed {
            // Runs once the fragment is resumed and sets the window to the display size in pixels;
            // times(1) leaves each dimension unchanged.
            dialog?.window?.let { dialogWindow ->
                dialogWindow.setLayout(
                        (requireActivity().getWindowManager()?.getDefaultDisplay()?.let {
                            // The !! throws NullPointerException if the window manager or default
                            // display is missing.
                            Point().apply { it.getSize(this) }
                        }?.x?.times(1)!!),
                        (requireActivity().getWindowManager()?.getDefaultDisplay()?.let {
                            Point().apply { it.getSize(this) }
                        }?.y?.times(1)!!)
                )
            }
        }

        return binding.rootLayout
    }

    /**
     * With resend true, the notice's button dismisses this dialog; with false, the dialog stays
     * open behind the notice.
     */
    fun showFailureDialog(resend: Boolean) {
        // Returns without showing anything when the fragment is detached or its host is not an
        // AppCompatActivity.
        val activity = (this.activity as? AppCompatActivity) ?: return
        val logo = R.mipmap.ic_aviso_amarelo
        val title = activity.getString(R.string.info_dialog_title)
        val desc = activity.getString(R.string.falha_chamada_dialog_txt1)
        val buttonTxt = activity.getString(R.string.info_dialog_button)
        val action = {
            if (resend) {
                dismiss()
            }
        }
        // Posting to the main looper makes the notice run on the UI thread, whichever thread calls
        // this method.
        Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(activity, logo, title, desc, buttonTxt, false, action)
        )
    }

    companion object {
        /**
         * The flag value passed to WindowUtils.setWindowFlags when the window is set up.
         */
        private const val DEFAULT_FLAG = 0
    }
}

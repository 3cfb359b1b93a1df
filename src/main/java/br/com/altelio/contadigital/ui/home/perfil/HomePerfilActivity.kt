package br.com.altelio.contadigital.ui.home.perfil

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api.AccountApiClient
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.ui.base.SemearBaseActivity
import app.perfil.AccountDataBinder
import app.perfil.InitPage2Action

/**
 * The user's profile: photo, name, nickname, e-mail, phone and the two addresses, each with its
 * edit button. The data is fetched again on every return, so an edit shows at once.
 */
class HomePerfilActivity : SemearBaseActivity() {

    class ProfileBinding(root: View) {
        val photo: ImageView = root.findViewById(R.id.ivFoto)
        val initialsText: TextView = root.findViewById(R.id.tvIniciais)
        val changePhotoButton: View = root.findViewById(R.id.btTrocarFoto)
        val nameText: TextView = root.findViewById(R.id.tvNome)
        val nicknameText: TextView = root.findViewById(R.id.tvApelido)
        val editNickname: View = root.findViewById(R.id.btEditarApelido)
        val emailText: TextView = root.findViewById(R.id.tvEmail)
        val editEmail: View = root.findViewById(R.id.btEditarEmail)
        val phoneText: TextView = root.findViewById(R.id.tvTelefone)
        val editPhone: View = root.findViewById(R.id.btEditarTelefone)
        val homeAddressText: TextView = root.findViewById(R.id.tvEndResid)
        val editHomeAddress: View = root.findViewById(R.id.btEditarEndResid)
        val mailingAddressText: TextView = root.findViewById(R.id.tvEndCorresp)
        val editMailingAddress: View = root.findViewById(R.id.btEditarEndCorresp)
    }

    class Binding(val layout: View) {
        val profileBinding = ProfileBinding(layout)
    }

    /** The screen's header: its title and the close button. */
    class CabecalhoModal(root: View) {
        val title: TextView = root.findViewById(R.id.tvTitulo)
        val back: View = root.findViewById(R.id.ivVoltar)
    }

    lateinit var binding: Binding

    /** The profile in its final positions, the source of the entrance transition. */
    lateinit var bindingHomePerfilAnim2: Binding
    lateinit var cabecalhoModal: CabecalhoModal
    lateinit var dadosConta: DadosContaModel
    var initials: String = ""
    var isPhotoDialogOpen = false

    /** The picture chosen in the photo dialog (a Uri or a file), shown when it closes. */
    var selectedPhoto: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_home_perfil, null, false))
        bindingHomePerfilAnim2 = Binding(layoutInflater.inflate(R.layout.activity_home_perfil_anim2, null, false))
        setContentView(binding.layout)
        cabecalhoModal = CabecalhoModal(binding.layout)
        InitPage2Action(this).invoke()
    }

    override fun onResume() {
        super.onResume()
        if (!isPhotoDialogOpen) {
            AccountApiClient(this).fetchAccountData(null, AccountDataBinder(this))
        }
    }
}

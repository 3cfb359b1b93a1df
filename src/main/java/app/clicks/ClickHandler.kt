/*
 * Handles view clicks for many screens through one View.OnClickListener. Each instance pairs a
 * target object with an integer kind, and onClick picks the branch for that kind, casts target to
 * the type that branch expects and calls into it. Most branches finish an activity, dismiss a
 * dialog or run a constraint transition. Kind 3 uploads an inline GIF through a cached Retrofit
 * service, and kind 15 checks a text field before marking a top-up as favourite. The kind and the
 * target's type must agree, because the cast only happens when the click arrives.
 */
package app.clicks

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractActivity
import br.com.altelio.contadigital.service.LeadsContract
import br.com.altelio.contadigital.ui.PermissaoNotificacaoInfoActivity
import br.com.altelio.contadigital.ui.SandBoxActivity
import br.com.altelio.contadigital.ui.cartao.CartaoSolicitadoActivity
import br.com.altelio.contadigital.ui.cartao.DesbloqueioCartaoSucessoActivity
import br.com.altelio.contadigital.ui.contratos.ContratoParcelasActivity
import br.com.altelio.contadigital.ui.contratos.ContratosActivity
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso2Activity
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso5Activity
import br.com.altelio.contadigital.ui.favoritos.CadastroEscolhaContaSemearContaFavoritoActivity
import br.com.altelio.contadigital.ui.home.ListaNotificacoesActivity
import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity
import br.com.altelio.contadigital.ui.home.perfil.informe_rendimentos.InformeRendimentosScreenActivity
import br.com.altelio.contadigital.ui.home.perfil.informe_rendimentos.OpenPDFActivity

import api.ApiClient
import api.LeadCallback
import api.client.ApiConfig
import api.client.TransitionUtils

import app.clicks2.TutorialPagerAdapter
import app.dialogs.InvalidSmsCodeDialog
import app.dialogs.PhoneChangedDialog
import app.dialogs.SmsSentDialog
import app.errors.NullResponseException
import app.home2.AddressEditPagerAdapter
import app.pinentry.BaseFavoritosActivity
import app.pinentry.BaseSenhaActivity
import app.pinentry.SubscriptionFragment
import app.ui.listeners.ErrorMessageHandler
import app.ui.listeners.LeadSelectionHandler
import ui.dialog.CardFailedDialog
import ui.dialog.ConfirmDialogFragment
import ui.dialog.FavoritarRecargaDialog
import ui.dialog.InfoDialog
import ui.dialog.TermsDialog

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The listener keeps no state beyond target and kind, and both are fixed at construction, so one
 * instance always runs the same branch on the same object. Nothing checks the pairing when the
 * listener is built; a mismatch shows up as a ClassCastException on the first click.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds 0 through 20 and 22 through 27 have their own branches. Any other value, including
        // 21 or a negative one, falls to the else branch, which expects an OpenPDFActivity.
        when (kind) {
            0 -> {
                val m0frag = target as BaseNotificationFragment
                // onButtonClick is a function-typed property, so the fragment decides what the
                // click does and this branch only invokes it.
                m0frag.onButtonClick.invoke()
            }
            1 -> {
                val m1act = target as RetailContractActivity
                m1act.finish()
            }
            2 -> {
                val m2this = target as PermissaoNotificacaoInfoActivity
                // The action string is the platform's notification-listener settings action, so
                // the user leaves the app for the system settings screen and no result is awaited.
                m2this.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
            }
            3 -> {
                val m3self = target as SandBoxActivity
                val m3b = m3self.binding
                // The title switches to the waiting message before the request is queued, so the
                // user sees it while the upload runs; the two handlers built next receive the
                // later outcome.
                m3b.titleView.text = m3self.getString(R.string.aguarde_mensagem)
                val m3s = LeadSelectionHandler(m3self)
                val m3e = ErrorMessageHandler(m3self)
                val m3r = m3self.repository
                val m3client = m3r.client
                // Reuse a cached service instance or create it from the (lazily built) Retrofit
                val m3service = if (m3client.services.containsKey(LeadsContract::class.java)) {
                    m3client.services[LeadsContract::class.java] as LeadsContract
                } else {
                    // The Retrofit instance is built only once and stored back on the client, so
                    // later services created on the same client share it.
                    val m3retrofit = m3client.retrofit ?: m3client.buildRetrofit()
                    m3client.retrofit = m3retrofit
                    // A null from create ends the click with NullResponseException(0) before
                    // anything is put in the cache, so the next click tries again from the start.
                    val m3created = m3retrofit.create(LeadsContract::class.java) ?: throw NullResponseException(0)
                    m3client.services[LeadsContract::class.java] = m3created
                    m3created
                }
                // Session id and token are read when the click happens, not when the listener is
                // built, so the upload uses the values current at that moment.
                val m3id = ApiClient.sessionId
                val m3token = ApiConfig.instance.token
                // The payload is a fixed GIF embedded as a data URI. Only the text after the first
                // comma is base64 image data, which is why the decode below splits there.
                val m3data = "data:image/gif;base64,R0lGODlhPQBEAPeoAJosM//AwO/AwHVYZ/z595kzAP/s7P+goOXMv8+fhw/v739/f+8PD98fH/8mJl+fn/9ZWb8/PzWlwv///6wWGbImAPgTEMImIN9gUFCEm/gDALULDN8PAD6atYdCTX9gUNKlj8wZAKUsAOzZz+UMAOsJAP/Z2ccMDA8PD/95eX5NWvsJCOVNQPtfX/8zM8+QePLl38MGBr8JCP+zs9myn/8GBqwpAP/GxgwJCPny78lzYLgjAJ8vAP9fX/+MjMUcAN8zM/9wcM8ZGcATEL+QePdZWf/29uc/P9cmJu9MTDImIN+/r7+/vz8/P8VNQGNugV8AAF9fX8swMNgTAFlDOICAgPNSUnNWSMQ5MBAQEJE3QPIGAM9AQMqGcG9vb6MhJsEdGM8vLx8fH98AANIWAMuQeL8fABkTEPPQ0OM5OSYdGFl5jo+Pj/+pqcsTE78wMFNGQLYmID4dGPvd3UBAQJmTkP+8vH9QUK+vr8ZWSHpzcJMmILdwcLOGcHRQUHxwcK9PT9DQ0O/v70w5MLypoG8wKOuwsP/g4P/Q0IcwKEswKMl8aJ9fX2xjdOtGRs/Pz+Dg4GImIP8gIH0sKEAwKKmTiKZ8aB/f39Wsl+LFt8dgUE9PT5x5aHBwcP+AgP+WltdgYMyZfyywz78AAAAAAAD///8AAP9mZv///wAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACH5BAEAAKgALAAAAAA9AEQAAAj/AFEJHEiwoMGDCBMqXMiwocAbBww4nEhxoYkUpzJGrMixogkfGUNqlNixJEIDB0SqHGmyJSojM1bKZOmyop0gM3Oe2liTISKMOoPy7GnwY9CjIYcSRYm0aVKSLmE6nfq05QycVLPuhDrxBlCtYJUqNAq2bNWEBj6ZXRuyxZyDRtqwnXvkhACDV+euTeJm1Ki7A73qNWtFiF+/gA95Gly2CJLDhwEHMOUAAuOpLYDEgBxZ4GRTlC1fDnpkM+fOqD6DDj1aZpITp0dtGCDhr+fVuCu3zlg49ijaokTZTo27uG7Gjn2P+hI8+PDPERoUB318bWbfAJ5sUNFcuGRTYUqV/3ogfXp1rWlMc6awJjiAAd2fm4ogXjz56aypOoIde4OE5u/F9x199dlXnnGiHZWEYbGpsAEA3QXYnHwEFliKAgswgJ8LPeiUXGwedCAKABACCN+EA1pYIIYaFlcDhytd51sGAJbo3onOpajiihlO92KHGaUXGwWjUBChjSPiWJuOO/LYIm4v1tXfE6J4gCSJEZ7YgRYUNrkji9P55sF/ogxw5ZkSqIDaZBV6aSGYq/lGZplndkckZ98xoICbTcIJGQAZcNmdmUc210hs35nCyJ58fgmIKX5RQGOZowxaZwYA+JaoKQwswGijBV4C6SiTUmpphMspJx9unX4KaimjDv9aaXOEBteBqmuuxgEHoLX6Kqx+yXqqBANsgCtit4FWQAEkrNbpq7HSOmtwag5w57GrmlJBASEU18ADjUYb3ADTinIttsgSB1oJFfA63bduimuqKB1keqwUhoCSK374wbujvOSu4QG6UvxBRydcpKsav++Ca6G8A6Pr1x2kVMyHwsVxUALDq/krnrhPSOzXG1lUTIoffqGR7Goi2MAxbv6O2kEG56I7CSlRsEFKFVyovDJoIRTg7sugNRDGqCJzJgcKE0ywc0ELm6KBCCJo8DIPFeCWNGcyqNFE06ToAfV0HBRgxsvLThHn1oddQMrXj5DyAQgjEHSAJMWZwS3HPxT/QMbabI/iBCliMLEJKX2EEkomBAUCxRi42VDADxyTYDVogV+wSChqmKxEKCDAYFDFj4OmwbY7bDGdBhtrnTQYOigeChUmc1K3QTnAUfEgGFgAWt88hKA6aCRIXhxnQ1yg3BCayK44EWdkUQcBByEQChFXfCB776aQsG0BIlQgQgE8qO26X1h8cEUep8ngRBnOy74E9QgRgEAC8SvOfQkh7FDBDmS43PmGoIiKUUEGkMEC/PJHgxw0xH74yx/3XnaYRJgMB8obxQW6kL9QYEJ0FIFgByfIL7/IQAlvQwEpnAC7DtLNJCKUoO/w45c44GwCXiAFB/OXAATQryUxdN4LfFiwgjCNYg+kYMIEFkCKDs6PKAIJouyGWMS1FSKJOMRB/BoIxYJIUXFUxNwoIkEKPAgCBZSQHQ1A2EWDfDEUVLyADj5AChSIQW6gu10bE/JG2VnCZGfo4R4d0sdQoBAHhPjhIB94v/wRoRKQWGRHgrhGSQJxCS+0pCZbEhAAOw=="
                // m3file is never opened or read; it is only used for its name in the form part.
                val m3file = File(m3data)
                // The image travels inline, as a data URI: the part's body is its decoded bytes.
                val m3body = Base64.decode(m3data.substringAfter(','), Base64.DEFAULT).toRequestBody("multipart/form-data".toMediaTypeOrNull())
                // enqueue runs the call asynchronously and returns at once, so onClick ends before
                // any response. LeadCallback gets the lead handler, the error handler and the
                // repository's handler to route the result.
                m3service.uploadPhoto(
                    m3token,
                    m3id,
                    0,
                    MultipartBody.Part.createFormData("file", m3file.name, m3body)
                ).enqueue(LeadCallback(m3s, m3e, m3r.handler))
            }
            4 -> {
                val m4a = target as TutorialPagerAdapter
                // The adapter's mContext is finished directly, so a click here closes the activity
                // that hosts the tutorial pager.
                m4a.mContext.finish()
            }
            5 -> {
                val m5ll = target as ViewGroup
                // INVISIBLE hides the popup but keeps its space in the layout, so surrounding
                // views do not shift. The lookup searches only inside the given view group.
                m5ll.findViewById<ConstraintLayout>(R.id.semear_com_voce_popUpCopia).visibility = View.INVISIBLE
            }
            6 -> {
                val m6self = target as SubscriptionFragment
                m6self.onButtonClicked()
            }
            7 -> {
                val m7self = target as BaseFavoritosActivity
                m7self.finishWithTransition()
            }
            8 -> {
                val m8host = target as BaseSenhaActivity
                // Kinds 8, 11, 12 and 25 share one pattern: the activity, two view ids from its
                // binding, a callback object built for that activity, and false are passed to
                // TransitionUtils.animateConstraints.
                TransitionUtils.animateConstraints(
                    m8host,
                    m8host.requireBinding().constraintLayout.id,
                    m8host.requireBinding().includedLayout.root.id,
                    BaseSenhaActivity.CartaoFragmentCallback(m8host),
                    false
                )
            }
            9 -> {
                val act9 = target as CartaoSolicitadoActivity
                act9.finish()
            }
            10 -> {
                val act10 = target as DesbloqueioCartaoSucessoActivity
                act10.finish()
            }
            11 -> {
                val act = target as ContratoParcelasActivity
                TransitionUtils.animateConstraints(
                    act,
                    act.binding.secondaryButton.id,
                    act.binding.scrollContainer.id,
                    ContratoParcelasActivity.TransitionCallback(act),
                    false
                )
            }
            12 -> {
                val act = target as ContratosActivity
                TransitionUtils.animateConstraints(
                    act,
                    act.binding.contentLayout.id,
                    act.binding.scrollView.id,
                    ContratosActivity.TransitionCallback(act),
                    false
                )
            }
            13 -> {
                val dlg = target as ConfirmDialogFragment
                dlg.dismiss()
            }
            14 -> {
                val dlg2 = target as TermsDialog
                dlg2.dismiss()
            }
            15 -> {
                val dlg3 = target as FavoritarRecargaDialog
                // The cast assumes firstInput is an AppCompatEditText. The text is converted to a
                // string, so an empty field gives an empty name.
                val nome = (dlg3.binding.firstInput as AppCompatEditText).text.toString()
                // isNotEmpty accepts whitespace, so a name of two spaces passes and is saved as
                // is. An empty field shows the toast and leaves the dialog open for another try.
                if (nome.isNotEmpty()) {
                    // The name is set before the favourite flag, and the dialog closes only after
                    // both are on the recarga object.
                    dlg3.recarga.setFavoriteName(nome)
                    dlg3.recarga.setFavorite(true)
                    dlg3.dismiss()
                } else {
                    Toast.makeText(dlg3.requireContext(), dlg3.getString(R.string.favor_preencher_o_nome), Toast.LENGTH_LONG).show()
                }
            }
            16 -> {
                val dlg4 = target as InfoDialog
                dlg4.dismiss()
            }
            17 -> {
                val dlg5 = target as CardFailedDialog
                dlg5.dismiss()
            }
            18 -> {
                val dlg6 = target as InvalidSmsCodeDialog
                dlg6.dismiss()
            }
            19 -> {
                val dlg7 = target as SmsSentDialog
                dlg7.dismiss()
            }
            20 -> {
                val dlg8 = target as PhoneChangedDialog
                // The dialog is dismissed first, and the profile screen is then started from the
                // dialog, with its hosting activity as the Intent's context.
                dlg8.dismiss()
                dlg8.startActivity(Intent(dlg8.activity, HomePerfilActivity::class.java))
            }
            22 -> {
                val act7 = target as EmprestimoPasso2Activity
                // onBackPressed runs the activity's usual back handling rather than calling finish
                // directly.
                act7.onBackPressed()
            }
            23 -> {
                val act8 = target as EmprestimoPasso5Activity
                // animateTransition gets false, like the other transition branches in this
                // listener.
                act8.animateTransition(false)
            }
            24 -> {
                val act9 = target as CadastroEscolhaContaSemearContaFavoritoActivity
                // Like kind 7, this closes the screen through the activity's own
                // finishWithTransition.
                act9.finishWithTransition()
            }
            25 -> {
                val act10 = target as ListaNotificacoesActivity
                TransitionUtils.animateConstraints(
                    act10,
                    act10.binding.facebookIcon.id,
                    act10.binding.closeButton.id,
                    ListaNotificacoesActivity.TransitionCallback(act10),
                    false
                )
            }
            26 -> {
                val adapter = target as AddressEditPagerAdapter
                // Same as kind 4: the activity held in the adapter's mContext is finished.
                adapter.mContext.finish()
            }
            27 -> {
                val act11 = target as InformeRendimentosScreenActivity
                act11.finish()
            }
            else -> {
                // Reached by every kind not matched above, so a stray kind paired with a different
                // target fails here with ClassCastException.
                val act12 = target as OpenPDFActivity
                act12.finish()
            }
        }
    }
}

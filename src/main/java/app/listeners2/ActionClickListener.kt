/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor's kind selects
 * a branch, and that branch casts target to the class it expects. Most branches do one of four
 * things. They close or swap activities, run a constraint transition through
 * TransitionUtils.animateConstraints, or copy onboarding form input into request models on the
 * screen's view model and then move to the next navigation destination. The rest start an
 * asynchronous Retrofit call, taking the service from a client's serviceCache or creating it
 * there. Kinds with no branch of their own fall through to dismissing target as a Dialog.
 */
package app.listeners2

import androidx.navigation.fragment.NavHostFragment
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.OnbPatchAddressRequestModel
import br.com.altelio.contadigital.model.request.PixConsultQrCodeRequestModel
import br.com.altelio.contadigital.service.ComplementoCadastroContract
import br.com.altelio.contadigital.service.PixQrcodeManagerContract
import br.com.altelio.contadigital.ui.SplashScreenActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.SenhaAtualActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaSucessoActivity
import br.com.altelio.contadigital.ui.mensagem.MensagensActivity
import br.com.altelio.contadigital.ui.novo_onboarding.OnboardingFimParte1Activity
import br.com.altelio.contadigital.ui.novo_onboarding.OnboardingFimProcessoActivity
import br.com.altelio.contadigital.ui.novo_onboarding.OnboardingFimSDKActivity
import br.com.altelio.contadigital.ui.novo_onboarding.OnboardingParte2Activity
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso2Fragment
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso3Fragment
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso4Fragment
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso6Fragment
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso7Fragment
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso8Fragment
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosAgendaActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChave2DadosActivity
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar1StartActivity
import br.com.altelio.contadigital.ui.pix.copiaecola.LeitorQrCodeActivity
import br.com.altelio.contadigital.ui.pix.copiaecola.PixCola1StartActivity
import br.com.altelio.contadigital.ui.pix.duvidas.PixDuvidas2ConteudoActivity
import br.com.altelio.contadigital.ui.recarga.RecargaComprovanteActivity
import br.com.altelio.contadigital.ui.recarga.RecargaEscolhaActivity
import br.com.altelio.contadigital.ui.settings.ConfiguracaoActivity
import br.com.altelio.contadigital.ui.tarifas.TarifasActivity
import br.com.altelio.contadigital.ui.termos_de_uso.ListaTermosActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity

import co.galtalor.sdk.configs.RemoteConfigsProvider

import app.clicks2.SemearComVocePagerAdapter
import app.access.ui.CallbackObserver
import app.contrato.ContratoBoletosAdapter
import app.contrato.ContratosAdapter
import app.errors.NullResponseException
import app.document.SdkInitializer
import app.document.ConfigCallback
import app.verify.VerificationStep
import app.flow.AddressLookupCallback
import api.ApiClient
import api.TalriZaCodeCallback
import api.client.ApiConfig
import talriza.callbacks.PixCola1ConsultaHandler
import animation.PixKeyIntroAdapter
import animation.PixFirstAccessAdapter
import api.client.TransitionUtils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds only the two constructor values, which are never changed. The kind and target pairing is
 * not checked when the listener is built, so a mismatch shows up as a ClassCastException on the
 * first click.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The clicked view is never read, so a null view makes no difference; every decision comes
     * from kind and target.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val a = target as SenhaAtualActivity
                // Both binding views are cast before their ids are read, so the cast throws if the
                // layout changes their type. The two ids and the activity's TransitionCallback are
                // then handed to animateConstraints, the same pattern used by kinds 16, 17, 20, 26
                // and 27.
                val id = (a.binding.textView216 as ConstraintLayout).id
                val id2 = (a.binding.inputField as NestedScrollView).id
                val box = SenhaAtualActivity.TransitionCallback(a)
                TransitionUtils.animateConstraints(a, id, id2, box, false)
            }
            1 -> {
                val a = target as AlterarSenhaSucessoActivity
                // Finishes this activity and those below it in the task with the same affinity
                // before HomeLogadoActivity is started from it, so back navigation cannot return
                // to the password flow.
                a.finishAffinity()
                a.startActivity(Intent(a, HomeLogadoActivity::class.java))
            }
            2 -> {
                val a = target as MensagensActivity
                a.onBackPressed()
            }
            3 -> {
                val a = target as OnboardingFimParte1Activity
                val holder = SdkInitializer.getInstance()
                val step = VerificationStep.COMPLETE
                // Starts a remote config fetch, and the result is handled inside ConfigCallback,
                // which receives the SDK singleton, this activity, the COMPLETE step and the value
                // 1.
                RemoteConfigsProvider.initRemoteConfigs(ConfigCallback(holder, a, step, 1))
            }
            4 -> {
                val a = target as OnboardingFimProcessoActivity
                a.startActivity(Intent(a, SplashScreenActivity::class.java))
                // Unlike kind 1, the splash screen is started first and the affinity is cleared
                // afterwards.
                a.finishAffinity()
            }
            5 -> {
                val a = target as OnboardingFimSDKActivity
                val intent = Intent(a, OnboardingParte2Activity::class.java)
                // Forwards cpf and galtaLorToken unchanged. If either extra is absent here,
                // getStringExtra gives null and the next activity sees it as absent too.
                intent.putExtra("cpf", a.intent.getStringExtra("cpf"))
                intent.putExtra("galtaLorToken", a.intent.getStringExtra("galtaLorToken"))
                a.startActivity(intent)
                a.finish()
            }
            6 -> {
                val f = target as OnboardingPasso2Fragment
                val model = f.viewModel.openingRequest
                // The name, gender and marital status are all written to the same openingRequest
                // object held by the view model, which later onboarding steps read.
                model.name = (f.binding.btVerStatus as AppCompatEditText).text.toString()
                val model1 = f.viewModel.openingRequest
                // A gender and a marital status must already be selected; if either is null, the
                // !! throws before navigation and the fields set so far stay written.
                val h = f.mGender!!
                // Gender is stored as an Int converted from the selected item's id, while
                // maritalStatus takes the id as it is.
                model1.gender = h.id.toInt()
                val model2 = f.viewModel.openingRequest
                val o2 = f.mMaritalStatus!!
                model2.maritalStatus = o2.id
                val next = NavHostFragment.findNavController(f)
                val id3 = R.id.passo2_passo3
                next.navigate(id3)
            }
            7 -> {
                val f = target as OnboardingPasso3Fragment
                val model = f.viewModel.openingRequest
                // A profession must be selected, or this !! throws before the income is parsed.
                val profession = f.selectedProfession!!
                model.profession = profession.descricao.toString()
                val model1 = f.viewModel.openingRequest
                val proposal = f.binding.proposalView as AppCompatEditText
                val s2 = proposal.text.toString()
                var d2 = 0.0
                // Keep only the digits; the typed amount is in cents
                try {
                    val builder = StringBuilder()
                    for (charAt in s2) {
                        if (charAt.isDigit()) {
                            builder.append(charAt)
                        }
                    }
                    d2 = builder.toString().toDouble() / 100
                } catch (e1: Exception) {
                }
                // The income is written even when parsing failed, so the model then holds 0.0
                // rather than its earlier value.
                model1.income = d2
                val next = NavHostFragment.findNavController(f)
                val id3 = R.id.passo3_passo4
                next.navigate(id3)
            }
            8 -> {
                val f = target as OnboardingPasso4Fragment
                val model = f.viewModel.openingRequest
                // The e-mail is stored exactly as typed, with no trimming or format check before
                // navigation.
                model.email = f.binding.inputField.text.toString()
                val next = NavHostFragment.findNavController(f)
                val id3 = R.id.passo4_passo5
                next.navigate(id3)
            }
            9 -> {
                val f = target as OnboardingPasso6Fragment
                val text = f.binding.inputField.text.toString()
                // Only hyphens are removed, so "01310-100" is sent as "01310100"; spaces or other
                // mask characters would pass through.
                val s2 = text.replace("-", "")
                val value2 = f.viewModel
                // busy is only read here, and whatever sets and clears it lives in the view model
                // and its callback.
                val busy = value2.busy
                val liveData = value2.addressResult
                // While a lookup is in progress no second request is sent. The observer below is
                // attached only when none is already attached.
                if (!busy) {
                    val obj = value2.firstClient
                    val hashMap = obj.serviceCache
                    val contract: ComplementoCadastroContract
                    // Reuse the cached service or create it from Retrofit
                    if (hashMap.containsKey(ComplementoCadastroContract::class.java)) {
                        val obj2 = hashMap[ComplementoCadastroContract::class.java]
                        if (obj2 == null) {
                            throw NullPointerException("null cannot be cast to non-null type br.com.altelio.contadigital.service.ComplementoCadastroContract")
                        }
                        val value = obj2 as ComplementoCadastroContract
                        contract = value
                    } else {
                        // The Retrofit instance is built lazily and kept on the client, so later
                        // contracts created through this client share it.
                        val retrofit = obj.retrofit ?: obj.createRetrofit()
                        obj.retrofit = retrofit
                        val create = retrofit.create(ComplementoCadastroContract::class.java)
                        if (create == null) {
                            // A null result from create is turned into NullResponseException(0),
                            // and in that case nothing is cached.
                            throw NullResponseException(0)
                        }
                        contract = create
                        hashMap[ComplementoCadastroContract::class.java] = create
                    }
                    val call = contract.getEndereco(value2.baseUrl, s2)
                    // The call is asynchronous, so this click returns at once, and the response
                    // reaches the screen only through liveData, via AddressLookupCallback.
                    call.enqueue(AddressLookupCallback(value2, liveData))
                }
                val viewLifecycleOwner = f.viewLifecycleOwner
                val a3 = OnboardingPasso6Fragment.UiStateHandler(f)
                // The observer is bound to the view lifecycle owner, so it is removed when the
                // view is destroyed and a later click attaches a new one. Because LiveData gives a
                // newly active observer its latest value, attaching after enqueue does not miss
                // the result, and the check stops repeat clicks from stacking duplicate observers.
                if (!liveData.hasObservers()) {
                    liveData.observe(viewLifecycleOwner, CallbackObserver(8, a3))
                }
            }
            10 -> {
                val f = target as OnboardingPasso7Fragment
                val model = OnbPatchAddressRequestModel()
                // Two address records are built from the same fields, differing only in type, here
                // 1 and 2 for the second below.
                model.type = 1
                val binding = f.binding
                model.zipCode = (binding.fourthInput as AppCompatEditText).text.toString()
                model.publicPlace = (binding.valueText as AppCompatEditText).text.toString()
                model.city = (binding.firstInput as AppCompatEditText).text.toString()
                model.complement = (binding.secondInput as AppCompatEditText).text.toString()
                model.number = (binding.extraHolder as AppCompatEditText).text.toString()
                val model2 = f.viewModel.accountAddress
                // The state is not taken from a text field but from the view model's
                // accountAddress, and becomes an empty string when that address or its state is
                // null.
                model.state = model2?.state?.toString() ?: ""
                model.neighborhood = (binding.itemHolder as AppCompatEditText).text.toString()
                // The list is appended to, not replaced, so each click adds two more entries to
                // patchRequest.addresses.
                f.viewModel.patchRequest.addresses.add(model)
                val model3 = OnbPatchAddressRequestModel()
                model3.type = 2
                model3.zipCode = (binding.fourthInput as AppCompatEditText).text.toString()
                model3.publicPlace = (binding.valueText as AppCompatEditText).text.toString()
                model3.city = (binding.firstInput as AppCompatEditText).text.toString()
                model3.complement = (binding.secondInput as AppCompatEditText).text.toString()
                model3.number = (binding.extraHolder as AppCompatEditText).text.toString()
                val model4 = f.viewModel.accountAddress
                model3.state = model4?.state?.toString() ?: ""
                model3.neighborhood = (binding.itemHolder as AppCompatEditText).text.toString()
                f.viewModel.patchRequest.addresses.add(model3)
                val next = NavHostFragment.findNavController(f)
                val id3 = R.id.passo7_passo8
                next.navigate(id3)
            }
            11 -> {
                val f = target as OnboardingPasso8Fragment
                val model = f.viewModel.patchRequest
                val raw = f.binding.inputField.text.toString()
                // Parentheses, hyphens and spaces are stripped, so "(11) 98765-4321" is stored as
                // "11987654321"; any other characters are kept.
                val prefix = raw.replace("(", "").replace(")", "").replace("-", "").replace(" ", "")
                model.phone = prefix
                val next = NavHostFragment.findNavController(f)
                val id3 = R.id.passo8_passo9
                next.navigate(id3)
            }
            12 -> {
                val a = target as PagamentoComprovanteActivity
                // Kinds 12, 21 and 28 hand the click to the receipt screen's own onReceiptAction.
                a.onReceiptAction()
            }
            13 -> {
                val a = target as PagamentosAgendaActivity
                a.finish()
            }
            14 -> {
                val a = target as animation.PixKeyIntroAdapter
                // Kinds 14 and 15 go through static goBack helpers that take the adapter as their
                // argument.
                PixKeyIntroAdapter.goBack(a)
            }
            15 -> {
                val d1 = target as PixFirstAccessAdapter
                PixFirstAccessAdapter.goBack(d1)
            }
            16 -> {
                val a = target as PixChave2DadosActivity
                val view2 = a.binding.bottomBar
                val id = (view2 as ConstraintLayout).id
                val id2 = (a.binding.overlayView as NestedScrollView).id
                val box = PixChave2DadosActivity.TransitionCallback(a)
                TransitionUtils.animateConstraints(a, id, id2, box, false)
            }
            17 -> {
                val a = target as PixCobrar1StartActivity
                val view3 = a.binding.ivFacebook
                val id = (view3 as ConstraintLayout).id
                val id2 = (a.binding.btFechar as NestedScrollView).id
                val box = PixCobrar1StartActivity.FinishStartActivityAction(a)
                TransitionUtils.animateConstraints(a, id, id2, box, false)
            }
            18 -> {
                val a = target as LeitorQrCodeActivity
                val box = LeitorQrCodeActivity.TransitionCallback(a)
                // Unlike the other transition kinds, this one passes fixed resource ids instead of
                // ids read from the binding.
                TransitionUtils.animateConstraints(a, R.id.clMainLayout, R.id.clMainCardBody, box, false)
            }
            19 -> {
                val a = target as PixCola1StartActivity
                val text = a.binding.inputText.text
                val s2 = text.toString().trim()
                // The pasted code is trimmed first, so input made only of spaces counts as empty
                // and only the toast is shown, without any request.
                if (s2.isEmpty()) {
                    Toast.makeText(a, "Preencha o campo para avançar", Toast.LENGTH_SHORT).show()
                } else {
                    var s1 = ""
                    val date = Date()
                    // Today's date is formatted with the default locale and time zone; if
                    // formatting throws, the request carries an empty date string.
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                    try {
                        s1 = format.format(date)
                    } catch (e1: Exception) {
                    }
                    val model = PixConsultQrCodeRequestModel(s2, s1)
                    val config = ApiConfig.current
                    // A new ApiClient is built on every click from the URL and accept value in the
                    // current ApiConfig.
                    val f = ApiClient(config.pixQrcodeManagerUrl, config.accept)
                    val hashMap = f.serviceCache
                    val contract: PixQrcodeManagerContract
                    // Reuse the cached service or create it from Retrofit
                    if (hashMap.containsKey(PixQrcodeManagerContract::class.java)) {
                        val obj = hashMap[PixQrcodeManagerContract::class.java]
                        if (obj == null) {
                            throw NullPointerException("null cannot be cast to non-null type br.com.altelio.contadigital.service.PixQrcodeManagerContract")
                        }
                        val value = obj as PixQrcodeManagerContract
                        contract = value
                    } else {
                        val retrofit = f.retrofit ?: f.createRetrofit()
                        f.retrofit = retrofit
                        val create = retrofit.create(PixQrcodeManagerContract::class.java)
                        if (create == null) {
                            throw NullResponseException(0)
                        }
                        contract = create
                        hashMap[PixQrcodeManagerContract::class.java] = contract
                    }
                    val g = PixCola1ConsultaHandler(s2, a)
                    val clientId = ApiConfig.current.applicationClientId
                    val u = ApiClient.sessionId
                    val dadosContaModel = ApiClient.accountData
                    val id3 = dadosContaModel?.id
                    // A missing refresh token or account id makes the !! throw here, before any
                    // request is sent.
                    val u2 = ApiClient.refreshToken!!
                    // The application client id is passed in two argument positions, along with
                    // the refresh token, session id and account id, and the call is enqueued
                    // asynchronously.
                    val call = contract.consultQrCode(clientId, u2, clientId, u, id3!!, model)
                    // PixCola1ConsultaHandler receives the trimmed code and the activity so it can
                    // act on the response; the callback's middle argument is null.
                    call.enqueue(TalriZaCodeCallback(a, null, g))
                }
            }
            20 -> {
                val a = target as PixDuvidas2ConteudoActivity
                val obj = a.binding.digit2 as ConstraintLayout
                val id = obj.id
                val id2 = (a.binding.digit1 as ConstraintLayout).id
                val box = PixDuvidas2ConteudoActivity.TransitionCallback(a)
                TransitionUtils.animateConstraints(a, id, id2, box, false)
            }
            21 -> {
                val a = target as RecargaComprovanteActivity
                a.onReceiptAction()
            }
            22 -> {
                val a = target as RecargaEscolhaActivity
                a.finish()
            }
            23 -> {
                val a = target as ContratoBoletosAdapter
                // Both contract adapters move their parent pager forward one page through the
                // companion's advancePage.
                SemearComVocePagerAdapter.Companion.advancePage(a.parentAdapter)
            }
            24 -> {
                val c = target as ContratosAdapter
                SemearComVocePagerAdapter.Companion.advancePage(c.parentAdapter)
            }
            25 -> {
                val a = target as ConfiguracaoActivity
                a.onBackPressed()
            }
            26 -> {
                val a = target as TarifasActivity
                val view3 = a.binding.actionButton
                val id = (view3 as ConstraintLayout).id
                val id2 = a.binding.scrollView.id
                val box = TarifasActivity.TransitionCallback(a)
                TransitionUtils.animateConstraints(a, id, id2, box, false)
            }
            27 -> {
                val a = target as ListaTermosActivity
                val view4 = a.binding.contentLayout
                val id = view4.id
                val id2 = a.binding.scrollView.id
                val box = ListaTermosActivity.TransitionCallback(a)
                TransitionUtils.animateConstraints(a, id, id2, box, false)
            }
            28 -> {
                val a = target as TransferenciaComprovanteActivity
                a.onReceiptAction()
            }
            else -> {
                // Any kind from 29 upward or below 0 treats target as a Dialog, so that cast
                // throws if something else was passed.
                val d = target as Dialog
                d.dismiss()
            }
        }
    }
}

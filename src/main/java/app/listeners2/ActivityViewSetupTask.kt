/*
 * Runs a one-off setup step for one screen. run() picks a branch by caseIndex, casts target to the
 * type that branch expects, and performs that screen's step. Most branches pass
 * TransitionUtils.animateConstraints the screen plus two view ids from its binding, and a few also
 * pass an action object built from the same screen. Other branches launch a fragment coroutine
 * guarded by a state field, bind the back camera for preview and frame analysis, switch a pager
 * page, or reveal views inside a container. Each call to run repeats the same branch on the same
 * target.
 */
package app.listeners2

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import androidx.lifecycle.lifecycleScope
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.onboarding.via_retail.fragments.MatchInProgressStartCoroutine
import br.com.altelio.contadigital.ui.pix.chave.PixChave2DadosActivity.ChaveInitAction
import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity.SearchHintAction
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver2ValorActivity.InitFormAction
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver3DescricaoActivity.DescriptionInitAction
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirBancoActivity.TransferInitAction

/**
 * Runs one of several deferred screen setup actions on [target], chosen by [caseIndex].
 */
class ActivityViewSetupTask(
    val target: Any,
    val caseIndex: Int
) : Runnable {

    /**
     * No branch checks the type of target before casting it, so a target of another type makes run
     * throw ClassCastException; whoever builds this task must pair each index with its matching
     * screen type.
     */
    override fun run() {
        // Indices 0 to 28 have their own branch. Any other value, including negatives, falls to
        // else and is treated as PixTransferirBancoActivity; for example, 29 and -1 both reach
        // that branch.
        when (caseIndex) {
            0 -> {
                val activity = target as br.com.altelio.contadigital.ui.home.perfil.senhas.SenhaAtualActivity
                // Like most branches below, this passes the screen itself and then two view ids
                // read from its binding, in that order, with no action object.
                TransitionUtils.animateConstraints(activity, activity.binding.textView216.id, activity.binding.btVerStatus.id)
            }
            1 -> {
                val activity = target as br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaActivity
                TransitionUtils.animateConstraints(activity, activity.binding.actionButton.id, activity.binding.scrollContainer.id)
            }
            2 -> {
                val activity = target as br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity
                TransitionUtils.animateConstraints(activity, activity.binding.footerLayout.id, activity.binding.scrollView.id)
            }
            3 -> {
                val fragment = target as br.com.altelio.contadigital.ui.onboarding.via_retail.fragments.MatchInProgressViaRetailFragment
                // lastState records the state for which the coroutine was last started, and
                // comparing it with currentState stops the same state from starting the coroutine
                // twice.
                val previousState = fragment.lastState
                // A launch happens when nothing is recorded or the state changed: lastState null
                // starts it, lastState A with currentState A skips, and lastState A with
                // currentState B starts it again.
                if (previousState == null || fragment.currentState != previousState) {
                    // The state is recorded before launching, so a second run arriving while the
                    // coroutine is still active sees a match and skips.
                    fragment.lastState = fragment.currentState
                    // The job lives in the view lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed, and viewLifecycleOwner is only available while
                    // a view exists. The completion handler clears lastState only on cancellation,
                    // so the same state can start again later, while a normal finish keeps it
                    // recorded.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(
                        block = MatchInProgressStartCoroutine(fragment)
                    ).invokeOnCompletion { cause ->
                        if (cause is CancellationException) fragment.lastState = null
                    }
                }
            }
            4 -> {
                val activity = target as br.com.altelio.contadigital.ui.pagamentos.LeitorCodBarrasActivity
                // get() blocks the calling thread until the provider future completes and rethrows
                // its failure, so running this before the future is done stalls the caller.
                val provider = activity.cameraProviderFuture.get() as ProcessCameraProvider
                val preview = Preview.Builder().build()
                // Only the back lens is accepted; bindToLifecycle below throws if no camera
                // matches this selector.
                val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
                // The preview surface comes from binding.digit1, which must be a PreviewView or
                // the cast throws.
                preview.setSurfaceProvider((activity.binding.digit1 as PreviewView).surfaceProvider)
                // This requests 1920x1080 frames, and CameraX may choose a nearby supported size.
                // Keep-only-latest drops frames that arrive while the analyzer is busy, so
                // analysis works on the newest image instead of building a queue.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setTargetResolution(Size(1920, 1080))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                // The activity itself is the analyzer, so it must implement
                // ImageAnalysis.Analyzer, and frames are delivered on its cameraExecutor.
                imageAnalysis.setAnalyzer(activity.cameraExecutor, activity)
                // Binding both use cases to the activity's lifecycle starts the camera when the
                // activity starts and stops it when the activity stops, with no explicit teardown
                // here.
                provider.bindToLifecycle(activity, cameraSelector, imageAnalysis, preview)
            }
            5 -> {
                val activity = target as br.com.altelio.contadigital.ui.pagamentos.PagamentosActivity
                // This selects the second page, index 1. If adapter or its viewPager is null,
                // nothing happens.
                activity.adapter?.viewPager?.setCurrentItem(1)
            }
            6 -> {
                // Here target is a plain ViewGroup and the three views are looked up inside it by
                // resource id, so each id must exist under this container.
                val container = target as ViewGroup
                // The image becomes visible at once, while the two texts appear through
                // TransitionUtils.fadeIn.
                container.findViewById<View>(br.com.altelio.contadigital.R.id.ivImagem).visibility = View.VISIBLE
                TransitionUtils.fadeIn(container.findViewById(br.com.altelio.contadigital.R.id.tvTexto1))
                TransitionUtils.fadeIn(container.findViewById(br.com.altelio.contadigital.R.id.tvTexto2))
            }
            7 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.chave.PixChave1StartActivity
                TransitionUtils.animateConstraints(activity, activity.binding.mainView.id, activity.binding.scrollView.id)
            }
            8 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.chave.PixChave2DadosActivity
                // This has the same call shape as the other screen branches plus a ChaveInitAction
                // built from this screen as a fourth argument. Branches 13, 15 and 16 and the else
                // branch also add such an action.
                TransitionUtils.animateConstraints(activity, activity.binding.bottomBar.id, activity.binding.overlayView.id, ChaveInitAction(activity))
            }
            9 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.chave.PixChave4ListaActivity
                TransitionUtils.animateConstraints(activity, activity.binding.secondaryButton.id, activity.binding.scrollView.id)
            }
            10 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar1StartActivity
                TransitionUtils.animateConstraints(activity, activity.binding.ivFacebook.id, activity.binding.btFechar.id)
            }
            11 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar2QualValorActivity
                TransitionUtils.animateConstraints(activity, activity.binding.contentLayout.id, activity.binding.scrollView.id)
            }
            12 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar3InfoRecebedorActivity
                TransitionUtils.animateConstraints(activity, activity.binding.editEndResidButton.id, activity.binding.photoView.id)
            }
            13 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity
                // The two bindings are cast to View only so that their ids can be read.
                TransitionUtils.animateConstraints(activity, (activity.binding.ivTwitter as View).id, (activity.binding.ivLinkedin as View).id, SearchHintAction(activity))
            }
            14 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.devolver.PixDevolver1StartActivity
                TransitionUtils.animateConstraints(activity, activity.binding.rootLayout.id, activity.binding.scrollView.id)
            }
            15 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.devolver.PixDevolver2ValorActivity
                TransitionUtils.animateConstraints(activity, activity.binding.rootLayout.id, activity.binding.scrollView.id, InitFormAction(activity))
            }
            16 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.devolver.PixDevolver3DescricaoActivity
                TransitionUtils.animateConstraints(activity, activity.binding.scrollView4.id, activity.binding.nestedScrollView4.id, DescriptionInitAction(activity))
            }
            17 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.devolver.PixDevolver5ComprovanteActivity
                TransitionUtils.animateConstraints(activity, activity.binding.rootLayout.id, activity.binding.clMainCardBody.id)
            }
            18 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.duvidas.PixDuvidas2ConteudoActivity
                // Unlike the pattern elsewhere, the first id here is digit2 and the second is
                // digit1, so swapping them changes which view goes in which argument.
                TransitionUtils.animateConstraints(activity, activity.binding.digit2.id, activity.binding.digit1.id)
            }
            19 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.extrato.DaldaRixActivity
                TransitionUtils.animateConstraints(activity, activity.binding.contentRoot.id, activity.binding.scrollView.id)
            }
            20 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimiteNoturnoEditarActivity
                TransitionUtils.animateConstraints(activity, activity.binding.rootLayout.id, activity.binding.limitsScrollView.id)
            }
            21 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesEditarActivity
                TransitionUtils.animateConstraints(activity, activity.binding.contentLayout.id, activity.binding.scrollView.id)
            }
            22 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesHomeActivity
                TransitionUtils.animateConstraints(activity, activity.binding.firstInputField.id, activity.binding.scrollBody.id)
            }
            23 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.pagamento.PixPagarParaQuemActivity
                TransitionUtils.animateConstraints(activity, activity.binding.container.id, activity.binding.scrollView.id)
            }
            24 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueActivity
                TransitionUtils.animateConstraints(activity, activity.binding.formLayout.id, activity.binding.scrollBody.id)
            }
            25 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueComValorActivity
                TransitionUtils.animateConstraints(activity, activity.binding.contentLayout.id, activity.binding.scrollView.id)
            }
            26 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueComprovanteActivity
                TransitionUtils.animateConstraints(activity, activity.binding.contentLayout.id, activity.binding.scrollView.id)
            }
            27 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSemValorActivity
                TransitionUtils.animateConstraints(activity, activity.binding.contentLayout.id, activity.binding.scrollView.id)
            }
            28 -> {
                val activity = target as br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixTrocoActivity
                TransitionUtils.animateConstraints(activity, activity.binding.contentLayout.id, activity.binding.scrollView.id)
            }
            else -> {
                // Every caseIndex not matched above ends up here. Like branch 8, it passes an
                // action, here TransferInitAction, after the two ids.
                val activity = target as br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirBancoActivity
                TransitionUtils.animateConstraints(activity, activity.binding.footerLayout.id, activity.binding.scrollView.id, TransferInitAction(activity))
            }
        }
    }
}

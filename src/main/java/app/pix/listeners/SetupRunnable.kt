/*
 * Bundles the deferred work of many screens into one Runnable. The constructor stores an untyped
 * target and an integer case, and run() picks a branch by that integer. Every numbered branch
 * casts target to one screen class, reads two view ids from that screen and passes the screen and
 * ids to TransitionUtils.animateConstraints. Some branches also pass an action object built from
 * the same screen. The caller must pair each caseId with an object of the matching class, because
 * nothing is checked until run() performs the cast.
 */
package app.pix.listeners

import api.client.TransitionUtils

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirCPFCNPJActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComContaParaQuemActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComprovanteActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirConferenciaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirContaAgenciaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirNomeActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirTipoContaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity
import br.com.altelio.contadigital.ui.recarga.ListaFavoritosActivity
import br.com.altelio.contadigital.ui.recarga.RecargaAdicionaTelFavoritoActivity
import br.com.altelio.contadigital.ui.recarga.RecargaConferenciaActivity
import br.com.altelio.contadigital.ui.recarga.RecargaDadosActivity
import br.com.altelio.contadigital.ui.termos_de_uso.ListaTermosActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaBancoActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaCPFCNPJActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaConfirmarActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaContaActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaContaAgenciaActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaDataActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaNomeActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaParaQuemActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaTipoActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaTipoContaActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaValorActivity

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer


/** Runs the deferred screen animation (or task) selected by [caseId] on [target]. */
class SetupRunnable(val target: Any, val caseId: Int) : Runnable {
    /**
     * run reads only target and caseId and keeps no state. Running the same instance twice repeats
     * the same call, and any action object is built again inside its branch on each run.
     */
    override fun run() {
        // The case-to-class mapping rests only on these literals. Cases 0 to 9 cast to classes
        // from the pix.transferencia package, 10 to 13 to the recarga package, 14 to the
        // termos_de_uso package and 15 to 26 to the transferencias package.
        when (caseId) {
        0 -> {
            // The `as` cast is unchecked at construction time.
            // SetupRunnable(aRecargaDadosActivity, 0) throws ClassCastException here, before any
            // animation call is made. `it` is an ordinary local name, not a lambda parameter.
            val it = target as PixTransferirCPFCNPJActivity
            // This is the four-argument form. The extra argument is an action object that wraps
            // the same activity. The footer id is passed first and the scroll view id second.
            TransitionUtils.animateConstraints(it, it.binding.footerLayout.id, it.binding.scrollView.id, PixTransferirCPFCNPJActivity.SetupAction(it))
            
        }
        
        // Like every branch without a fourth argument, this one passes only the activity and two
        // ids.
        1 -> {
            val it = target as PixTransferirComActivity
            TransitionUtils.animateConstraints(it, it.binding.startView.id, it.binding.endView.id)
            
        }
        
        2 -> {
            val it = target as PixTransferirComChaveParaQuemActivity
            TransitionUtils.animateConstraints(it, it.binding.primaryView.id, it.binding.secondaryView.id)
            
        }
        
        // Cases 3, 13, 14, 17, 19, 24 and 25 all pass a contentLayout id first and a scrollView id
        // second. Each reads it.binding, so the screen's binding must already be usable when run
        // executes.
        3 -> {
            val it = target as PixTransferirComContaParaQuemActivity
            TransitionUtils.animateConstraints(it, it.binding.contentLayout.id, it.binding.scrollView.id)
            
        }
        
        4 -> {
            val it = target as PixTransferirComprovanteActivity
            TransitionUtils.animateConstraints(it, it.binding.headerLayout.id, it.binding.actionView.id)
            
        }
        
        5 -> {
            val it = target as PixTransferirConferenciaActivity
            TransitionUtils.animateConstraints(it, it.binding.bodyLayout.id, it.binding.actionView.id)
            
        }
        
        // The first id comes from a button view and the second from a scroll container, unlike the
        // footer and scroll pairs of cases 0 and 7.
        6 -> {
            val it = target as PixTransferirContaAgenciaActivity
            TransitionUtils.animateConstraints(it, it.binding.secondaryButton.id, it.binding.scrollContainer.id, PixTransferirContaAgenciaActivity.SetupAction(it))
            
        }
        
        7 -> {
            val it = target as PixTransferirNomeActivity
            TransitionUtils.animateConstraints(it, it.binding.footerLayout.id, it.binding.scrollView.id, PixTransferirNomeActivity.SetupAction(it))
            
        }
        
        // Cases 8, 15, 16 and 23 pass the same buttonView and secondInput pair, each from its own
        // binding class.
        8 -> {
            val it = target as PixTransferirTipoContaActivity
            TransitionUtils.animateConstraints(it, it.binding.buttonView.id, it.binding.secondInput.id)
            
        }
        
        9 -> {
            val it = target as PixTransferirValorDataActivity
            TransitionUtils.animateConstraints(it, it.binding.startView.id, it.binding.endView.id)
            
        }
        
        10 -> {
            val it = target as ListaFavoritosActivity
            TransitionUtils.animateConstraints(it, it.binding.panelView.id, it.binding.scrollView.id)
            
        }
        
        // The ids of two icon views are passed here, in the order shown, rather than a layout and
        // a scroll view.
        11 -> {
            val it = target as RecargaAdicionaTelFavoritoActivity
            TransitionUtils.animateConstraints(it, it.binding.linkedinIcon.id, it.binding.instagramIcon.id)
            
        }
        
        12 -> {
            val it = target as RecargaConferenciaActivity
            TransitionUtils.animateConstraints(it, it.binding.contentRoot.id, it.binding.cardBodyScroll.id)
            
        }
        
        // This branch builds a SetHintsAction rather than a SetupAction as its extra argument.
        13 -> {
            val it = target as RecargaDadosActivity
            TransitionUtils.animateConstraints(it, it.binding.contentLayout.id, it.binding.scrollView.id, RecargaDadosActivity.SetHintsAction(it))
            
        }
        
        14 -> {
            val it = target as ListaTermosActivity
            TransitionUtils.animateConstraints(it, it.binding.contentLayout.id, it.binding.scrollView.id)
            
        }
        
        15 -> {
            val it = target as TransferenciaActivity
            TransitionUtils.animateConstraints(it, it.binding.buttonView.id, it.binding.secondInput.id)
            
        }
        
        16 -> {
            val it = target as TransferenciaBancoActivity
            TransitionUtils.animateConstraints(it, it.binding.buttonView.id, it.binding.secondInput.id, TransferenciaBancoActivity.SetupAction(it))
            
        }
        
        17 -> {
            val it = target as TransferenciaCPFCNPJActivity
            TransitionUtils.animateConstraints(it, it.binding.contentLayout.id, it.binding.scrollView.id, TransferenciaCPFCNPJActivity.SetupAction(it))
            
        }
        
        // This branch builds a SetupLabelsAction from the same activity as its extra argument.
        18 -> {
            val it = target as TransferenciaConfirmarActivity
            TransitionUtils.animateConstraints(it, it.binding.contentLayout.id, it.binding.actionView.id, TransferenciaConfirmarActivity.SetupLabelsAction(it))
            
        }
        
        19 -> {
            val it = target as TransferenciaContaActivity
            TransitionUtils.animateConstraints(it, it.binding.contentLayout.id, it.binding.scrollView.id)
            
        }
        
        // The second id belongs to a header view, not a scroll container, and the body layout is
        // passed first.
        20 -> {
            val it = target as TransferenciaContaAgenciaActivity
            TransitionUtils.animateConstraints(it, it.binding.bodyLayout.id, it.binding.headerView.id, TransferenciaContaAgenciaActivity.SetupAction(it))
            
        }
        
        21 -> {
            val it = target as TransferenciaDataActivity
            TransitionUtils.animateConstraints(it, it.binding.contentLayout.id, it.binding.containerView.id, TransferenciaDataActivity.SetupAction(it))
            
        }
        
        // Case 22 is the only branch that takes both ids from R.id constants instead of the
        // binding. So it does not read the activity's binding, though the activity is still cast
        // and passed as the first argument.
        22 -> {
            val it = target as TransferenciaNomeActivity
            TransitionUtils.animateConstraints(it, R.id.clMainLayout, R.id.clMainCardBody, TransferenciaNomeActivity.SetupAction(it))
            
        }
        
        23 -> {
            val it = target as TransferenciaParaQuemActivity
            TransitionUtils.animateConstraints(it, it.binding.buttonView.id, it.binding.secondInput.id)
            
        }
        
        24 -> {
            val it = target as TransferenciaTipoActivity
            TransitionUtils.animateConstraints(it, it.binding.contentLayout.id, it.binding.scrollView.id)
            
        }
        
        25 -> {
            val it = target as TransferenciaTipoContaActivity
            TransitionUtils.animateConstraints(it, it.binding.contentLayout.id, it.binding.scrollView.id)
            
        }
        
        // The last numbered case, 26, pairs firstView with scrollView and adds a SetupAction. Any
        // caseId above 26 falls to the else branch below.
        26 -> {
            val it = target as TransferenciaValorActivity
            TransitionUtils.animateConstraints(it, it.binding.firstView.id, it.binding.scrollView.id, TransferenciaValorActivity.SetupAction(it))
            
        }
        
        else -> {
            
            // Every caseId outside 0 to 26, negative ones included, lands here, so the target for
            // any unlisted id must be a WorkInitializer or the cast throws ClassCastException.
            // Adding a new case means giving it a number that callers no longer send to this
            // branch.
            (target as WorkInitializer).ensureContextsScheduled()
        }
    }
}
}

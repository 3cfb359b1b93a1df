/*
 * Converts the looked-up key data into a favourite-key request holding the key type and key value.
 * It sends that request through FavoritosPixService together with a StartActivityAndFinishAction.
 * That action is built from the intent and activity given at construction.
 */
package app.pix.listeners

import android.content.Intent
import api.FavoritosPixService
import br.com.altelio.contadigital.model.request.FavoritosPixCadChaveRequestModel
import br.com.altelio.contadigital.model.response.ConsultaDadosPixResponseModel
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirSenhaActivity
import kotlin.jvm.internal.Lambda

class PixFavoriteKeySaver(private val intent: Intent?, private val activity: PixTransferirSenhaActivity) : Lambda<Unit>(1), (ConsultaDadosPixResponseModel) -> Unit {
    override fun invoke(consulta: ConsultaDadosPixResponseModel) {
        val mapper = FavoritosPixCadChaveRequestModel()
        mapper.keyType = consulta.keyType
        mapper.keyValue = consulta.key
        FavoritosPixService(activity).saveFavoritePixKey(mapper,
            StartActivityAndFinishAction(intent, activity)
        )
    }
}

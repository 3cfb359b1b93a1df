/*
 * Hands a card-block-reason response model straight to the given listener on success. The listener
 * is stored as a Function1 returning Unit, and errors and failures keep the inherited handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.RazaoBloqueioCartaoResponseModel;
import br.com.altelio.contadigital.ui.cartao.BlockReasonListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardBlockReasonCallback extends ResponseCallback<RazaoBloqueioCartaoResponseModel> {

    public final Function1<RazaoBloqueioCartaoResponseModel, Unit> onReason;

    public CardBlockReasonCallback(BlockReasonListener listener, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onReason = listener;
    }

    @Override
    public void onSuccess(RazaoBloqueioCartaoResponseModel razaoBloqueioCartaoResponseModel) {
        // The model is passed on exactly as received, with no null check.
        this.onReason.invoke(razaoBloqueioCartaoResponseModel);
    }
}

/*
 * Passes the share model from a successful response to the listener. The listener is assigned to a
 * Function1<ContratoShareModel, Unit> field without a cast, so it must implement that interface.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.ContratoShareModel;
import br.com.altelio.contadigital.ui.contratos.ContratosBoletoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContratoShareCallback extends ResponseCallback<ContratoShareModel> {

    public final Function1<ContratoShareModel, Unit> onShare;

    public ContratoShareCallback(ContratosBoletoActivity.ContratoShareListener callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onShare = callback;
    }

    @Override
    public void onSuccess(ContratoShareModel contratoShareModel) {
        // Only onSuccess is overridden, so errors and failures use the inherited handling.
        this.onShare.invoke(contratoShareModel);
    }
}

/*
 * Forwards the list of contract item models from a successful response to the given action. The
 * action is stored as a Function1 returning Unit after a raw cast; only onSuccess is overridden.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.contratos.adapter.ParcelasLoadedAction;
import br.com.altelio.contadigital.model.response.ContratoItemResponseModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContratoItemCallback extends ResponseCallback<List<ContratoItemResponseModel>> {

    public final Function1<List<ContratoItemResponseModel>, Unit> onItens;

    public ContratoItemCallback(ParcelasLoadedAction callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onItens = (Function1<List<ContratoItemResponseModel>, Unit>) (Function1) callback;
    }

    @Override
    public void onSuccess(List<ContratoItemResponseModel> list) {
        // The list is passed on as received; an empty list is forwarded like any other.
        this.onItens.invoke(list);
    }
}

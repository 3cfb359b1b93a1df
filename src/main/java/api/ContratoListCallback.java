/*
 * Sends the contract list from a successful response to the supplied function. The constructor
 * accepts a function over any supertype of the list and narrows it with a raw cast; the field is
 * only ever invoked with a List of contract models.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.ContratoResponseModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContratoListCallback extends ResponseCallback<List<ContratoResponseModel>> {

    public final Function1<List<ContratoResponseModel>, Unit> onContratos;

    public ContratoListCallback(Function1<? super List<ContratoResponseModel>, Unit> onContratos, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onContratos = (Function1<List<ContratoResponseModel>, Unit>) (Function1) onContratos;
    }

    @Override
    public void onSuccess(List<ContratoResponseModel> list) {
        this.onContratos.invoke(list);
    }
}

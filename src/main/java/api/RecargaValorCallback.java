/*
 * Hands an ArrayList of value models from a successful response to the supplied function. Only
 * onSuccess is overridden, so errors and failures take the inherited path.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.RecargaOperadoraValorResponseModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class RecargaValorCallback extends ResponseCallback<ArrayList<RecargaOperadoraValorResponseModel>> {

    public final Function1<ArrayList<RecargaOperadoraValorResponseModel>, Object> onValores;

    public RecargaValorCallback(Function1<? super ArrayList<RecargaOperadoraValorResponseModel>, ? extends Object> callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        // The raw cast drops the wildcards; the field is only ever called with an ArrayList of
        // value models.
        this.onValores = (Function1<ArrayList<RecargaOperadoraValorResponseModel>, Object>) (Function1) callback;
    }

    @Override
    public void onSuccess(ArrayList<RecargaOperadoraValorResponseModel> arrayList) {
        this.onValores.invoke(arrayList);
    }
}

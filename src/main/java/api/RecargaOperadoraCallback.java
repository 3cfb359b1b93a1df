/*
 * Forwards an ArrayList of operator models from a successful response to the supplied function.
 * The constructor takes a function over any supertype of that list, and a raw cast narrows it to
 * the field's Function1 type returning Object.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.RecargaOperadoraResponseModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class RecargaOperadoraCallback extends ResponseCallback<ArrayList<RecargaOperadoraResponseModel>> {

    public final Function1<ArrayList<RecargaOperadoraResponseModel>, Object> onOperadoras;

    public RecargaOperadoraCallback(Function1<? super ArrayList<RecargaOperadoraResponseModel>, ? extends Object> callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onOperadoras = (Function1<ArrayList<RecargaOperadoraResponseModel>, Object>) (Function1) callback;
    }

    @Override
    public void onSuccess(ArrayList<RecargaOperadoraResponseModel> arrayList) {
        // The result of invoke is discarded; errors and failures keep the inherited handling.
        this.onOperadoras.invoke(arrayList);
    }
}

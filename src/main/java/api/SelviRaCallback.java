/*
 * Passes the ArrayList of SelviRaModel items from a successful response to the given callback,
 * stored as a Function1 returning Object. Errors and failures keep the inherited handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.recarga.listeners.FavoritosLoadedCallback;
import br.com.altelio.contadigital.model.response.SelviRaModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SelviRaCallback extends ResponseCallback<ArrayList<SelviRaModel>> {

    public final Function1<ArrayList<SelviRaModel>, Object> onFavoritas;

    public SelviRaCallback(FavoritosLoadedCallback callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onFavoritas = (Function1<ArrayList<SelviRaModel>, Object>) (Function1) callback;
    }

    @Override
    public void onSuccess(ArrayList<SelviRaModel> arrayList) {
        // Null or empty lists are forwarded unchanged; no check happens here.
        this.onFavoritas.invoke(arrayList);
    }
}

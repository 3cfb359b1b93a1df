/*
 * Passes the list from a successful response to the given loader callback. The constructor casts
 * that callback through the raw Function1 type to fit a field that returns Object.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.ConfiaveisPixResponseModel;
import pix.trusted.LoadConfiaveisListCallback;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ConfiaveisPixCallback extends ResponseCallback<List<ConfiaveisPixResponseModel>> {

    public final Function1<List<ConfiaveisPixResponseModel>, Object> onConfiaveis;

    public ConfiaveisPixCallback(LoadConfiaveisListCallback callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onConfiaveis = (Function1<List<ConfiaveisPixResponseModel>, Object>) (Function1) callback;
    }

    @Override
    public void onSuccess(List<ConfiaveisPixResponseModel> list) {
        // The return value of invoke is discarded; errors and failures are not overridden here.
        this.onConfiaveis.invoke(list);
    }
}

/*
 * Passes the list of Pix maximum-limit models from a successful response to the given function.
 * The constructor's wildcard type is narrowed by a raw cast, and invoke's return value is dropped.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.PixMaxLimitResponseModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PixMaxLimitCallback extends ResponseCallback<List<PixMaxLimitResponseModel>> {

    public final Function1<List<PixMaxLimitResponseModel>, Object> onLimits;

    public PixMaxLimitCallback(Function1<? super List<PixMaxLimitResponseModel>, ? extends Object> callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onLimits = (Function1<List<PixMaxLimitResponseModel>, Object>) (Function1) callback;
    }

    @Override
    public void onSuccess(List<PixMaxLimitResponseModel> list) {
        // Errors and failures are not overridden here.
        this.onLimits.invoke(list);
    }
}

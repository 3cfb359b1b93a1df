/*
 * Reports a limit-adjust result to one function and error text to another. showErrorMessage is
 * replaced outright, so the base class's error display never runs for this callback.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.PixMeusLimitesAdjustResponseModel;

import kotlin.jvm.functions.Function1;

public final class PixMeusLimitesCallback extends ResponseCallback<PixMeusLimitesAdjustResponseModel> {

    public final Function1<PixMeusLimitesAdjustResponseModel, Object> onAdjusted;

    public final Function1<String, Object> onError;

    public PixMeusLimitesCallback(Function1<? super PixMeusLimitesAdjustResponseModel, ? extends Object> callback, Function1<? super String, ? extends Object> onError, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        // Unchecked casts narrow the wildcard parameter types to the fields' concrete types; the
        // fields only ever receive the adjust model or a String.
        this.onAdjusted = (Function1<PixMeusLimitesAdjustResponseModel, Object>) callback;
        this.onError = (Function1<String, Object>) onError;
    }

    @Override
    public void onSuccess(PixMeusLimitesAdjustResponseModel pixMeusLimitesAdjustResponseModel) {
        this.onAdjusted.invoke(pixMeusLimitesAdjustResponseModel);
    }

    @Override
    public void showErrorMessage(String str) {
        this.onError.invoke(str);
    }
}

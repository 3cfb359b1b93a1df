/*
 * Splits a Pix key lookup between two handlers. On success the key model goes to the model
 * handler; on an action error, the code and message go to the error handler instead of the
 * inherited handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.input.PixChave3ErrorHandler;
import app.input.PixChave3ModelHandler;
import br.com.altelio.contadigital.model.response.PixChaveResponseModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PixKeyCallback extends ResponseCallback<PixChaveResponseModel> {

    public final Function1<PixChaveResponseModel, Object> onKey;

    public final Function2<Integer, String, Object> onKeyError;

    public PixKeyCallback(PixChave3ModelHandler callback, PixChave3ErrorHandler errorCallback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onKey = (Function1<PixChaveResponseModel, Object>) (Function1) callback;
        this.onKeyError = (Function2<Integer, String, Object>) (Function2) errorCallback;
    }

    @Override
    public void onSuccess(PixChaveResponseModel pixChaveResponseModel) {
        this.onKey.invoke(pixChaveResponseModel);
    }

    @Override
    public void onActionError(int i, String str) {
        // The int code is boxed to fit Function2<Integer, String, Object>; for example, code 7
        // with the text "x" arrives as Integer 7 and "x".
        this.onKeyError.invoke(Integer.valueOf(i), str);
    }
}

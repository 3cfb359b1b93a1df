/*
 * Treats any successful response as a signal: the body is ignored and the stored action runs with
 * no argument. The action is kept as a Function0 after a raw cast, and errors stay inherited.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.pix.limits.PixNightLimitSuccessDialog;

import kotlin.jvm.functions.Function0;

public final class ResultCallback extends ResponseCallback<Object> {

    public final Function0<Object> onResult;

    public ResultCallback(PixNightLimitSuccessDialog callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onResult = (Function0<Object>) (Function0) callback;
    }

    @Override
    public void onSuccess(Object obj) {
        this.onResult.invoke();
    }
}

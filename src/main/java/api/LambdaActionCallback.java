/*
 * Runs a caller-supplied Function0 when the base class reports an empty body. The value it returns
 * is ignored, and all other outcomes keep the inherited behaviour.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;

import kotlin.jvm.functions.Function0;

public final class LambdaActionCallback extends ResponseCallback<Void> {

    public final Function0<Object> onAction;

    public LambdaActionCallback(Function0<? extends Object> callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onAction = (Function0<Object>) callback;
    }

    @Override
    public void onEmptyBody() {
        this.onAction.invoke();
    }
}

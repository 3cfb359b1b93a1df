/*
 * Invokes the stored Function0 on an empty-body response, which is the only overridden hook. The
 * unchecked cast to Function0<Object> is never relied on, because the result is never read.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;

import kotlin.jvm.functions.Function0;

public final class LambdaActionCallbackB extends ResponseCallback<Void> {

    public final Function0<Object> onAction;

    public LambdaActionCallbackB(Function0<? extends Object> callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onAction = (Function0<Object>) callback;
    }

    @Override
    public void onEmptyBody() {
        this.onAction.invoke();
    }
}

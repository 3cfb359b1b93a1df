/*
 * Bridges an empty-body response to the supplied confirm action. The action is kept as a Function0
 * and its return value is never read; all other outcomes use the inherited behaviour.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.input.ConfirmPortabilityAction;

import kotlin.jvm.functions.Function0;

public final class ActionCallbackC extends ResponseCallback<Void> {

    public final Function0<Object> onAction;

    public ActionCallbackC(ConfirmPortabilityAction callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onAction = (Function0<Object>) (Function0) callback;
    }

    @Override
    public void onEmptyBody() {
        this.onAction.invoke();
    }
}

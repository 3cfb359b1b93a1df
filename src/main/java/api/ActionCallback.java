/*
 * Runs the given confirm action when the base callback reports an empty body. Only onEmptyBody is
 * overridden, so every other outcome keeps the inherited handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.input.ConfirmPortabilidadeSenhaAction;

import kotlin.jvm.functions.Function0;

public final class ActionCallback extends ResponseCallback<Void> {

    public final Function0<Object> onAction;

    public ActionCallback(ConfirmPortabilidadeSenhaAction callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        // The cast through the raw Function0 type drops the action's return type so it fits the
        // Function0<Object> field; the value invoke returns is never read.
        this.onAction = (Function0<Object>) (Function0) callback;
    }

    @Override
    public void onEmptyBody() {
        this.onAction.invoke();
    }
}

/*
 * Runs the given confirm action once the base callback reports an empty body. Nothing else is
 * overridden, so successes with a body and errors go through the inherited handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.input.ConfirmReivindicacaoSenhaAction;

import kotlin.jvm.functions.Function0;

public final class ActionCallbackB extends ResponseCallback<Void> {

    public final Function0<Object> onAction;

    public ActionCallbackB(ConfirmReivindicacaoSenhaAction callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onAction = (Function0<Object>) (Function0) callback;
    }

    @Override
    public void onEmptyBody() {
        this.onAction.invoke();
    }
}

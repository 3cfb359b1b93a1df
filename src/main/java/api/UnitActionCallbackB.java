/*
 * Runs the given Function0<Unit> when the base class reports an empty body. No cast is needed
 * because the field has the same type, and all other outcomes stay inherited.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitActionCallbackB extends ResponseCallback<Void> {

    public final Function0<Unit> onAction;

    public UnitActionCallbackB(Function0<Unit> callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onAction = callback;
    }

    @Override
    public void onEmptyBody() {
        this.onAction.invoke();
    }
}

/*
 * Runs the given action once the base class reports an empty body. The action is stored as a
 * Function0<Unit> without a cast, and other outcomes keep the inherited handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.selvira.ShowSuccessEditAlert;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallback extends ResponseCallback<Void> {

    public final Function0<Unit> onAction;

    public UnitCallback(ShowSuccessEditAlert action, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onAction = action;
    }

    @Override
    public void onEmptyBody() {
        this.onAction.invoke();
    }
}

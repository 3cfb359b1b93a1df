package api;

import api.client.ResponseCallback;
import app.pinentry.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the action (a favourite's removal) only when an empty body arrives. Errors keep the inherited handling.
 */
public final class UnitActionCallback extends ResponseCallback<Void> {

    public final Function0<Unit> onAction;

    public UnitActionCallback(Function0<Unit> callback, BaseActivity activity) {
        super(activity, true, "Carregando...");
        this.onAction = callback;
    }

    @Override
    public void onEmptyBody() {
        this.onAction.invoke();
    }
}

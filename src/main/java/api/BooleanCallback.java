/*
 * Chooses between two stored actions from a Boolean response body: true runs onTrue, false runs
 * onFalse, and exactly one runs per success. Errors keep the inherited handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;

import kotlin.jvm.functions.Function0;

public final class BooleanCallback extends ResponseCallback<Boolean> {

    public final Function0<Object> onFalse;

    public final Function0<Object> onTrue;

    public BooleanCallback(Function0<?> onTrue, Function0<?> onFalse, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onTrue = (Function0<Object>) (Function0) onTrue;
        this.onFalse = (Function0<Object>) (Function0) onFalse;
    }

    @Override
    public void onSuccess(Boolean bool) {
        // Unboxing means a null body throws NullPointerException here instead of picking a branch.
        if (bool.booleanValue()) {
            this.onTrue.invoke();
        } else {
            this.onFalse.invoke();
        }
    }
}

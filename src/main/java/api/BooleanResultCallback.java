/*
 * Forwards a Boolean response to a result function. Error text from the base class is turned into
 * an Exception for a separate error function, replacing the inherited error display.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import telefone.handlers.ErrorDialogCallback;
import telefone.handlers.PhoneValidationCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanResultCallback extends ResponseCallback<Boolean> {

    public final Function1<Exception, Unit> onError;

    public final Function1<Boolean, Unit> onResult;

    public BooleanResultCallback(PhoneValidationCallback callback, ErrorDialogCallback onError, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onResult = callback;
        this.onError = onError;
    }

    @Override
    public void onSuccess(Boolean bool) {
        this.onResult.invoke(bool);
    }

    @Override
    public void showErrorMessage(String str) {
        // super is not called, so the error reaches only onError; for example, the text "X"
        // arrives as an Exception whose message is "X".
        this.onError.invoke(new Exception(str));
    }
}

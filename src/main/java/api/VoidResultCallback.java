/*
 * Runs the same stored action whether the call succeeds or fails, ignoring both the body and the
 * Throwable. Error texts from showErrorMessage are not overridden and so take the inherited
 * handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.home.listeners.OpenAcessarContaSenhaAction;

import kotlin.jvm.functions.Function0;

import retrofit2.Call;

public final class VoidResultCallback extends ResponseCallback<Object> {

    public final Function0<Object> onDone;

    public VoidResultCallback(OpenAcessarContaSenhaAction callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onDone = (Function0<Object>) (Function0) callback;
    }

    @Override
    public void onSuccess(Object obj) {
        this.onDone.invoke();
    }

    @Override
    public void onFailure(Call<Object> call, Throwable th) {
        this.onDone.invoke();
    }
}

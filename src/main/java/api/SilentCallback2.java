/*
 * Overrides showErrorMessage, onEmptyBody and onFailure with empty bodies, so those three outcomes
 * do nothing here. Among these callbacks, it alone passes false to the base constructor.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;

import retrofit2.Call;

public final class SilentCallback2 extends ResponseCallback<Void> {

    public SilentCallback2(AppCompatActivity activity) {
        super(activity, false, "Carregando...");
    }

    @Override
    public void showErrorMessage(String str) {
    }

    @Override
    public void onEmptyBody() {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable th) {
    }
}

/*
 * Routes a password-info list to one function on success and a failure's message to another,
 * replacing the inherited onFailure. Error texts from showErrorMessage are not overridden and keep
 * the inherited handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.access.ui.LoginFailureDialog;
import app.access.ui.PasswordListCallback;
import br.com.altelio.contadigital.model.response.PasswordInfoResponseModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;

public final class PasswordInfoCallback extends ResponseCallback<List<? extends PasswordInfoResponseModel>> {

    public final Function1<String, Object> onError;

    public final Function1<List<? extends PasswordInfoResponseModel>, Object> onPasswordInfo;

    public PasswordInfoCallback(LoginFailureDialog errorCallback, PasswordListCallback infoCallback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onError = (Function1<String, Object>) (Function1) errorCallback;
        this.onPasswordInfo = (Function1<List<? extends PasswordInfoResponseModel>, Object>) (Function1) infoCallback;
    }

    @Override
    public void onSuccess(List<? extends PasswordInfoResponseModel> list) {
        this.onPasswordInfo.invoke(list);
    }

    @Override
    public void onFailure(Call<List<? extends PasswordInfoResponseModel>> call, Throwable th) {
        // The ternary yields a String, so String.valueOf turns a null Throwable or a null message
        // into the text "null"; for example, an exception with message "timeout" passes "timeout".
        this.onError.invoke(String.valueOf(th != null ? th.getMessage() : null));
    }
}

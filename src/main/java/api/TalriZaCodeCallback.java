/*
 * Handles a code lookup. Success passes the response model to onQrCode, while both error text and
 * failure run the optional fallback instead. When no fallback is given, both paths use the base
 * class's behaviour.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

public final class TalriZaCodeCallback extends ResponseCallback<TalriZaCodeConsultResponseModel> {

    public final Function0<Object> onFallback;

    public final Function1<TalriZaCodeConsultResponseModel, Object> onQrCode;

    /**
     * Raw Function0 and Function1 parameters are accepted without type checks; onFallback may be
     * null, but onQrCode is invoked without a null check.
     */
    public TalriZaCodeCallback(AppCompatActivity activity, Function0 onFallback, Function1 onSuccess) {
        super(activity, true, "Carregando...");
        this.onQrCode = onSuccess;
        this.onFallback = onFallback;
    }

    @Override
    public void showErrorMessage(String str) {
        Function0<Object> function0 = this.onFallback;
        if (function0 != null) {
            function0.invoke();
        } else {
            super.showErrorMessage(str);
        }
    }

    @Override
    public void onSuccess(TalriZaCodeConsultResponseModel talriZaCodeConsultResponseModel) {
        this.onQrCode.invoke(talriZaCodeConsultResponseModel);
    }

    @Override
    public void onFailure(Call<TalriZaCodeConsultResponseModel> call, Throwable th) {
        Function0<Object> function0 = this.onFallback;
        if (function0 != null) {
            function0.invoke();
        } else {
            super.onFailure(call, th);
        }
    }
}

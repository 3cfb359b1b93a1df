/*
 * Handles a Pix payment call. Success passes the payment model to the result function, and action
 * errors always go to PixPaymentManager.showAlert. Error texts that contain one specific phrase
 * are also sent there instead of to the inherited display.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.pix.listeners.PixSenhaResultLambda;
import app.pix.listeners.PixSenhaRetryLambda;
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PixPaymentCallback extends ResponseCallback<PixPagamentoResponseModel> {

    public final PixPaymentManager errorHandler;

    public final Function0<Object> onComplete;

    public final Function1<PixPagamentoResponseModel, Object> onPayment;

    public PixPaymentCallback(PixSenhaResultLambda callback, PixPaymentManager errorHandler, PixSenhaRetryLambda onComplete, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onPayment = (Function1<PixPagamentoResponseModel, Object>) (Function1) callback;
        this.errorHandler = errorHandler;
        this.onComplete = (Function0<Object>) (Function0) onComplete;
    }

    @Override
    public void showErrorMessage(String str) {
        // This is a substring test: any message containing the phrase goes to the alert, and all
        // other texts use the inherited handling.
        if (str.contains("EndToEnd inv\u00e1lido.")) {
            PixPaymentManager.showAlert(this.errorHandler, str);
        } else {
            super.showErrorMessage(str);
        }
    }

    @Override
    public void onActionError(int i, String str) {
        PixPaymentManager.showAlert(this.errorHandler, str);
        // Only code 100 also runs onComplete, and it does so after the alert; for example, 100
        // shows the alert and then invokes onComplete, while 99 only shows the alert.
        if (i == 100) {
            this.onComplete.invoke();
        }
    }

    @Override
    public void onSuccess(PixPagamentoResponseModel pixPagamentoResponseModel) {
        this.onPayment.invoke(pixPagamentoResponseModel);
    }
}

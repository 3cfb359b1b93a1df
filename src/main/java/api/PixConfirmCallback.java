/*
 * Forwards a Pix payment model from a successful confirm call to the receipt handler. Action
 * errors go to PixPaymentManager.showAlert with the stored manager, overriding the inherited
 * action-error handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.pix.listeners.PixReceiptHandler;
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel;

import kotlin.jvm.functions.Function1;

public final class PixConfirmCallback extends ResponseCallback<PixPagamentoResponseModel> {

    public final PixPaymentManager errorHandler;

    public final Function1<PixPagamentoResponseModel, Object> onConfirm;

    public PixConfirmCallback(PixReceiptHandler callback, PixPaymentManager errorHandler, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onConfirm = (Function1<PixPagamentoResponseModel, Object>) (Function1) callback;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSuccess(PixPagamentoResponseModel pixPagamentoResponseModel) {
        this.onConfirm.invoke(pixPagamentoResponseModel);
    }

    @Override
    public void onActionError(int i, String str) {
        // The numeric code i is ignored; only the message reaches the alert, so every code is
        // handled the same way.
        PixPaymentManager.showAlert(this.errorHandler, str);
    }
}

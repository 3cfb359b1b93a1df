/*
 * Sends the Pix payment model from a successful response to the given handler. Action errors are
 * passed by message to PixPaymentManager.showAlert with the stored manager, and other outcomes
 * stay inherited.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.pix.listeners.PixReceiptHandlerAlt;
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel;

import kotlin.jvm.functions.Function1;

public final class PixReceiptCallback extends ResponseCallback<PixPagamentoResponseModel> {

    public final PixPaymentManager errorHandler;

    public final Function1<PixPagamentoResponseModel, Object> onReceipt;

    public PixReceiptCallback(PixReceiptHandlerAlt callback, PixPaymentManager errorHandler, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onReceipt = (Function1<PixPagamentoResponseModel, Object>) (Function1) callback;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSuccess(PixPagamentoResponseModel pixPagamentoResponseModel) {
        this.onReceipt.invoke(pixPagamentoResponseModel);
    }

    @Override
    public void onActionError(int i, String str) {
        // The code i goes unused, so the alert receives only the text; the inherited onActionError
        // is replaced, not extended.
        PixPaymentManager.showAlert(this.errorHandler, str);
    }
}

/*
 * Passes a Pix payment model from a successful response to the given navigator. Action errors are
 * routed to PixPaymentManager.showAlert together with the manager kept in errorHandler.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import app.pix.PixSaqueSenhaNavigator;
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel;

import kotlin.jvm.functions.Function1;

public final class PixDetailCallback extends ResponseCallback<PixPagamentoResponseModel> {

    public final PixPaymentManager errorHandler;

    public final Function1<PixPagamentoResponseModel, Object> onDetail;

    public PixDetailCallback(PixSaqueSenhaNavigator callback, PixPaymentManager errorHandler, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onDetail = (Function1<PixPagamentoResponseModel, Object>) (Function1) callback;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSuccess(PixPagamentoResponseModel pixPagamentoResponseModel) {
        this.onDetail.invoke(pixPagamentoResponseModel);
    }

    @Override
    public void onActionError(int i, String str) {
        // Unlike PixPaymentCallback, no code is special-cased here: i is never read, and the
        // inherited onActionError is not called.
        PixPaymentManager.showAlert(this.errorHandler, str);
    }
}

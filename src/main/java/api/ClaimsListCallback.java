/*
 * Delivers a list of claim models to a single function, both on success and when the error text
 * marks an empty result. Other error texts fall through to the inherited handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.ReivindicacaoPortabilidadePixModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ClaimsListCallback extends ResponseCallback<List<ReivindicacaoPortabilidadePixModel>> {

    public final Function1<List<ReivindicacaoPortabilidadePixModel>, Object> onClaims;

    public ClaimsListCallback(Function1<List<ReivindicacaoPortabilidadePixModel>, kotlin.Unit> callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onClaims = (Function1<List<ReivindicacaoPortabilidadePixModel>, Object>) (Function1) callback;
    }

    @Override
    public void showErrorMessage(String str) {
        // "no claims" is not an error: report an empty list instead
        if (str.contains("Sem reivindica\u00e7\u00f5es/portabilidades.")) {
            // Matching uses contains, so a longer message that includes the phrase still yields a
            // new, empty ArrayList; a null text would throw NullPointerException at contains.
            onClaims.invoke(new ArrayList<>());
        } else {
            super.showErrorMessage(str);
        }
    }

    @Override
    public void onSuccess(List<ReivindicacaoPortabilidadePixModel> list) {
        onClaims.invoke(list);
    }
}

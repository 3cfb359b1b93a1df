/*
 * Gives a list of portability models to one function on success, and also when the error text
 * marks that none exist. All other error texts and failures use the inherited handling.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.ReivindicacaoPortabilidadePixModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PortabilityListCallback extends ResponseCallback<List<ReivindicacaoPortabilidadePixModel>> {

    public final Function1<List<ReivindicacaoPortabilidadePixModel>, Object> onPortabilities;

    public PortabilityListCallback(Function1<List<ReivindicacaoPortabilidadePixModel>, kotlin.Unit> callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onPortabilities = (Function1<List<ReivindicacaoPortabilidadePixModel>, Object>) (Function1) callback;
    }

    @Override
    public void showErrorMessage(String str) {
        // "no portabilities" is not an error: report an empty list instead
        if (str.contains("Sem reivindica\u00e7\u00f5es/portabilidades.")) {
            // The check uses contains, so the phrase anywhere in the text triggers an empty
            // ArrayList; the listener then sees zero items, the same call it would get for a
            // successful empty list.
            onPortabilities.invoke(new ArrayList<>());
        } else {
            super.showErrorMessage(str);
        }
    }

    @Override
    public void onSuccess(List<ReivindicacaoPortabilidadePixModel> list) {
        this.onPortabilities.invoke(list);
    }
}

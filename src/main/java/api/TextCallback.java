/*
 * Passes a String response body to the given function on success. Unlike the other callbacks here,
 * it gives the base constructor the text "Aguarde" instead of "Carregando...".
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;

import kotlin.jvm.functions.Function1;

public final class TextCallback extends ResponseCallback<String> {

    public final Function1<? super String, ?> onText;

    public TextCallback(Function1<? super String, ?> callback, AppCompatActivity activity) {
        super(activity, true, "Aguarde");
        this.onText = (Function1<String, Object>) (Function1) callback;
    }

    @Override
    public void onSuccess(String str) {
        this.onText.invoke(str);
    }
}

/*
 * Forwards a String response body to the stored function, whose wildcard types are narrowed by an
 * unchecked cast. The return value of invoke is ignored, and other outcomes stay inherited.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;

import kotlin.jvm.functions.Function1;

public final class TextResultCallback extends ResponseCallback<String> {

    public final Function1<String, Object> onText;

    public TextResultCallback(Function1<? super String, ? extends Object> callback, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onText = (Function1<String, Object>) callback;
    }

    @Override
    public void onSuccess(String str) {
        this.onText.invoke(str);
    }
}

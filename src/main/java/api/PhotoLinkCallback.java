/*
 * Delivers a photo-link model to one function on success. Error texts are reported twice: once
 * through the inherited display, and once, wrapped in an Exception, through a second function.
 */
package api;

import androidx.appcompat.app.AppCompatActivity;
import api.client.ResponseCallback;
import br.com.altelio.contadigital.model.response.PhotoLinkModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhotoLinkCallback extends ResponseCallback<PhotoLinkModel> {

    public final Function1<? super Exception, Unit> onError;

    public final Function1<? super PhotoLinkModel, Unit> onPhoto;

    public PhotoLinkCallback(Function1<? super PhotoLinkModel, Unit> callback, Function1<? super Exception, Unit> onError, AppCompatActivity activity) {
        super(activity, true, "Carregando...");
        this.onPhoto = callback;
        this.onError = onError;
    }

    @Override
    public void showErrorMessage(String str) {
        super.showErrorMessage(str);
        // This runs after super.showErrorMessage, so the inherited handling happens first; if that
        // call throws, onError is not reached.
        this.onError.invoke(new Exception(str));
    }

    @Override
    public void onSuccess(PhotoLinkModel photoLinkModel) {
        this.onPhoto.invoke(photoLinkModel);
    }
}

package app.options;

import api.client.ApiCallback;
import app.clicks.SingleLiveEvent;

/**
 * The onboarding steps' ApiCallback: the first constructor only posts the call's states to the
 * live event, the second also keeps the view model busy while the call runs.
 */
public final class ImageLoaderOptions<T> extends ApiCallback<T> {

    public ImageLoaderOptions(SingleLiveEvent<? super StatefulViewModel.RequestState<? extends T>> settings) {

        // Loading states are posted; no view model is kept busy.
        super(settings, null, true);

    }

    public ImageLoaderOptions(StatefulViewModel extraOptions, SingleLiveEvent<? super StatefulViewModel.RequestState<? extends T>> settings) {

        super(settings, extraOptions, true);

    }
}

package app.options;

import app.base.BaseOptions;
import app.settings.Settings;

public final class ImageLoaderOptions extends BaseOptions {

    public ImageLoaderOptions(Settings settings) {

        // The third argument is 6 without extra options and 4 with them.
        super(settings, null, 6);

    }

    public ImageLoaderOptions(ExtraOptions extraOptions, Settings settings) {

        super(settings, extraOptions, 4);

    }
}

package app.flow

import app.options.ImageLoaderOptions

/** The account opening's name for the CEP lookup's callback (view model, live event). */
typealias AddressLookupCallback<T> = ImageLoaderOptions<T>

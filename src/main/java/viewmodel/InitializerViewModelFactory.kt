/*
 * Creates ViewModels for a ViewModelProvider by comparing the requested class exactly with each
 * initializer's clazz and calling the matches with the creation extras. Only the create that takes
 * extras is supported.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory that creates ViewModels with the given [ViewModelInitializer]s, picked by the requested class.
 * When several initializers match, the last one wins.
 */
class InitializerViewModelFactory(
    @JvmField vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Every matching initializer is called, not only the last, so each one runs. A class with
        // no match, or a null result from the last match, throws IllegalArgumentException.
        val viewModel = initializers
            .filter { it.clazz == modelClass }
            .map { it.initializer }
            .map { it(extras) }
            .lastOrNull() as? T
        if (viewModel != null) {
            return viewModel
        } else {
            throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}"
            )
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }
}

/*
 * Base view model whose busy flag gates its subclasses' request methods; RequestState is the
 * loading, success or failure value their result events carry.
 */
package app.options

import androidx.lifecycle.ViewModel
import br.com.altelio.contadigital.enums.CDCallbackResponseEnum

open class StatefulViewModel : ViewModel() {
    var busy = false

    sealed class RequestState<out T> {
        data class Loading(val loading: Boolean) : RequestState<Nothing>()
        data class Success<T>(val apiResult: T?) : RequestState<T>()
        data class Failure(val type: CDCallbackResponseEnum, val message: String?, val action: Int) : RequestState<Nothing>()
    }
}

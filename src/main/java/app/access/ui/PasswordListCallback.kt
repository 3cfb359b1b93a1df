/*
 * Receives the password info list and launches a new coroutine on the IO dispatcher, which runs
 * AccountAccessCoroutine. Because of this, the cache read and save happen off the main thread.
 * This scope is separate for each call and is not cancelled with the activity.
 */
package app.access.ui

import br.com.altelio.contadigital.model.response.PasswordInfoResponseModel
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordListCallback(
    private val activity: AcessarContaActivity,
    private val cpfRef: Ref.ObjectRef<String>
) : (List<PasswordInfoResponseModel>) -> Unit {
    override fun invoke(passwordInfoList: List<PasswordInfoResponseModel>) {
        CoroutineScope(Dispatchers.IO).launch {
            AccountAccessCoroutine(activity, cpfRef, passwordInfoList).run()
        }
    }
}

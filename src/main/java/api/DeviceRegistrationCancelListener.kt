/*
 * When the Play services task is cancelled, this calls errorHandler with a fixed-message Exception
 * and ignores the value it returns.
 */
package api

import com.google.android.gms.tasks.OnCanceledListener

public class DeviceRegistrationCancelListener(private val errorHandler: (Exception) -> Any) : OnCanceledListener {
    public override fun onCanceled() {
        this.errorHandler(Exception("Erro no registro do device. Favor verificar sua conexão de Internet e tentar novamente."))
    }
}

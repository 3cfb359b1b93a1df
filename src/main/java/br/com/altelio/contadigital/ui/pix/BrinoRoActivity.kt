package br.com.altelio.contadigital.ui.pix

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spanned
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.BrinoRoAdapter
import api.ApiClient
import api.client.ApiConfig
import api.client.DialogFactory
import api.client.ResponseCallback
import app.brinoro.callbacks.BrinoRoActionListener
import app.brinoro.callbacks.ConfirmPixNotificationAction
import app.brinoro.callbacks.NotificationListHandler
import app.errors.NullResponseException
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PostNotificationRequest
import br.com.altelio.contadigital.model.response.PixNotificationResponseModel
import br.com.altelio.contadigital.service.PixNotificationManagerContract
import br.com.altelio.contadigital.ui.AtendimentoActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChaveReivindicacaoPortabilidadeSenha
import br.com.altelio.contadigital.ui.pix.copiaecola.LeitorQrCodeActivity
import br.com.altelio.contadigital.ui.pix.duvidas.PixDuvidas1StartActivity

/**
 * PIX home: the four main actions (pay by QR code, transfer, charge, copy and paste) in a list, the
 * shortcuts to keys, limits, favourites, FAQ, statement and the "problem" sheet, and the dialogs of
 * the PIX notifications (claims, portability, notices) loaded on each visit.
 */
class BrinoRoActivity : BaseActivity2() {

    /** The last notification list loaded, dialogs or not. */
    var pixNotifications: List<PixNotificationResponseModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_pix_home, null, false))

        headerBinding().titleView.text = getString(R.string.pix_home_title)
        headerBinding().imageView.setOnClickListener(BrinoRoActionListener(this, 0))

        findViewById<RecyclerView>(R.id.rvPixHome).apply {
            layoutManager = LinearLayoutManager(this@BrinoRoActivity)
            adapter = BrinoRoAdapter(this@BrinoRoActivity)
        }
        // Each shortcut passes its action to the listener: 1 keys, 2 limits, 3 favourites, 4 FAQ,
        // 5 statement, 6 the problem sheet.
        findViewById<TextView>(R.id.tvMinhasChaves).setOnClickListener(BrinoRoActionListener(this, 1))
        findViewById<TextView>(R.id.tvMeusLimites).setOnClickListener(BrinoRoActionListener(this, 2))
        findViewById<TextView>(R.id.tvFavoritos).setOnClickListener(BrinoRoActionListener(this, 3))
        findViewById<TextView>(R.id.tvDuvidas).setOnClickListener(BrinoRoActionListener(this, 4))
        findViewById<TextView>(R.id.tvExtrato).setOnClickListener(BrinoRoActionListener(this, 5))
        findViewById<TextView>(R.id.tvProblema).setOnClickListener(BrinoRoActionListener(this, 6))

        loadNotifications()
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /**
     * The QR reader opens once the camera permission asked by action 7 is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 42 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && permissions.firstOrNull() == Manifest.permission.CAMERA) {
            startActivity(Intent(this, LeitorQrCodeActivity::class.java))
        }
    }

    private fun loadNotifications() {
        val accountId = ApiClient.accountData?.id ?: return
        val token = ApiClient.refreshToken ?: return
        val clientId = ApiConfig.current.applicationClientId
        notificationService().getNotifications(clientId, token, clientId, ApiClient.sessionId, accountId)
            .enqueue(NotificationsCallback(this, NotificationListHandler(this)))
    }

    /**
     * The list goes to the handler, which shows one dialog per notification.
     */
    class NotificationsCallback(activity: BrinoRoActivity, private val handler: (Any?) -> Unit) :
        ResponseCallback<List<PixNotificationResponseModel>>(activity, false, "Carregando...") {
        override fun onSuccess(body: List<PixNotificationResponseModel>) {
            handler(body)
        }

        // Notifications are a side note of the home: a failure shows nothing.
        override fun showErrorMessage(mensagem: String) {}
        override fun showCallFailureDialog(message: String) {}
    }

    /** The confirmation has no answer to show. */
    class ConfirmationCallback(activity: BrinoRoActivity) : ResponseCallback<Void>(activity, false, "Carregando...")

    /** "Falar com a gente": the help and chat screen. */
    class ProblemaOption1Action(private val activity: BrinoRoActivity) : () -> Unit {
        override fun invoke() {
            activity.startActivity(Intent(activity, AtendimentoActivity::class.java))
        }
    }

    /** The PIX questions and answers. */
    class ProblemaOption2Action(private val activity: BrinoRoActivity) : () -> Unit {
        override fun invoke() {
            activity.startActivity(Intent(activity, PixDuvidas1StartActivity::class.java))
        }
    }

    companion object {
        fun notificationService(): PixNotificationManagerContract {
            val apiClient = ApiClient(ApiConfig.current.pixNotificationManagerUrl, ApiConfig.current.accept)
            // Reuse the cached service or create it from the shared Retrofit instance
            val serviceCache = apiClient.serviceCache
            return if (serviceCache.containsKey(PixNotificationManagerContract::class.java)) {
                serviceCache[PixNotificationManagerContract::class.java] as PixNotificationManagerContract
            } else {
                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                apiClient.retrofit = retrofit
                val service = retrofit.create(PixNotificationManagerContract::class.java)
                    ?: throw NullResponseException(0)
                serviceCache[PixNotificationManagerContract::class.java] = service
                service
            }
        }

        /**
         * Tells the server the notification was seen, so it is not shown again.
         */
        fun confirmNotification(activity: BrinoRoActivity, notificationId: Int) {
            val accountId = ApiClient.accountData?.id ?: return
            val token = ApiClient.refreshToken ?: return
            val clientId = ApiConfig.current.applicationClientId
            val request = PostNotificationRequest()
            request.notificationsIds.add(notificationId)
            notificationService().postNotification(clientId, token, clientId, ApiClient.sessionId, accountId, request)
                .enqueue(ConfirmationCallback(activity))
        }

        /**
         * A claim result: one button that confirms the notification.
         */
        fun showPixNotificationDialog(activity: BrinoRoActivity, notificationId: Int, title: Spanned?, description: Spanned?) {
            DialogFactory.showPixNotificationDialog(
                activity, R.mipmap.ic_info, title, description,
                activity.getString(R.string.btnEntendi), ConfirmPixNotificationAction(activity, notificationId)
            )
        }

        /**
         * Confirming a portability (5) or validating an ownership claim (6) goes through the key
         * password screen, with the same extras as giving them up (3 and 4).
         */
        fun handleClaimAction(activity: BrinoRoActivity, model: PixNotificationResponseModel, action: Int) {
            val intent = Intent(activity, PixChaveReivindicacaoPortabilidadeSenha::class.java)
            intent.putExtra("action", action)
            intent.putExtra("key", model.key)
            intent.putExtra("notificacao", model.id)
            intent.putExtra("claim", model.claimId)
            activity.startActivity(intent)
        }
    }
}

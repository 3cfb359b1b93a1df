/*
 * Runs the launch screen. It builds its layout by hand, may open a link carried in the launch
 * extras, and on release configurations with a valid signature asks Google Play for update info
 * before anything else. It then checks device integrity, the network and location permission,
 * registers the device, and plays a bundled splash video. The flags videoStarted, splashDone and
 * navigated are shared between the callbacks and the lifecycle methods, so that navigateNext
 * starts only one next screen: onboarding, password entry or home. Every failure goes through
 * showAlert, which shows a dialog and posts a SplashTask five seconds later.
 */
package br.com.altelio.contadigital.ui

import androidx.viewbinding.ViewBindings
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import api.client.ApiConfig
import api.client.DeviceUtils
import api.client.DialogFactory
import api.client.KeyStoreCipher
import app.binding.ProposalStatusBinding
import api.DeviceAuthenticator
import app.pinentry.BaseActivity
import app.ui.listeners.SplashTask
import app.ui.listeners.UpdateInfoHandler
import app.ui.listeners.VideoPreparedListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.FirebaseFieldsOptionalModel
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ui.home.HomeActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.FirebaseApp
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher

class SplashScreenActivity : BaseActivity(), MediaPlayer.OnCompletionListener {

    /**
     * Assigned in onCreate before startSplashFlow or registerDevice can run, because both read
     * views from it.
     */
    lateinit var binding: ProposalStatusBinding
    /**
     * Created on first use, and shared by the update check in onCreate and the resumed-update
     * check in onResume.
     */
    val appUpdateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppUpdateManagerFactory.create(applicationContext)
    }
    /**
     * Set just before the splash video is started, so onResume can tell that playback began.
     */
    var videoStarted = false
    /**
     * Set when the video completes or when the fallback path in registerDevice runs instead of the
     * video.
     */
    var splashDone = false
    /**
     * One-shot guard: once it is true, later calls to navigateNext return at once.
     */
    var navigated = false

    // region — onCreate

    var counter: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_splash_screen, null, false)
        // Fails the same way a generated view binding does when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        // Each required child must exist with the expected widget type, or inflation stops with
        // the exception built by missingView.
        val bgVideo = ViewBindings.findChildViewById<View>(rootView, R.id.bgVideo) as VideoView?
            ?: missingView(R.id.bgVideo)
        val imageView = ViewBindings.findChildViewById<View>(rootView, R.id.imageView2) as ImageView?
            ?: missingView(R.id.imageView2)
        val loading = ViewBindings.findChildViewById<View>(rootView, R.id.loadingSplashScreen) as ProgressBar?
            ?: missingView(R.id.loadingSplashScreen)
        val whitePanel = ViewBindings.findChildViewById<View>(rootView, R.id.vwWhitePanel) as VideoView?
            ?: missingView(R.id.vwWhitePanel)
        binding = ProposalStatusBinding(rootView as ConstraintLayout, bgVideo, imageView, loading, whitePanel, 8)
        setContentView(binding.layout)

        // Runs only when the launch intent has extras with a linksSemear string. The string is
        // trimmed and split on semicolons, so "a;b" gives two links.
        intent.extras?.let { remoteMessage ->
            remoteMessage.getString("linksSemear")?.let { linksString ->
                val links = linksString.trim().split(";")
                val isDirectLink = remoteMessage.getString("isDirectLink")
                val isCancelable = remoteMessage.getString("isCancelable")
                val imagesString = remoteMessage.getString("imagesSemear")
                val images = imagesString?.trim()?.split(";")
                val body = remoteMessage.getString("body")

                val payload = FirebaseFieldsOptionalModel(links, isDirectLink, isCancelable, images, body = body)
                val isEmpty = payload.linksSemear.isNullOrEmpty()
                val isNotEmpty = !payload.linksSemear.isNullOrEmpty()
                val hasBody = !payload.body.isNullOrEmpty()
                val hasTitle = !payload.title.isNullOrEmpty()
                val imagesEmpty = payload.imagesSemear.isNullOrEmpty()
                val hasDirectLink = !payload.isDirectLink.isNullOrEmpty()
                val hasCancelable = !payload.isCancelable.isNullOrEmpty()
                // split always returns at least one element, so the link check passes whenever the
                // key exists. In practice isDirectLink decides: "TRUE" opens the first link and
                // "yes" does not.
                if (!(isEmpty && hasDirectLink && hasCancelable && imagesEmpty && hasTitle && hasBody) && isNotEmpty && payload.isDirectLink.equals("true", ignoreCase = true)) {
                    val uri = Uri.parse(payload.linksSemear!!.first())
                    ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW).apply {
                        data = uri
                        // Opens the first link as a VIEW intent in a new, cleared task. Execution
                        // does not stop here, so the splash flow below still runs.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }, null)
                }
            }
        }

        // The update check applies only outside the development, test and homologation
        // configurations, and only when the signature check passes. In every other case the flow
        // goes straight to startSplashFlow.
        if (ApiConfig.current != ApiConfig.DEVELOPMENT && ApiConfig.current != ApiConfig.TEST && ApiConfig.current != ApiConfig.HOMOLOGATION) {
            if (DeviceUtils.isSignatureValid(this)) {
                appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateInfoHandler(this))
                appUpdateManager.appUpdateInfo.addOnFailureListener { startSplashFlow() }
                return
            }
        }

        startSplashFlow()
    }

    /**
     * Gates run in order: integrity, then network, then location permission. Registration happens
     * only when all of them pass.
     */
    fun startSplashFlow() {
        // Only PRODUCTION and PRODUCTION_LAB run the integrity check. A non-null result is the
        // message shown to the user.
        val deviceError = if (ApiConfig.current == ApiConfig.PRODUCTION || ApiConfig.current == ApiConfig.PRODUCTION_LAB) {
            DeviceUtils.checkDeviceIntegrity(this)
        } else {
            null
        }

        if (deviceError != null) {
            showAlert(this, deviceError)
        } else {
            if (!DeviceUtils.isNetworkConnected(this)) {
                showAlert(this, "Favor verificar sua conex\u00e3o de Internet e tentar novamente.")
            } else {
                try {
                    // Any exception from initialization is swallowed, so the flow continues.
                    FirebaseApp.initializeApp(this)
                } catch (_: Exception) { }

                val hasFineLocation = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

                // With the permission already granted, registration starts now. Otherwise it waits
                // for onRequestPermissionsResult.
                if (!hasFineLocation) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_CODE_NONE
                    )
                } else {
                    registerDevice()
                }
            }
        }

        // The video source and listeners are set on every path, including after an alert. Playback
        // starts only in registerDevice, and completion is reported to onCompletion.
        val videoUri = Uri.parse("android.resource://$packageName/${R.raw.splash_animacao}")
        (binding.proposalNumberView as VideoView).setVideoURI(videoUri)
        (binding.proposalNumberView as VideoView).setOnCompletionListener(this)
        (binding.proposalNumberView as VideoView).setOnPreparedListener(VideoPreparedListener(this, 1))
    }

    // endregion

    // region — companion

    companion object {
        /**
         * Request code for the location permission request. onRequestPermissionsResult does not
         * compare it.
         */
        const val REQUEST_CODE_NONE = 0

        /**
         * The title depends on an exact text match: only the instability message gets the failure
         * title, and every other message gets the generic one. SplashTask(activity, 0) is posted
         * on the main looper five seconds later, whatever the user does with the dialog.
         */
        fun showAlert(activity: SplashScreenActivity, message: String) {
            val title = if (message == "Estamos com uma instabilidade no sistema. Pedimos desculpas por quaisquer transtornos. Voc\u00ea pode tentar novamente mais tarde.")
                activity.getString(R.string.sc_alert_title_falha) else activity.getString(R.string.sc_alert_title)
            DialogFactory.postDialog(
                activity,
                R.mipmap.ic_aviso_amarelo,
                title,
                message,
                activity.getString(R.string.btnOk),
                false
            )
            Handler(Looper.getMainLooper()).postDelayed(SplashTask(activity, 0), 5000)
        }

        /**
         * Chooses the next screen from stored preferences. It is reached from video completion or
         * from onResume, so the navigated guard stops a second launch.
         */
        fun navigateNext(activity: SplashScreenActivity) {
            if (activity.navigated) return
            activity.navigated = true

            // A missing preference counts as first access. toBoolean is true only for "true" in
            // any case, so a stored "yes" means not first access.
            val isFirstAccess = DeviceUtils.getPreference(activity, activity.getString(R.string.storage_primeiro_acesso))?.toBoolean() ?: true
            if (isFirstAccess) {
                // The flag is cleared before the onboarding screen starts, so the next launch
                // takes the else branch. That screen receives an empty "error" extra.
                DeviceUtils.clearFirstAccessFlag(activity)
                activity.startActivity(Intent(activity, DiferenciaisActivity::class.java).apply {
                    putExtra("error", "")
                })
                activity.finish()
            } else {
                // Stays null if there is no saved value or if any decryption step throws.
                var loginPassword: String? = null
                val savedPassword = DeviceUtils.getPreference(activity, activity.getString(R.string.storage_xkey))
                if (!savedPassword.isNullOrEmpty()) {
                    KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                    val keyAlias = activity.getString(R.string.storage_chave_senha)
                    try {
                        val ks = KeyStore.getInstance("AndroidKeyStore")
                        ks.load(null)
                        // The saved value is Base64-decoded, decrypted with RSA/PKCS1 using the
                        // key pair under the password alias, and read as UTF-8.
                        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                        val privateKey = ks.getKey(keyAlias, null) as PrivateKey?
                        val cert = ks.getCertificate(keyAlias)
                        val keyPair = if (privateKey != null && cert?.publicKey != null) KeyPair(cert.publicKey, privateKey) else null
                        cipher.init(Cipher.DECRYPT_MODE, keyPair?.private)
                        loginPassword = String(cipher.doFinal(Base64.decode(savedPassword, Base64.DEFAULT)), Charsets.UTF_8)
                    } catch (_: Exception) {}
                }

                // Without a decrypted password, the cached alias decides the screen. If it is
                // present, the password screen opens with alias, account and CPF decrypted under
                // the CPF key alias. If it is absent, home opens.
                if (loginPassword == null) {
                    val cachedAlias = DeviceUtils.getPreference(activity, activity.getString(R.string.storage_perfil_Apelido))
                    if (cachedAlias != null) {
                        try {
                            val decipher = KeyStoreCipher(activity)
                            val alias = decipher.decryptRsa(cachedAlias, activity.getString(R.string.storage_chave_cpf))
                            // The !! throws if the account or CPF preference is missing. That
                            // lands in the catch, which alerts and returns without calling finish,
                            // so the splash stays open.
                            val encryptedAcc = DeviceUtils.getPreference(activity, activity.getString(R.string.storage_perfil_Conta))!!
                            val account = decipher.decryptRsa(encryptedAcc, activity.getString(R.string.storage_chave_cpf))
                            val encryptedCpf = DeviceUtils.getPreference(activity, activity.getString(R.string.storage_perfil_Cpf))!!
                            val cpf = decipher.decryptRsa(encryptedCpf, activity.getString(R.string.storage_chave_cpf))

                            // The activity's own intent is replaced by the new one before it is
                            // started.
                            activity.intent = Intent(activity, AcessarContaSenhaActivity::class.java)
                            activity.intent.putExtra("conta", account)
                            activity.intent.putExtra("cpf", cpf)
                            activity.intent.putExtra("apelido", alias)
                            activity.startActivity(activity.intent)
                        } catch (_: Exception) {
                            showAlert(activity, "Seu dispositivo n\u00e3o est\u00e1 configurado corretamente para executar o aplicativo!!!")
                            return
                        }
                    } else {
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                    }
                    // Reached after either start on this branch. The error branch has already
                    // returned.
                    activity.finish()
                } else {
                    // With a decrypted password, home opens directly.
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                    activity.finish()
                }
            }
        }
    }

    // endregion

    // region — flow

    fun registerDevice() {
        (binding.tvStatusProposta as View).visibility = View.VISIBLE
        // The loading view made visible above stays up until the token request ends. On success it
        // is hidden and the video starts. On error an alert shows the exception message, or a
        // default text when the message is empty.
        DeviceAuthenticator(this).fetchFcmToken(
            onSuccess = {
                (binding.tvStatusProposta as View).visibility = View.INVISIBLE
                try {
                    // Set before start, so the flag is already true if start throws.
                    videoStarted = true
                    (binding.proposalNumberView as VideoView).start()
                } catch (_: Exception) {
                    // If the video cannot start, the fallback view is shown, splashDone is set so
                    // onResume will not navigate, and SplashTask(this, 1) is posted after one
                    // second.
                    binding.proposalNumberView.visibility = View.GONE
                    (binding.proposalView as View).visibility = View.VISIBLE
                    splashDone = true
                    Handler(Looper.getMainLooper()).postDelayed(
                        SplashTask(this@SplashScreenActivity, 1), 1000
                    )
                }
            },
            onError = { ex ->
                if (!ex.message.isNullOrEmpty()) {
                    showAlert(this@SplashScreenActivity, ex.message.toString())
                } else {
                    showAlert(this@SplashScreenActivity, "Erro no registro do device. Favor verificar sua conex\u00e3o de Internet e tentar novamente.")
                }
            }
        )
    }

    /**
     * super is not called. Only the first grant result is checked, whatever the request code.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, as from a cancelled request, is handled as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            registerDevice()
        } else {
            showAlert(this, "Para prosseguir \u00e9 necess\u00e1rio permiss\u00e3o para acessar o GPS.")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 217 is the request code used by the update flow in onResume. Any result other than
        // RESULT_OK shows the update-required alert, and RESULT_OK does nothing here.
        if (requestCode == 217 && resultCode != Activity.RESULT_OK) {
            showAlert(this, "J\u00e1 temos dispon\u00edvel uma nova vers\u00e3o da Conta Digital EXEMPLO. Para aproveitar todas as novidades, ter mais seguran\u00e7a e continuar usando os nossos servi\u00e7os, atualize o seu app agora mesmo.")
        }
    }

    // endregion

    // region — lifecycle

    override fun onCompletion(mp: MediaPlayer?) {
        // Marks the splash done, then navigates. The navigated guard keeps a later onResume call
        // harmless.
        splashDone = true
        navigateNext(this)
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume. An immediate update already in progress is resumed with request
        // code 217.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    217
                )
            }
        }

        // If playback began but completion has not been seen, returning to the activity navigates
        // without waiting for onCompletion.
        if (videoStarted && !splashDone) {
            navigateNext(this)
        }
    }

    // endregion
}

/*
 * Holds the fixed sets of service base URLs, client identifiers, AES key and Accept type for each
 * server environment, and picks the set the app talks to. Each EndpointSet holds fifteen strings.
 * Several sets copy fields from PRODUCTION or HOMOLOGATION, so those two must be declared above
 * them, because a Kotlin object initialises its properties and init blocks in the order written.
 * The init block then replaces the default PRODUCTION in current when Settings.env names a local
 * run. The alias getters and the Account object read current on each access, so a later assignment
 * to current is seen by every later read.
 */
package api.client

object ApiConfig {

    val PRODUCTION = EndpointSet(
        "https://api.service.example/labs/authmanager/",
        "https://api.service.example/labs/accountoppening/",
        "https://api.service.example/labs/account/",
        "https://api2.service.example/pix-key-manager/",
        "https://api2.service.example/pix-statement-manager/",
        "https://api2.service.example/pix-qrcode-manager/",
        "https://api2.service.example/pix-limit-manager/",
        "https://api2.service.example/pix-notifications-manager/",
        "https://api2.service.example/pix-payment-manager/",
        "https://api2.service.example/digital-account-onboarding/",
        "https://api2.service.example/digital-account-device-control/",
        "YOUR_APPLICATION_CLIENT_ID",
        "YOUR_HEADER_CLIENT_ID",
        "YOUR_AES_CRYPTO_KEY",
        "application/jwe",
    )

    /**
     * Differs from PRODUCTION only in the first three URLs, which use the api2 host. The
     * onboarding and device-control URLs are read from PRODUCTION, which must already be
     * initialised at this point for these reads to work.
     */
    val PRODUCTION_LAB = EndpointSet(
        "https://api2.service.example/labs/authmanager/",
        "https://api2.service.example/labs/accountoppening/",
        "https://api2.service.example/labs/account/",
        "https://api2.service.example/pix-key-manager/",
        "https://api2.service.example/pix-statement-manager/",
        "https://api2.service.example/pix-qrcode-manager/",
        "https://api2.service.example/pix-limit-manager/",
        "https://api2.service.example/pix-notifications-manager/",
        "https://api2.service.example/pix-payment-manager/",
        PRODUCTION.digitalAccountOnboardingUrl,
        PRODUCTION.digitalAccountDeviceControlUrl,
        "YOUR_APPLICATION_CLIENT_ID",
        "YOUR_HEADER_CLIENT_ID",
        "YOUR_AES_CRYPTO_KEY",
        "application/jwe",
    )


    val HOMOLOGATION = EndpointSet(
        "https://hmlapi.service.example/labs/authmanager/",
        "https://hmlapi2.service.example/labs/accountoppening/",
        "https://hmlapi2.service.example/labs/account/",
        "https://hmlapi2.service.example/pix-key-manager/",
        "https://hmlapi2.service.example/pix-statement-manager/",
        "https://hmlapi2.service.example/pix-qrcode-manager/",
        "https://hmlapi2.service.example/pix-limit-manager/",
        "https://hmlapi2.service.example/pix-notifications-manager/",
        "https://hmlapi2.service.example/pix-payment-manager/",
        "https://hmlapi2.service.example/digital-account-onboarding/",
        "https://hmlapi2.service.example/digital-account-device-control/",
        "YOUR_APPLICATION_CLIENT_ID",
        "YOUR_HEADER_CLIENT_ID",
        "YOUR_AES_CRYPTO_KEY",
        "application/jwe",
    )

    /**
     * Same as HOMOLOGATION in every field but accept, so requests ask for plain JSON instead of
     * application/jwe.
     */
    val HOMOLOGATION_JSON = EndpointSet(
        HOMOLOGATION.authManagerUrl,
        HOMOLOGATION.accountOpeningUrl,
        HOMOLOGATION.accountUrl,
        HOMOLOGATION.pixKeyManagerUrl,
        HOMOLOGATION.pixStatementManagerUrl,
        HOMOLOGATION.pixQrcodeManagerUrl,
        HOMOLOGATION.pixLimitManagerUrl,
        HOMOLOGATION.pixNotificationManagerUrl,
        HOMOLOGATION.pixPaymentManagerUrl,
        HOMOLOGATION.digitalAccountOnboardingUrl,
        HOMOLOGATION.digitalAccountDeviceControlUrl,
        HOMOLOGATION.applicationClientId,
        HOMOLOGATION.headerClientId,
        HOMOLOGATION.aesCryptoKey,
        "application/json",
    )

    /**
     * Same as HOMOLOGATION except the auth manager, which moves from the hmlapi host to hmlapi2;
     * accept is copied, so it stays application/jwe.
     */
    val HOMOLOGATION_LAB = EndpointSet(
        "https://hmlapi2.service.example/labs/authmanager/",
        HOMOLOGATION.accountOpeningUrl,
        HOMOLOGATION.accountUrl,
        HOMOLOGATION.pixKeyManagerUrl,
        HOMOLOGATION.pixStatementManagerUrl,
        HOMOLOGATION.pixQrcodeManagerUrl,
        HOMOLOGATION.pixLimitManagerUrl,
        HOMOLOGATION.pixNotificationManagerUrl,
        HOMOLOGATION.pixPaymentManagerUrl,
        HOMOLOGATION.digitalAccountOnboardingUrl,
        HOMOLOGATION.digitalAccountDeviceControlUrl,
        HOMOLOGATION.applicationClientId,
        HOMOLOGATION.headerClientId,
        HOMOLOGATION.aesCryptoKey,
        HOMOLOGATION.accept,
    )

    /**
     * Every base URL at the root of this machine's server, Settings.host and Settings.port, over
     * plain HTTP, with plain JSON bodies: the services' paths don't overlap, so one server answers
     * them all. DEVELOPMENT is for a run, TEST for the tests.
     */
    val DEVELOPMENT = local()
    val TEST = local()

    private fun local(): EndpointSet {
        val root = "http://${Settings.host}:${Settings.port}/"
        return EndpointSet(root, root, root, root, root, root, root, root, root, root, root,
            PRODUCTION.applicationClientId, PRODUCTION.headerClientId, Settings.aesKey, "application/json")
    }

    /**
     * All fifteen parameters are Strings passed by position, so swapping two arguments in one of
     * the sets above still compiles; each set's list must follow the order declared here.
     */
    class EndpointSet(
        val authManagerUrl: String,
        val accountOpeningUrl: String,
        val accountUrl: String,
        val pixKeyManagerUrl: String,
        val pixStatementManagerUrl: String,
        val pixQrcodeManagerUrl: String,
        val pixLimitManagerUrl: String,
        val pixNotificationManagerUrl: String,
        val pixPaymentManagerUrl: String,
        val digitalAccountOnboardingUrl: String,
        val digitalAccountDeviceControlUrl: String,
        val applicationClientId: String,
        val headerClientId: String,
        val aesCryptoKey: String,
        val accept: String,
    ) {
        // The callers' other names for the fields above.
        val baseUrl get() = accountUrl
        val endpoint get() = accountUrl
        val clientId get() = applicationClientId
        val apiKey get() = applicationClientId
        val token get() = applicationClientId
        val channel get() = applicationClientId
        val customerId get() = applicationClientId
        val tokenStatusKey get() = applicationClientId
        val authToken get() = applicationClientId
        val accessToken get() = applicationClientId
        val deviceId get() = applicationClientId
        val applicationClientName get() = applicationClientId
        val key get() = aesCryptoKey
        val connectionSettings get() = accept
        val settings get() = accept
        val clientSettings get() = accept
        val headers get() = accept
        val clientOptions get() = accept
        val clientKey get() = accept
        val clientConfig get() = accept
        val options get() = accept
        val environment get() = accept
    }

    /**
     * Public and mutable, so callers may switch the whole configuration at run time, and every
     * getter below reflects the switch on its next read.
     */
    var current = PRODUCTION

    /**
     * Runs after every set above exists, since it follows them in declaration order. Any other
     * value of Settings.env, including a different letter case, keeps PRODUCTION.
     */
    init {
        // The run's setting (Settings.env) points a run or the tests at this machine's server.
        when (Settings.env) {
            "DEVELOPMENT" -> current = DEVELOPMENT
            "TEST" -> current = TEST
        }
    }

    // The callers' other names for the set in use.
    val instance get() = current
    val environment get() = current
    val session get() = current
    val currentData get() = current
    val currentConfig get() = current
    val settings get() = current
    /**
     * Kotlin already generates getCurrent for the property current, so this function needs another
     * JVM name to avoid a clashing signature; from Kotlin, both read the same value.
     */
    @JvmName("currentSet") fun getCurrent() = current

    /** The account API of the set in use. */
    object Account {
        /**
         * These are getters, not stored values, so each read follows the set that current holds at
         * that moment.
         */
        val url get() = current.accountUrl
        val ACCEPT get() = current.accept
        val APPLICATION_CLIENT get() = current.applicationClientId
    }
}

package api.client

/**
 * The app's settings: the endpoint sets, and where ApiConfig.DEVELOPMENT and TEST find the server
 * on this machine, from the system properties contadigital.host (default localhost) and
 * contadigital.port (default 8080). A run's contadigital.env (DEVELOPMENT or TEST) picks the set
 * that ApiConfig.current starts at; without it the code's own PRODUCTION stays. Those two sets
 * seal a new forgotten password with the AES key contadigital.aeskey (32 bytes; the code's own
 * sets hold a placeholder), which the bank's stand-in opens with the same setting.
 */
object Settings {
    val ApiConfig get() = api.client.ApiConfig
    val host: String get() = System.getProperty("contadigital.host", "localhost")
    val port: Int get() = Integer.getInteger("contadigital.port", 8080)
    val env: String? get() = System.getProperty("contadigital.env")
    val aesKey: String get() = System.getProperty("contadigital.aeskey", "0123456789abcdef0123456789abcdef")
}

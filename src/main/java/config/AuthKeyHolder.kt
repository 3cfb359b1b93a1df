package config

/** The key the SDK sends its files with; the host app sets it before a flow starts. */
object AuthKeyHolder {
    @JvmField
    var authKey: String? = null
}

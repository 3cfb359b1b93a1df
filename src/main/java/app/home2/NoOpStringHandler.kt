package app.home2

/** Handler `(String) -> Unit` no-op. */
object NoOpStringHandler : Function1<String, Unit> {
    /**
     * Ignores its argument; fills a String callback slot without any effect.
     */
    override fun invoke(arg: String) {}
}

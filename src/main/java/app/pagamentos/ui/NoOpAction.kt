package app.pagamentos.ui

/**
 * Callback that does nothing. It holds no state, so one shared instance serves all callers.
 */
internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}

/**
 * The boleto lookups' error callback under the name their callers use.
 */
internal typealias NoOpFunction0Secondary = NoOpAction
internal typealias NoOpFunction0 = NoOpAction

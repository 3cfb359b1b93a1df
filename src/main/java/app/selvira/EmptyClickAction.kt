package app.selvira

/** Ação vazia do botão do alerta de erro ao salvar. */
object EmptyClickAction : Function0<Unit> {
    /**
     * Runs nothing; passed where the alert button requires an action.
     */
    override fun invoke() {
    }
}

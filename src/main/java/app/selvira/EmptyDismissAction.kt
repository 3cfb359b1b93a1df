package app.selvira

/** Ação vazia do botão "não" do diálogo de exclusão. */
object EmptyDismissAction : Function0<Unit> {

    /**
     * Runs nothing; the No button still needs an action to pass.
     */
    override fun invoke() {
    }

}

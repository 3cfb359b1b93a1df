package app.selvira

/**
 * Stores the received id on the model and sends the recarga.
 */
class RecargaSubmitHandler(
    private val presenter: RechargePagerAdapter,
) : (String) -> Unit {
    override fun invoke(id: String) {
        presenter.model.id = id
        // The id is stored before sending, so the model already holds it when sendRecarga runs.
        presenter.sendRecarga()
    }
}

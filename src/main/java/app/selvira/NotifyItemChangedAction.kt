package app.selvira

/**
 * Redraws the row at the stored position after a favourite's values change.
 */
class NotifyItemChangedAction(private val adapter: FavoriteRechargeAdapter, private val position: Int) : Function0<Unit> {

    override fun invoke() {
        this.adapter.notifyItemChanged(this.position)
    }

}

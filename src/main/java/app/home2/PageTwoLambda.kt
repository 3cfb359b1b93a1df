package app.home2

/**
 * Sucesso no `changePassword` — avança o ViewPager para pos 2.
 */
class PageTwoLambda(private val owner: AlterarSenhaPagerAdapter) : Function1<Any, Unit> {

    override fun invoke(obj: Any) {
        // Argument is ignored; position 2 is the last step of AlterarSenhaPagerAdapter.
        owner.viewPager.setCurrentItem(2)
    }
}

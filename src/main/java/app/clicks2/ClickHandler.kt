package app.clicks2

import android.view.View

class ClickHandler(
    @JvmField val owner: StepsPagerAdapter,
    @JvmField val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Indices 0, 4, 6 and 8 go back one page and index 2 goes back six. Every other index,
        // including negative ones, advances.
        when (index) {
            0 -> owner.goBack(1)
            1 -> owner.advancePage()
            2 -> owner.goBack(6)
            3 -> owner.advancePage()
            4 -> owner.goBack(1)
            5 -> owner.advancePage()
            6 -> owner.goBack(1)
            7 -> owner.advancePage()
            8 -> owner.goBack(1)
            else -> owner.advancePage()
        }
    }
}

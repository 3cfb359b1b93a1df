/*
 * Opens a TermsDialog for the given URL, using the adapter's activity fragment manager and an
 * empty tag.
 */
package app.terms

import ui.dialog.TermsDialog

class ShowTermsDialogFunction (val adapter: TermsAdapter): (String?) -> Unit {
    override fun invoke(p1: String?) {
        TermsDialog().apply{
            val termsDialog = this
            termsDialog.url = p1
        }.show(adapter.activityContext.supportFragmentManager, "")    }
}

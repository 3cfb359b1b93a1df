/*
 * Zero-argument callback that dismisses the TermsDialog it was built with.
 */
package ui.dialog

class DismissActionD(val dialog: TermsDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}

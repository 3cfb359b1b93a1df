/*
 * No-argument action that finishes the given TalriZaResultActivity when invoked.
 */
package talriza.callbacks

class FinishActivityAction(private val activity: TalriZaResultActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}

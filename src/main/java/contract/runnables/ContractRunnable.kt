/*
 * Runs the nullable callback's onContractReady, and does nothing when it is null.
 */
package contract.runnables

class ContractRunnable(private val contract: ContractCallback?): Runnable {
    override fun run() {
        contract?.onContractReady()
    }

    interface ContractCallback {
        fun onContractReady()
    }
}

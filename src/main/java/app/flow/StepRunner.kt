/*
 * Runs analyzers in sequence on one value, advancing on each success and notifying the listener.
 */
package app.flow

class StepRunner<T>(val listener :LivenessCallback): FrameProcessor2<T>, ErrorReceiver {
    val callbacks: ArrayList<FrameAnalyzer<T>> = ArrayList()
    val analyzers get() = callbacks
    var value : T? = null
    var index : Int =0

    override fun fail(type: String) {
        listener.onFailure(type)
    }

    override fun start(value: T){
        this.value = value
        index = 0
        // An empty analyzer list throws IndexOutOfBoundsException here.
        callbacks[index].analyze(value)
    }

    /**
     * With two analyzers, the second call reaches index 2 and reports success; later calls report
     * failure.
     */
    override fun onSuccess() {
        index++
        if(index == callbacks.size) {
            listener.onSuccess()
        }else if (index < callbacks.size)
            callbacks[index].analyze(value!!)
        else listener.onFailure("")
    }
}

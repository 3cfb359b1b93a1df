/*
 * Base for suspend lambdas: a ContinuationImpl that also reports a fixed arity. toString renders
 * it reflectively while no completion is attached, and as the continuation otherwise.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class SuspendLambda : ContinuationImpl, FunctionBase<Any?> {
    override val arity: Int

    constructor(arity: Int) : this(arity, null)

    constructor(arity: Int, completion: Continuation<Any?>?) : super(completion) {
        this.arity = arity
    }

    override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}

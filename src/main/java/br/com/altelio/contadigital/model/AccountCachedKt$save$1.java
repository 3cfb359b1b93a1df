/*
 * Keeps the state of a suspended save call: label marks the resume point, and result holds the
 * value delivered on resume.
 */
package br.com.altelio.contadigital.model;

import coroutines.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "br.com.altelio.contadigital.model.AccountCachedKt", f = "AccountCached.kt", l = 53, m = "save")
final class AccountCachedKt$save$1 extends ContinuationImpl {

    Object L$0;
    int label;
    Object result;

    public AccountCachedKt$save$1(Continuation<? super AccountCachedKt$save$1> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit without touching its lower bits, then re-enters save with this
        // object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return AccountCachedKt.save(null, null, null, this);
    }
}

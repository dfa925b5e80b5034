/*
 * A two-argument suspend lambda whose body hands its config payload to SessionManager.storeSession
 * and finishes with Unit. invoke builds a fresh copy through create and runs that copy's body at
 * once with a success result, so the call completes without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config.online

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class ConfigUpdateAction(
    private val config: ConfigPayload,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override open fun invokeSuspend(`result`: Result<Any?>): Any {
        SessionManager.storeSession(config)
        return Unit;
    }

    /**
     * The value argument is ignored: each copy keeps the same config and differs only in its
     * completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ConfigUpdateAction(config, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ConfigUpdateAction).invokeSuspend(Result.success(Unit))
    }
}

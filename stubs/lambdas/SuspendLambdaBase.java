/*
 * Kotlin's SuspendLambda under its renamed name: a compiled suspend lambda of arity 2 that
 * kotlinx.coroutines starts through create(receiver, completion) and resumes through invokeSuspend.
 */
package lambdas;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendLambdaBase extends SuspendLambda implements continuations.Continuation {

    public SuspendLambdaBase(kotlin.coroutines.Continuation<Object> completion) {
        super(2, completion);
    }

    public abstract continuations.Continuation create(Object value, continuations.Continuation completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.coroutines.Continuation<Object> real = (kotlin.coroutines.Continuation<Object>) completion;
        return (kotlin.coroutines.Continuation) create(value, real instanceof continuations.Continuation
                ? (continuations.Continuation) real
                : new continuations.Continuation() {
                    @Override
                    public CoroutineContext getContext() {
                        return real.getContext();
                    }

                    @Override
                    public void resumeWith(Object result) {
                        real.resumeWith(result);
                    }
                });
    }
}

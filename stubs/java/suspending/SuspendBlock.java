package suspending;

import continuation.Resumable;

import core.UnitValue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda under the name the rsa classes use, whose create takes a Resumable:
 * the coroutine library's create call is handed on to it.
 */
public abstract class SuspendBlock extends SuspendLambda implements Resumable<Object> {

    protected SuspendBlock(int arity, Resumable completion) {
        super(arity, completion);
    }

    public abstract Resumable<UnitValue> create(Object value, Resumable<?> completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) create(value, Resumable.of(completion));
    }
}

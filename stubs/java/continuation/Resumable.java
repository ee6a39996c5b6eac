package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Kotlin's Continuation under the name the rsa classes use. */
public interface Resumable<T> extends Continuation<T> {

    /** The continuation itself, or one that hands each call on to it. */
    @SuppressWarnings("unchecked")
    static <T> Resumable<T> of(Continuation<T> continuation) {
        if (continuation instanceof Resumable) {
            return (Resumable<T>) continuation;
        }
        return new Resumable<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}

package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** kotlinx's launch in the form the rsa classes call it (launch$default), handed on to launch. */
public final class a_2 {
    private a_2() {
    }

    /** mask bit 2 marks start as not given, so the coroutine starts as by default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job f(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask,
            Object unused) {
        return BuildersKt.launch(scope, context, (mask & 2) != 0 ? CoroutineStart.DEFAULT
                : CoroutineStart.values()[start], block);
    }
}

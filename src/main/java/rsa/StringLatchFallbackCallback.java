package rsa;

import bridge.MessageChannel;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

/**
 * Handles a reply exactly as StringLatchCallback does: null becomes "", then the latch is
 * released.
 */
public final class StringLatchFallbackCallback implements MessageChannel.Reply {

    // tells apart the call sites sharing this callback; the reply is handled the same either way
    public final int kind;
    public final Ref.ObjectRef result;
    public final CountDownLatch latch;

    public StringLatchFallbackCallback(Ref.ObjectRef result, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void reply(Object obj) {
        // The value is set before counting down so it is in place when await returns.
        result.element = obj == null ? "" : (String) obj;
        latch.countDown();
    }
}

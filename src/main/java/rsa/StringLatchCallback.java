package rsa;

import bridge.MessageChannel;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

/**
 * Stores the reply in the shared ref, then releases the latch the caller waits on.
 */
public final class StringLatchCallback implements MessageChannel.Reply {

    // tells apart the call sites sharing this callback; the reply is handled the same either way
    public final int kind;
    public final Ref.ObjectRef result;
    public final CountDownLatch latch;

    public StringLatchCallback(Ref.ObjectRef result, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void reply(Object obj) {
        // A null reply is stored as "" so the waiter never reads null.
        result.element = obj == null ? "" : (String) obj;
        latch.countDown();
    }
}

package rsa;

import bridge.MessageChannel;

import java.util.concurrent.CountDownLatch;

import ref.ValueRef;

/**
 * Stores the reply in the shared ref, then releases the latch the caller waits on.
 */
public final class StringLatchCallback implements MessageChannel.Reply {

    // tells apart the call sites sharing this callback; the reply is handled the same either way
    public final int kind;
    public final ValueRef result;
    public final CountDownLatch latch;

    public StringLatchCallback(ValueRef str, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.result = str;
        this.latch = latch;
    }

    @Override
    public final void reply(Object obj) {
        ValueRef result = this.result;
        CountDownLatch countDownLatch = this.latch;
        // A null reply is stored as "" so the waiter never reads null.
        String str = obj == null ? "" : (String) obj;
        result.value = str;
        countDownLatch.countDown();
    }
}

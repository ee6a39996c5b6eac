package rsa;

import bridge.MessageChannel;

import java.util.concurrent.CountDownLatch;

import ref.ValueRef;

/**
 * Handles a reply exactly as StringLatchCallback does: null becomes "", then the latch is
 * released.
 */
public final class StringLatchFallbackCallback implements MessageChannel.Reply {

    // tells apart the call sites sharing this callback; the reply is handled the same either way
    public final int kind;
    public final ValueRef result;
    public final CountDownLatch latch;

    public StringLatchFallbackCallback(ValueRef str, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.result = str;
        this.latch = latch;
    }

    @Override
    public final void reply(Object obj) {
        ValueRef result = this.result;
        CountDownLatch countDownLatch = this.latch;
        String str = obj == null ? "" : (String) obj;
        // The value is set before counting down so it is in place when await returns.
        result.value = str;
        countDownLatch.countDown();
    }
}

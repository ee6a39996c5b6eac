package rsa;

import bridge.MessageChannel;

import java.util.concurrent.CountDownLatch;

import ref.ValueRef;

/**
 * Same reply handling as the other two callbacks, without a kind field.
 */
public final class LatchStringCallback implements MessageChannel.Reply {

    public final ValueRef result;
    public final CountDownLatch latch;

    public LatchStringCallback(ValueRef str, CountDownLatch latch) {
        this.result = str;
        this.latch = latch;
    }

    @Override
    public final void reply(Object obj) {
        ValueRef result = this.result;
        CountDownLatch countDownLatch = this.latch;
        // A null reply is stored as "".
        String str = obj == null ? "" : (String) obj;
        result.value = str;
        countDownLatch.countDown();
    }
}

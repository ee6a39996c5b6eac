/*
 * Reply callback that saves the reply, with null stored as "", in a shared holder and then
 * releases one latch count.
 */
package rsa;

import bridge.MessageChannel;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

public final class LatchStringCallback implements MessageChannel.Reply {

    public final Ref.ObjectRef result;
    public final CountDownLatch latch;

    public LatchStringCallback(Ref.ObjectRef result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void reply(Object obj) {
        result.element = obj == null ? "" : (String) obj;
        // Counting down after the write makes the stored value visible to the thread returning
        // from await.
        latch.countDown();
    }
}

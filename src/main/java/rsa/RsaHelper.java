/*
 * Offers five blocking calls that each return one String obtained from a MessageChannel supplied
 * by MainApplication: three send their argument on the decode-secret, decrypt or encrypt channel,
 * and two send a fixed string on the domain channel. Each public method is paired with one
 * SuspendLambda subclass that carries the result holder, the message and the latch into the
 * coroutine. The coroutines run on the main dispatcher, so callers must be on another thread;
 * blocking that thread in await would keep the coroutine from ever starting.
 */
package rsa;

import bridge.MessageChannel;

import com.evnoro.come.app.MainApplication;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * Synchronous wrappers over message channels: each method launches a coroutine that sends one
 * request, then blocks the calling thread on a one-count latch until a reply callback stores the
 * string and counts down, or until the coroutine finds no channel registered and counts down itself.
 */
public final class RsaHelper {
    /**
     * Sends str unchanged on the decode-secret channel and returns the reply string, or "" when no
     * reply value arrives.
     */
    public static final String decodeCustomSecret(String str) {
        Ref.ObjectRef result = new Ref.ObjectRef();
        // Seeding the holder with "" means every early release, whether from a missing channel or
        // an interrupted wait, returns "" rather than null.
        result.element = "";
        // A single countDown, from the reply callback or from the no-channel branch, frees the
        // waiting thread.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The coroutine only sends; completion is signalled by the callback counting down the
        // latch (or by the coroutine itself when no channel is registered), not by the coroutine
        // finishing.
        BuildersKt.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new RsaHelper.DecodeCustomSecretCoroutine(result, str, countDownLatch, null));
        try {
            // Waits with no timeout, so this thread stays blocked until the channel replies.
            countDownLatch.await();
        } catch (InterruptedException e) {
            // The interrupt is only logged; the method then returns whatever the holder has, which
            // is "" if no reply has arrived yet.
            e.printStackTrace();
        }
        // The cast holds because the seed and each callback only ever store a String.
        return (String) result.element;
    }

    /**
     * Same wait pattern as decodeCustomSecret, but sends str on the decrypt channel.
     */
    public static final String decryptByPrivateKey(String str) {
        Ref.ObjectRef result = new Ref.ObjectRef();
        result.element = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        BuildersKt.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new RsaHelper.DecryptByPrivateKeyCoroutine(result, str, countDownLatch, null));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.element;
    }

    /**
     * Same wait pattern, but sends str on the encrypt channel.
     */
    public static final String encryptByPrivateKey(String str) {
        Ref.ObjectRef result = new Ref.ObjectRef();
        result.element = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        BuildersKt.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new RsaHelper.EncryptByPrivateKeyCoroutine(result, str, countDownLatch, null));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.element;
    }

    /**
     * Takes no input: its coroutine sends a fixed string on the domain channel, and this method
     * returns the reply.
     */
    public static final String initBackUpDomain() {
        Ref.ObjectRef result = new Ref.ObjectRef();
        result.element = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        BuildersKt.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new RsaHelper.BackUpDomainCoroutine(result, countDownLatch, null));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.element;
    }

    /**
     * Uses the same channel and the same message as initBackUpDomain; only the coroutine and
     * callback classes differ.
     */
    public static final String initBaseUrl() {
        Ref.ObjectRef result = new Ref.ObjectRef();
        result.element = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        BuildersKt.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new RsaHelper.BaseUrlCoroutine(result, countDownLatch, null));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.element;
    }

    /**
     * Coroutine body for decodeCustomSecret; every copy made by create or invoke receives the same
     * holder, message and latch, so the reply reaches the caller's objects.
     */
    static final class DecodeCustomSecretCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        final String $requestBody;
        final Ref.ObjectRef $secretString;
        final CountDownLatch $wait;

        DecodeCustomSecretCoroutine(Ref.ObjectRef secretString, String requestBody, CountDownLatch wait, Continuation completion) {
            // Arity 2 matches Function2: a receiver value and the continuation.
            super(2, completion);
            this.$secretString = secretString;
            this.$requestBody = requestBody;
            this.$wait = wait;
        }

        /**
         * Called when the coroutine starts; returns a new instance bound to completion that
         * carries the same captured objects, and the receiver value is not used.
         */
        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new DecodeCustomSecretCoroutine(this.$secretString, this.$requestBody, this.$wait, completion);
        }

        /**
         * Builds a fresh copy and runs its body directly, which works because invokeSuspend never
         * suspends, so one call finishes all its work.
         */
        @Override
        public Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            DecodeCustomSecretCoroutine coroutine = new DecodeCustomSecretCoroutine(this.$secretString, this.$requestBody, this.$wait, completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            // Looked up when the coroutine runs on the main dispatcher, not when
            // decodeCustomSecret is called.
            MessageChannel channel = MainApplication.getDecodeSecretChannel();
            // When no channel is available nothing is sent and the latch is released at once, so
            // the caller gets "".
            if (channel != null) {
                // Kind 0 marks this call site in StringLatchCallback; that callback stores the
                // reply and releases the latch.
                channel.send(this.$requestBody, new StringLatchCallback(this.$secretString, this.$wait, 0));
            } else {
                this.$wait.countDown();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Coroutine body for decryptByPrivateKey; it has the same shape as DecodeCustomSecretCoroutine
     * but uses the decrypt channel and StringLatchFallbackCallback.
     */
    static final class DecryptByPrivateKeyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        final String $encryptBody;
        final Ref.ObjectRef $secretString;
        final CountDownLatch $wait;

        DecryptByPrivateKeyCoroutine(Ref.ObjectRef secretString, String encryptBody, CountDownLatch wait, Continuation completion) {
            super(2, completion);
            this.$secretString = secretString;
            this.$encryptBody = encryptBody;
            this.$wait = wait;
        }

        /**
         * Returns a new instance bound to completion with the same captured objects; the receiver
         * value is not used.
         */
        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new DecryptByPrivateKeyCoroutine(this.$secretString, this.$encryptBody, this.$wait, completion);
        }

        /**
         * Runs a fresh copy's body directly; this is valid because invokeSuspend has no suspension
         * point.
         */
        @Override
        public Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            DecryptByPrivateKeyCoroutine coroutine = new DecryptByPrivateKeyCoroutine(this.$secretString, this.$encryptBody, this.$wait, completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            // Without a channel the latch is released with nothing sent, so the caller gets the ""
            // seed.
            MessageChannel channel = MainApplication.getDecryptChannel();
            if (channel != null) {
                // StringLatchFallbackCallback stores the reply exactly as StringLatchCallback
                // does; kind 0 is the value this call site passes.
                channel.send(this.$encryptBody, new StringLatchFallbackCallback(this.$secretString, this.$wait, 0));
            } else {
                this.$wait.countDown();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Coroutine body for encryptByPrivateKey, which sends the caller's string on the encrypt
     * channel.
     */
    static final class EncryptByPrivateKeyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        final String $requestBody;
        final Ref.ObjectRef $secretString;
        final CountDownLatch $wait;

        EncryptByPrivateKeyCoroutine(Ref.ObjectRef secretString, String requestBody, CountDownLatch wait, Continuation completion) {
            super(2, completion);
            this.$secretString = secretString;
            this.$requestBody = requestBody;
            this.$wait = wait;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new EncryptByPrivateKeyCoroutine(this.$secretString, this.$requestBody, this.$wait, completion);
        }

        /**
         * Runs a fresh copy's body directly; this is valid because invokeSuspend has no suspension
         * point.
         */
        @Override
        public Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            EncryptByPrivateKeyCoroutine coroutine = new EncryptByPrivateKeyCoroutine(this.$secretString, this.$requestBody, this.$wait, completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            MessageChannel channel = MainApplication.getEncryptChannel();
            if (channel != null) {
                // LatchStringCallback has no kind field, but it stores the reply and counts down
                // the same way as the other callbacks.
                channel.send(this.$requestBody, new LatchStringCallback(this.$secretString, this.$wait));
            } else {
                this.$wait.countDown();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Coroutine body for initBackUpDomain; it carries no input, only the holder (held in
     * $original) and the latch.
     */
    static final class BackUpDomainCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        final Ref.ObjectRef $original;
        final CountDownLatch $wait;

        BackUpDomainCoroutine(Ref.ObjectRef original, CountDownLatch wait, Continuation completion) {
            super(2, completion);
            this.$original = original;
            this.$wait = wait;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new BackUpDomainCoroutine(this.$original, this.$wait, completion);
        }

        /**
         * Runs a fresh copy's body directly; this is valid because invokeSuspend has no suspension
         * point.
         */
        @Override
        public Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            BackUpDomainCoroutine coroutine = new BackUpDomainCoroutine(this.$original, this.$wait, completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            MessageChannel channel = MainApplication.getDomainChannel();
            if (channel != null) {
                // Sends the fixed string on the domain channel; kind 1 separates this call site
                // from the decode path, which also uses StringLatchCallback.
                channel.send("YOUR_APP_KEY", new StringLatchCallback(this.$original, this.$wait, 1));
            } else {
                this.$wait.countDown();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Coroutine body for initBaseUrl; it matches BackUpDomainCoroutine except for the callback
     * class.
     */
    static final class BaseUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        final Ref.ObjectRef $secretString;
        final CountDownLatch $wait;

        BaseUrlCoroutine(Ref.ObjectRef secretString, CountDownLatch wait, Continuation completion) {
            super(2, completion);
            this.$secretString = secretString;
            this.$wait = wait;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new BaseUrlCoroutine(this.$secretString, this.$wait, completion);
        }

        /**
         * Runs a fresh copy's body directly; this is valid because invokeSuspend has no suspension
         * point.
         */
        @Override
        public Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            BaseUrlCoroutine coroutine = new BaseUrlCoroutine(this.$secretString, this.$wait, completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            // Uses the same channel getter as BackUpDomainCoroutine, so both domain-related calls
            // go through one channel.
            MessageChannel channel = MainApplication.getDomainChannel();
            if (channel != null) {
                // Kind 1 separates this call site from the decrypt path, which uses
                // StringLatchFallbackCallback with kind 0.
                channel.send("YOUR_APP_KEY", new StringLatchFallbackCallback(this.$secretString, this.$wait, 1));
            } else {
                this.$wait.countDown();
            }
            return Unit.INSTANCE;
        }
    }
}

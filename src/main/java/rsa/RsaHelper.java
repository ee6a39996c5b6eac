package rsa;

import bridge.MessageChannel;

import com.evnoro.come.app.MainApplication;

import continuation.Resumable;

import core.UnitValue;

import functions.BinaryFunction;

import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.internal.k_2;

import ref.ValueRef;

import scope.GlobalTaskScope;

import suspending.SuspendBlock;

/**
 * Synchronous wrappers over message channels: each method launches a coroutine that sends one
 * request, then blocks the calling thread on a one-count latch until a reply callback stores the
 * string and counts down, or until the coroutine finds no channel registered and counts down itself.
 */
public final class RsaHelper {
    public static final String decodeCustomSecret(String str) {
        ValueRef result = new ValueRef();
        // Preset to an empty string so the method never returns null, whether the reply was null
        // or the wait was interrupted before any reply.
        result.value = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The coroutine only sends; completion is signalled by the callback counting down the
        // latch (or by the coroutine itself when no channel is registered), not by the coroutine
        // finishing.
        kotlinx.coroutines.a_2.f(GlobalTaskScope.INSTANCE, k_2.a, 0, new RsaHelper.DecodeCustomSecretCoroutine(result, str, countDownLatch, null), 2, null);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // After an interrupt the method goes on and returns whatever the ref holds at that
            // moment.
            e.printStackTrace();
        }
        return (String) result.value;
    }

    /**
     * Same pattern as decodeCustomSecret, on the decrypt channel.
     */
    public static final String decryptByPrivateKey(String str) {
        ValueRef result = new ValueRef();
        result.value = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        kotlinx.coroutines.a_2.f(GlobalTaskScope.INSTANCE, k_2.a, 0, new RsaHelper.DecryptByPrivateKeyCoroutine(result, str, countDownLatch, null), 2, null);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.value;
    }

    /**
     * Same pattern, on the encrypt channel.
     */
    public static final String encryptByPrivateKey(String str) {
        ValueRef result = new ValueRef();
        result.value = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        kotlinx.coroutines.a_2.f(GlobalTaskScope.INSTANCE, k_2.a, 0, new RsaHelper.EncryptByPrivateKeyCoroutine(result, str, countDownLatch, null), 2, null);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.value;
    }

    /**
     * Sends the same message on the same channel as initBaseUrl; the two results come from
     * separate replies.
     */
    public static final String initBackUpDomain() {
        ValueRef result = new ValueRef();
        result.value = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        kotlinx.coroutines.a_2.f(GlobalTaskScope.INSTANCE, k_2.a, 0, new RsaHelper.BackUpDomainCoroutine(result, countDownLatch, null), 2, null);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.value;
    }

    public static final String initBaseUrl() {
        ValueRef result = new ValueRef();
        result.value = "";
        CountDownLatch countDownLatch = new CountDownLatch(1);
        kotlinx.coroutines.a_2.f(GlobalTaskScope.INSTANCE, k_2.a, 0, new RsaHelper.BaseUrlCoroutine(result, countDownLatch, null), 2, null);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (String) result.value;
    }

    /**
     * Forwards the request body to the decode channel; the reply fills the shared ref and releases
     * the latch.
     */
    static final class DecodeCustomSecretCoroutine extends SuspendBlock implements BinaryFunction {

        final String $requestBody;
        final ValueRef $secretString;
        final CountDownLatch $wait;

        DecodeCustomSecretCoroutine(ValueRef str, String str2, CountDownLatch countDownLatch, Resumable completion) {
            super(2, completion);
            this.$secretString = str;
            this.$requestBody = str2;
            this.$wait = countDownLatch;
        }

        @Override
        public final Resumable<UnitValue> create(Object value, Resumable<?> completion) {
            // Builds a fresh instance holding the same ref, input and latch, bound to the new
            // completion.
            return (Resumable<UnitValue>) (Resumable) new DecodeCustomSecretCoroutine(this.$secretString, this.$requestBody, this.$wait, completion);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            Resumable completion = (Resumable) obj2;
            // invokeSuspend never suspends here, so the block runs to the end in this call and the
            // result is always Unit.
            DecodeCustomSecretCoroutine coroutine = new DecodeCustomSecretCoroutine(this.$secretString, this.$requestBody, this.$wait, completion);
            UnitValue unit = UnitValue.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            MessageChannel channel = MainApplication.getDecodeSecretChannel();
            // When no channel is available nothing is sent and the latch is released at once, so
            // the caller gets "".
            if (channel != null) {
                channel.send(DecodeCustomSecretCoroutine.this.$requestBody, new StringLatchCallback(DecodeCustomSecretCoroutine.this.$secretString, DecodeCustomSecretCoroutine.this.$wait, 0));
            } else {
                this.$wait.countDown();
            }
            return UnitValue.INSTANCE;
        }
    }

    static final class DecryptByPrivateKeyCoroutine extends SuspendBlock implements BinaryFunction {

        final String $encryptBody;
        final ValueRef $secretString;
        final CountDownLatch $wait;

        DecryptByPrivateKeyCoroutine(ValueRef str, String str2, CountDownLatch countDownLatch, Resumable completion) {
            super(2, completion);
            this.$secretString = str;
            this.$encryptBody = str2;
            this.$wait = countDownLatch;
        }

        @Override
        public final Resumable<UnitValue> create(Object value, Resumable<?> completion) {
            return (Resumable<UnitValue>) (Resumable) new DecryptByPrivateKeyCoroutine(this.$secretString, this.$encryptBody, this.$wait, completion);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            Resumable completion = (Resumable) obj2;
            DecryptByPrivateKeyCoroutine coroutine = new DecryptByPrivateKeyCoroutine(this.$secretString, this.$encryptBody, this.$wait, completion);
            UnitValue unit = UnitValue.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            MessageChannel channel = MainApplication.getDecryptChannel();
            if (channel != null) {
                // The fallback callback stores the reply exactly as StringLatchCallback does; kind
                // 0 is the same value the decode call passes.
                channel.send(DecryptByPrivateKeyCoroutine.this.$encryptBody, new StringLatchFallbackCallback(DecryptByPrivateKeyCoroutine.this.$secretString, DecryptByPrivateKeyCoroutine.this.$wait, 0));
            } else {
                this.$wait.countDown();
            }
            return UnitValue.INSTANCE;
        }
    }

    static final class EncryptByPrivateKeyCoroutine extends SuspendBlock implements BinaryFunction {

        final String $requestBody;
        final ValueRef $secretString;
        final CountDownLatch $wait;

        EncryptByPrivateKeyCoroutine(ValueRef str, String str2, CountDownLatch countDownLatch, Resumable completion) {
            super(2, completion);
            this.$secretString = str;
            this.$requestBody = str2;
            this.$wait = countDownLatch;
        }

        @Override
        public final Resumable<UnitValue> create(Object value, Resumable<?> completion) {
            return (Resumable<UnitValue>) (Resumable) new EncryptByPrivateKeyCoroutine(this.$secretString, this.$requestBody, this.$wait, completion);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            Resumable completion = (Resumable) obj2;
            EncryptByPrivateKeyCoroutine coroutine = new EncryptByPrivateKeyCoroutine(this.$secretString, this.$requestBody, this.$wait, completion);
            UnitValue unit = UnitValue.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            MessageChannel channel = MainApplication.getEncryptChannel();
            if (channel != null) {
                // LatchStringCallback takes no kind; its reply handling matches the other two
                // callbacks.
                channel.send(EncryptByPrivateKeyCoroutine.this.$requestBody, new LatchStringCallback(EncryptByPrivateKeyCoroutine.this.$secretString, EncryptByPrivateKeyCoroutine.this.$wait));
            } else {
                this.$wait.countDown();
            }
            return UnitValue.INSTANCE;
        }
    }

    static final class BackUpDomainCoroutine extends SuspendBlock implements BinaryFunction {

        final ValueRef $original;
        final CountDownLatch $wait;

        BackUpDomainCoroutine(ValueRef str, CountDownLatch countDownLatch, Resumable completion) {
            super(2, completion);
            this.$original = str;
            this.$wait = countDownLatch;
        }

        @Override
        public final Resumable<UnitValue> create(Object value, Resumable<?> completion) {
            return (Resumable<UnitValue>) (Resumable) new BackUpDomainCoroutine(this.$original, this.$wait, completion);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            Resumable completion = (Resumable) obj2;
            BackUpDomainCoroutine coroutine = new BackUpDomainCoroutine(this.$original, this.$wait, completion);
            UnitValue unit = UnitValue.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            // The domain channel serves both this lookup and BaseUrlCoroutine.
            MessageChannel channel = MainApplication.getDomainChannel();
            if (channel != null) {
                // Kind 1 separates this call site from the secret calls, which pass 0; the
                // callback ignores it when storing the reply.
                channel.send("YOUR_APP_KEY", new StringLatchCallback(BackUpDomainCoroutine.this.$original, BackUpDomainCoroutine.this.$wait, 1));
            } else {
                this.$wait.countDown();
            }
            return UnitValue.INSTANCE;
        }
    }

    static final class BaseUrlCoroutine extends SuspendBlock implements BinaryFunction {

        final ValueRef $secretString;
        final CountDownLatch $wait;

        BaseUrlCoroutine(ValueRef str, CountDownLatch countDownLatch, Resumable completion) {
            super(2, completion);
            this.$secretString = str;
            this.$wait = countDownLatch;
        }

        @Override
        public final Resumable<UnitValue> create(Object value, Resumable<?> completion) {
            return (Resumable<UnitValue>) (Resumable) new BaseUrlCoroutine(this.$secretString, this.$wait, completion);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            Resumable completion = (Resumable) obj2;
            BaseUrlCoroutine coroutine = new BaseUrlCoroutine(this.$secretString, this.$wait, completion);
            UnitValue unit = UnitValue.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            MessageChannel channel = MainApplication.getDomainChannel();
            if (channel != null) {
                // Same channel, message and kind as BackUpDomainCoroutine; only the callback class
                // differs, and both treat the reply the same way.
                channel.send("YOUR_APP_KEY", new StringLatchFallbackCallback(BaseUrlCoroutine.this.$secretString, BaseUrlCoroutine.this.$wait, 1));
            } else {
                this.$wait.countDown();
            }
            return UnitValue.INSTANCE;
        }
    }
}

package bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Function;

/**
 * Stand-in for the message channel to the app's embedded UI engine (not to be had here): a message
 * sent is answered on the main thread by the engine side the channel was made with.
 */
public final class MessageChannel {
    public interface Reply {
        void reply(Object value);
    }

    private final Function<Object, Object> engineSide;

    public MessageChannel(Function<Object, Object> engineSide) {
        this.engineSide = engineSide;
    }

    public void send(Object message, Reply reply) {
        new Handler(Looper.getMainLooper()).post(() -> reply.reply(engineSide.apply(message)));
    }
}

/*
 * Sends raw ByteBuffer messages by channel name; MessageChannel sends through it.
 */
package plugin;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

/** The engine's messenger: sends a message on a channel; reply gets the answer (null if none). */
public interface MessageBus {
    void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply);
}

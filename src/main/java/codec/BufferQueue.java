/*
 * The contract for a codec's buffer queue: it covers the lifecycle and configuration, and queues
 * plain or encrypted input buffers by index with a timestamp and flags.
 */
package codec;

import android.os.Bundle;
import config.ChannelConfig;
import crypto.CryptoData;

public interface BufferQueue {
    void start();

    void flush();

    void shutdown();

    void awaitIdle();

    void checkError();

    void configure(ChannelConfig config);

    void queueInput(int index, int size, long timeUs, int flags);

    void queueSecure(int index, CryptoData cryptoInfo, long timeUs, int flags);

    void setParameters(Bundle params);
}

/*
 * Holds the platform MediaCodec.CryptoInfo that is given with secure input.
 */
package crypto;

import android.media.MediaCodec;

public class CryptoData {
    public MediaCodec.CryptoInfo platformInfo;
}

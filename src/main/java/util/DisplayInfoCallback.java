/*
 * Registered with telephony as a display-info listener, it turns each change into a network type
 * code and hands that to NetworkTypeObserver.updateNetworkType, which stores and broadcasts the
 * code. TelephonyCallback needs API 31 or later.
 */
package util;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Tells the observer the network type an LTE connection's display info implies. */
public class DisplayInfoCallback extends TelephonyCallback
        implements TelephonyCallback.DisplayInfoListener {
    private final NetworkTypeObserver observer;

    public DisplayInfoCallback(NetworkTypeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        // NR NSA (and its mmWave and Advanced forms) is 5G non-standalone, 10; anything else stays 4G, 5.
        int type = info.getOverrideNetworkType();
        // For example, LTE_CA gives 5, while NR_NSA and NR_ADVANCED give 10.
        observer.updateNetworkType(type >= TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ? 10 : 5);
    }
}

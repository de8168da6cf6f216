/*
 * Maps a fragment's who string to the active fragment; an unknown key returns null.
 */
package fragments;

import java.util.HashMap;

public class FragmentStore {
    public final HashMap<String, Fragment> active = new HashMap<>();

    public Fragment findFragmentByWho(String who) {
        return active.get(who);
    }
}

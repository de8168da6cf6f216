/*
 * A shared slot for a state value, the handler to post on, and the listener that receives new
 * states.
 */
package state;

import util.HandlerWrapper;
import util.ValueConsumer;

public class StateHolder {
    public Object state;
    public HandlerWrapper handler;
    /** Gets each new state on the handler's thread. */
    public ValueConsumer listener;
}

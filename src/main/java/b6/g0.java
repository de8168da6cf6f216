package b6;

import java.util.AbstractList;

// An immutable list: AbstractList refuses add, set and remove.
public abstract class g0 extends AbstractList<Object> {
}

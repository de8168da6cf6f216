/*
 * Exposes one shared instance, which callers compare by identity.
 */
package units;

public class UnitValue {
    public static final UnitValue instance = new UnitValue();
}

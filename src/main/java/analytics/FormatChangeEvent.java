/*
 * An immutable event that carries a single int kind.
 */
package analytics;

public class FormatChangeEvent {
    public final int kind;

    public FormatChangeEvent(int kind) {
        this.kind = kind;
    }
}

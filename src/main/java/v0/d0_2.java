/*
 * Stores one long, passed in as the first sample timestamp in µs, in a.
 */
package v0;

// A timestamp adjuster.
public class d0_2 {
    public final long a;

    public d0_2(long firstSampleTimestampUs) {
        this.a = firstSampleTimestampUs;
    }
}

/*
 * An ImmutableList subtype that can be built only within this package. EMPTY is a shared instance
 * with zero length.
 */
package collect;

/** The list a ListBuilder builds: the entries of an RTP-Info header, or the lines of a message. */
public class RtpInfo extends ImmutableList {
    public static final RtpInfo EMPTY = new RtpInfo(new Object[0]);

    RtpInfo(Object[] items) {
        super(items);
    }
}

/*
 * An immutable wrapper that carries one MediaEvent as an event payload.
 */
package analytics;

import common.MediaEvent;

public class MediaEventNotice {
    public final MediaEvent event;

    public MediaEventNotice(MediaEvent event) {
        this.event = event;
    }
}

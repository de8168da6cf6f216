/*
 * Holds a listener that receives video size events as MediaEvent values.
 */
package render;

import common.MediaEvent;

public class RenderController {
    public VideoSizeListener videoSizeListener;

    public interface VideoSizeListener {
        void onVideoSize(MediaEvent event);
    }
}

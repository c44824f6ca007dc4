// Stand-in for SiliCompressor (com.iceteck.silicompressorr, not on Maven Central): only the progress listener the app passes to compressVideo.
package com.iceteck.silicompressorr.videocompression;

public class MediaController {

    /** Progress listener of compressVideo; a(percent) gets 0-100. */
    public interface a_2 {
        void a(float percent);
    }
}

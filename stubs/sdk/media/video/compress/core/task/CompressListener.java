// Stand-in for an unidentified video compressor SDK (media.video.compress.core.task, not on Maven Central): the listener of VideoCompressor.
package media.video.compress.core.task;

public interface CompressListener {
    void onStart();

    void onSuccess(String srcPath, String desPath);

    void onFail();

    void onProgress(float progress);
}

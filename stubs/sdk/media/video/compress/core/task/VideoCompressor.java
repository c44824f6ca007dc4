// Stand-in for an unidentified video compressor SDK (media.video.compress.core.task, not on Maven Central): transcoding is not rebuilt; execute() copies the source video to the target path on a worker thread and reports progress and the result to the listener.
package media.video.compress.core.task;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.File;

public class VideoCompressor {

    private final String srcPath;
    private final String desPath;
    private final CompressListener listener;

    public VideoCompressor(String srcPath, String desPath, CompressListener listener) {
        this.srcPath = srcPath;
        this.desPath = desPath;
        this.listener = listener;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                long total = Math.max(1, new File(srcPath).length());
                long done = 0;
                try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(desPath)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        listener.onProgress(done * 100f / total);
                    }
                } catch (IOException e) {
                    listener.onFail();
                    return;
                }
                listener.onSuccess(srcPath, desPath);
            }
        }).start();
    }
}

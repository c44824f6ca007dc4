// Stand-in for the Luban compressor SDK (com.lengyue524.taishan, not served by Maven Central): writes compressed bytes to a file.
package com.lengyue524.taishan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LubanFileWriter {

    /** Writes the bytes to path (replacing any file there) and returns the file; null when it can't be written. */
    public static File write(String path, byte[] bytes) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}

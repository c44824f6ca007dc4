/*
 * Callbacks for a two-phase image job, compression and then upload, each reporting a start,
 * integer progress and an end with a string-to-string map.
 */
package com.quatevio.product.topicplus.view;

import java.util.HashMap;

public interface ImageUploadListener {

    void onStartCompressImages();

    void onCompressImagesProgress( int progress );

    void onEndCompressImages(HashMap<String, String> compressedImages );

    void onStartUploadedImages( );

    void onUploadImagesProgress( int progress );

    void onEndUploadedImages( HashMap<String, String> uploadedImages );


}

/*
 * Compresses a set of picked photos one at a time and then uploads a set of paths, reporting
 * start, progress and end to an ImageUploadListener. compressImages runs compressNext on a new
 * thread; that loop spins on the volatile ready and finished flags, hands one map entry at a time
 * to compressImage, and stops once finished is set. compressImage keeps the original path for
 * images it does not decode, uses PhotoCompressUtils for very elongated images and the Luban
 * compressor for the rest, and each branch stores key to path in compressedPaths, reports progress
 * and sets ready again. When every entry is stored the callback reports the whole map to the view
 * once. uploadImages delegates to OssUploader and counts successes and failures until all inputs
 * are accounted for.
 */
package com.quatevio.product.discuss.publish;

import android.content.Context;
import android.graphics.Bitmap;

import com.quatevio.product.common.OssUploader;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.topicplus.view.ImageUploadListener;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.util.multiplechoicealbun.compress.PhotoCompressUtils;
import com.founder.newaircloudCommon.util.Logger;
import com.lengyue524.taishan.LubanBitmapSource;
import com.lengyue524.taishan.LubanCompressor;
import com.lengyue524.taishan.LubanFileWriter;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PublishPhotoUploader {

  private Context context;
  private ImageUploadListener view;

  /**
   * Set once compressedPaths holds every entry, which ends the loop in compressNext. It is written
   * from worker and main threads and read by the loop thread, hence volatile.
   */
  private volatile boolean finished = false;
  /**
   * True while no image is being compressed; compressNext clears it before starting one and each
   * branch of compressImage sets it again when done, which keeps compression strictly sequential.
   */
  private volatile boolean ready = true;
  /**
   * Results keyed by the caller's map keys; because those keys are unique, its size counts
   * finished images and is compared with the total.
   */
  private final HashMap<String, String> compressedPaths = new HashMap<>();

  public PublishPhotoUploader(Context context, ImageUploadListener view) {
    this.context = context;
    this.view = view;
  }

  public void compressImages(final HashMap<String, String> compressPathMaps) {
    // Flags and results are reset on the caller's thread before the worker starts, so a repeated
    // call begins from an empty map.
    ready = true;
    finished = false;
    compressedPaths.clear();
    new Thread(new Runnable() {
      @Override
      public void run() {
        final HashMap<String, String> uploadPathMaps = new HashMap<>();

        compressNext(compressPathMaps, new ResponseCallback<HashMap<String, String>>() {
          // Keeps the view from getting more than one end report; it is set on success as well as
          // on failure.
          boolean isErrorInvoked = false;

          @Override
          public void onSuccess(HashMap<String, String> pathMaps) {
            // putAll copies the entries into a fresh map, so the view gets a map separate from
            // compressedPaths, which the next compressImages clears.
            if (view != null && !isErrorInvoked) {
              uploadPathMaps.putAll(pathMaps);

              isErrorInvoked = true;

              Logger.info("commitPublishPhotos", "-compressImages-onSuccess-all-" + uploadPathMaps);
              view.onEndCompressImages(uploadPathMaps);
            }
          }

          @Override
          public void onStart() {
            if (view != null) {
              view.onStartCompressImages();
            }
          }

          @Override
          public synchronized void onFailure(HashMap<String, String> pathMaps) {
            if (view != null && !isErrorInvoked) {
              uploadPathMaps.putAll(pathMaps);

              isErrorInvoked = true;

              Logger.info("commitPublishPhotos", "-compressImages-onSuccess-all-" + uploadPathMaps);
              view.onEndCompressImages(uploadPathMaps);
            }
          }
        });
      }
    }).start();
  }

  // 逐个压缩：上一张处理完成（ready）后才取下一张
  private void compressNext(final HashMap<String, String> compressPathMaps,
                            final ResponseCallback<HashMap<String, String>> callback) {
    // A null or empty map returns at once, so no end callback reaches the view. The while loop
    // spins without sleeping and only advances the iterator when ready is true; after the last
    // entry is taken it keeps spinning until that image sets finished.
    if (compressPathMaps != null && compressPathMaps.size() > 0) {
      Iterator<Map.Entry<String, String>> iterable = compressPathMaps.entrySet().iterator();
      while (!finished) {
        if (ready) {
          if (iterable.hasNext()) {
            ready = false;
            Map.Entry<String, String> item = iterable.next();
            String key = item.getKey();
            String value = item.getValue();
            Logger.info("lubanCompress", "lubanCompress-in-0-1");
            // total is the source map size, read again at each call.
            compressImage(compressPathMaps.size(), key, value, callback);
          }
        }
      }
    }
  }

  /**
   * Synchronized on this instance, but the two compressing branches only start their work and
   * return, so the lock covers decoding and scheduling, not the compression itself.
   */
  private synchronized void compressImage(final int total,
                                          final String key,
                                          final String path,
                                          final ResponseCallback<HashMap<String, String>> callback) {
    Logger.info("lubanCompress", "lubanCompress-in-1");
    // Empty paths and paths beginning with "http" skip decoding; they, and any path for which
    // BitmapUtils.decode yields null, are passed through unchanged.
    Bitmap bitmap = StringUtils.isEmpty(path) || path.startsWith("http") ? null : BitmapUtils.decode(path);
    if (bitmap == null) {
      final HashMap<String, String> currentDataPah = new HashMap<>();
      currentDataPah.put(key, path);
      // 缓存到列表中
      compressedPaths.putAll(currentDataPah);
      // Example: with total 3 and two entries stored, 2 / 3 * 100 = 66.67, which is cast to 66
      // when reported.
      float progress = ((float) compressedPaths.size() / total) * 100;
      if (view != null) {
        view.onCompressImagesProgress((int) progress);
      }
      if (compressedPaths.size() == total) {
        Logger.info("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedPaths);
        callback.onSuccess(compressedPaths);
        // finished is set only after onSuccess has run, and ready is set again in every case.
        finished = true;
      }
      ready = true;
    } else {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();

      // Integer division: 1000x240 gives 4 and takes this branch, while 1000x300 gives 3 and goes
      // to Luban.
      if (width / height >= 4 || height / width >= 4) { //大于4的只压缩
        Thread thread = new Thread(new Runnable() {
          @Override
          public void run() {
            String compressPath = PhotoCompressUtils.compress(path);

            final HashMap<String, String> currentDataPah = new HashMap<>();
            currentDataPah.put(key, compressPath);
            // 缓存到列表中
            compressedPaths.putAll(currentDataPah);
            float progress = ((float) compressedPaths.size() / total) * 100;
            if (view != null) {
              view.onCompressImagesProgress((int) progress);
            }
            Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-000:" + total);
            Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-001:" + compressedPaths);
            if (compressedPaths.size() == total) {
              Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedPaths);
              callback.onSuccess(compressedPaths);
              finished = true;
            }
            ready = true;
          }
        });
        thread.start();
      } else {
        // The compressor runs on the io scheduler and its results are handled on the Android main
        // thread.
        LubanCompressor compressor = LubanCompressor.create();
        compressor.setSource(new LubanBitmapSource(bitmap));
        compressor.setQuality(3);
        compressor.compress()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // 压缩失败时使用原图路径
                final HashMap<String, String> currentDataPah = new HashMap<>();
                currentDataPah.put(key, path);
                // 缓存到列表中
                compressedPaths.putAll(currentDataPah);
                float progress = ((float) compressedPaths.size() / total) * 100;
                if (view != null) {
                  view.onCompressImagesProgress((int) progress);
                }
                if (compressedPaths.size() == total) {
                  Logger.info("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedPaths);
                  callback.onSuccess(compressedPaths);
                  finished = true;
                }
                ready = true;
              }
            })
            .onErrorResumeNext(new Func1<Throwable, Observable<? extends byte[]>>() {
              @Override
              public Observable<? extends byte[]> call(Throwable listener) {
                return Observable.empty();
              }
            }).subscribe(new Action1<byte[]>() {
          @Override
          public void call(byte[] bytes) {
            // The output file goes in the app cache directory, named by the current time in
            // milliseconds.
            File imageFile = LubanFileWriter.write(context.getCacheDir() + File.separator + System.currentTimeMillis(), bytes);

            String compressPath = imageFile.getAbsolutePath();
            final HashMap<String, String> currentDataPah = new HashMap<>();
            currentDataPah.put(key, compressPath);
            // 缓存到列表中
            compressedPaths.putAll(currentDataPah);
            float progress = ((float) compressedPaths.size() / total) * 100;
            if (view != null) {
              view.onCompressImagesProgress((int) progress);
            }
            Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-00:" + total);
            Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-01:" + compressedPaths);
            if (compressedPaths.size() == total) {
              Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedPaths);
              callback.onSuccess(compressedPaths);
              finished = true;
            }
            ready = true;
          }
        });
      }
    }
  }

  /**
   * Each success merges its paths into uploadPathMaps and reports progress. The view gets
   * onEndUploadedImages once every image has either succeeded or failed.
   */
  public void uploadImages(final HashMap<String, String> compressdPathMaps) {
    final HashMap<String, String> uploadPathMaps = new HashMap<>();
    // A one-element array lets the anonymous callback increment the failure count, since captured
    // locals must be effectively final.
    final int[] failed = {0};

    OssUploader.getInstance().uploadImages(compressdPathMaps, new ResponseCallback<HashMap<String, String>>() {
      @Override
      public synchronized void onSuccess(HashMap<String, String> pathMaps) {
        uploadPathMaps.putAll(pathMaps);

        Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + pathMaps);
        Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + pathMaps);
        Logger.info("commitPublishPhotos", "-commitPublishPhotos-in-size-" + compressdPathMaps.toString());
        Logger.info("commitPublishPhotos", "-commitPublishPhotos-out-size-" + uploadPathMaps.toString());

        if (view != null) {
          // Progress counts successes only; a failure reports the same value again. Example: 4
          // inputs and 3 uploaded give 75.
          float process = ((float) uploadPathMaps.size() / compressdPathMaps.size()) * 100;
          view.onUploadImagesProgress((int) process);
        }

        // Example: 4 inputs, 3 successes and 1 failure give 3 + 1 = 4, and the view gets the 3
        // uploaded paths.
        if (uploadPathMaps.size() + failed[0] == compressdPathMaps.size()) {
          Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + uploadPathMaps);
          if (view != null) {
            view.onEndUploadedImages(uploadPathMaps);
          }
        }
      }

      @Override
      public void onStart() {
        if (view != null) {
          view.onStartUploadedImages();
        }
      }

      @Override
      public synchronized void onFailure(HashMap<String, String> pathMaps) {
        Logger.info("commitPublishPhotos", "-commitPublishPhotos-onFail-" + pathMaps);
        failed[0]++;
        if (view != null) {
          float process = ((float) uploadPathMaps.size() / compressdPathMaps.size()) * 100;
          view.onUploadImagesProgress((int) process);
        }

        if (uploadPathMaps.size() + failed[0] == compressdPathMaps.size()) {
          Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + uploadPathMaps);
          if (view != null) {
            view.onEndUploadedImages(uploadPathMaps);
          }
        }
      }
    });
  }
}

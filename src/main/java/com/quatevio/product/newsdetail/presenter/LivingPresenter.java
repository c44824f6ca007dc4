/*
 * Loads a page of live-feed entries and, before handing it to the LivingView, works out a display
 * size for each entry's single picture. The presenter is itself the ResponseCallback for
 * loadLiving. onSuccess counts the entries that have exactly one non-empty picture and starts an
 * OssImageInfoLoader for each. An AtomicInteger counts the finished loaders, and the view receives
 * the response once when that count reaches the total. calculateImageSize turns the reported pixel
 * width and height into display dimensions using screenSize, so setScreenSize must be called
 * before any image info returns. detach() clears the view and cancels the call, and every callback
 * checks both before updating.
 */
package com.quatevio.product.newsdetail.presenter;

import android.graphics.Point;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.OssImageInfoCommon.OssImageInfoBean;
import com.quatevio.product.common.OssImageInfoCommon.OssImageInfoCallback;
import com.quatevio.product.common.OssImageInfoCommon.OssImageInfoLoader;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.bean.LivingResponse;
import com.quatevio.product.newsdetail.view.LivingView;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;

public class LivingPresenter implements BasePresenter, ResponseCallback<String> {
    /**
     * Read by calculateImageSize, so it must be set through setScreenSize before any image sizes
     * are computed.
     */
    private Point screenSize;
    private LivingView view;
    /**
     * The current list request. It also gates late image callbacks, which stop doing work once it
     * has been canceled.
     */
    private Call call;

    public LivingPresenter(LivingView view) {
        this.view = view;
    }

    /**
     * The Call stays in the field after it is canceled, so pending image callbacks see
     * isCanceled() as true and skip the refresh.
     */
    public void detach() {
        if (view != null) {
            view = null;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("DetailLivingResult", result);
        if (view != null) {
            if (!StringUtils.isEmpty(result)) {
                LivingResponse response = LivingResponse.objectFromData(result);
                if (response.isSuccess()) {
                    // Skips all processing if the request was canceled between arriving and being
                    // handled.
                    if (call != null && !call.isCanceled()) {
                        // First pass: total counts only entries with exactly one non-empty
                        // picture. Entries with none or several pictures are neither counted nor
                        // sized; for example, entries holding 1, 0, 1 (an empty string) and 1
                        // pictures give a total of 2.
                        int total = 0;
                        if (response != null&&response.getList().size()>0) {
                            for (final LivingResponse.MainEntity mainEntity : response.getList()) {
                                if(mainEntity != null && mainEntity.getAttachments()!=null && mainEntity.getAttachments().getPics() !=null && mainEntity.getAttachments().getPics().size()==1){
                                    if(StringUtils.isEmpty(mainEntity.getAttachments().getPics().get(0))) continue;
                                    total++;
                                }
                            }
                            // Reset the shared static counter before starting this batch;
                            // finished counts only this response's loaders.
                            OssImageInfoLoader.requestCount = 0;
                            // A completion counter for this batch only. Being atomic, it loses no
                            // increments whichever thread the callbacks run on.
                            final AtomicInteger finished = new AtomicInteger(0);
                            for (final LivingResponse.MainEntity mainEntity : response.getList()) {
                                if(mainEntity != null && mainEntity.getAttachments()!=null && mainEntity.getAttachments().getPics() !=null && mainEntity.getAttachments().getPics().size()==1){
                                    if(StringUtils.isEmpty(mainEntity.getAttachments().getPics().get(0))) continue;
                                    // Copies total into a final local so the anonymous callback
                                    // can compare against it.
                                    final int count = total;
                                    OssImageInfoLoader ossImageInfoLoader = new OssImageInfoLoader(new OssImageInfoCallback() {
                                        @Override
                                        public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int requestCount) {
                                            HashMap<String, Integer> imgSize = new HashMap<>();
                                            // A null info bean falls back to "0","0", which
                                            // calculateImageSize treats as unknown, giving the
                                            // default portrait box.
                                            if (ossImageInfoBean != null)
                                                imgSize = calculateImageSize(ossImageInfoBean.getImageWidth().getValue(), ossImageInfoBean.getImageHeight().getValue());
                                            else
                                                imgSize = calculateImageSize("0", "0");

                                            // The sizes are written into entities of the same
                                            // response object that is later handed to the view,
                                            // which reads them from there.
                                            mainEntity.getAttachments().setPic1width(imgSize.get("width"));
                                            mainEntity.getAttachments().setPic1height(imgSize.get("height"));
                                            Logger.info("jdoe", "width: " + imgSize.get("width") + " height: " + imgSize.get("height"));
                                            // 所有图片尺寸获取完成后再刷新列表
                                            if (finished.incrementAndGet() >= count) {
                                                if (call == null || call.isCanceled()) return;
                                                if(view != null && response!=null){
                                                    view.getLivingData(response);

                                                    // Clears the shared static loader counter again once
                                                    // the batch has been delivered.
                                                    OssImageInfoLoader.requestCount = 0;
                                                }
                                            }
                                        }
                                    });
                                    ossImageInfoLoader.loadImageInfo(mainEntity.getAttachments().getPics().get(0));
                                }
                            }

                        }
                        // When no entry needs sizing, no loader runs, so the response is delivered
                        // here directly.
                        if(total==0){
                            view.getLivingData(response);
                        }
                    }
                } else {
                    // A response the server marks as failed shows its own message.
                    view.showError(response.getMsg());
                }
            }
            // Runs once the loaders have been started, whether or not they have finished.
            view.hideLoading();
        }
    }

    /**
     * 计算图片宽,高
     */
    private HashMap<String, Integer> calculateImageSize(String w, String h) {
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;

        int originalImgWidth = 0;
        int originalImgHeight = 0;

        double imgWidth = 0;
        double imgHeight = 0;

        // A value that fails to parse leaves its dimension at 0, which selects the default branch
        // below.
        try {
            originalImgWidth = Integer.valueOf(w);
            originalImgHeight = Integer.valueOf(h);
        } catch (Exception e) {

        }

        if (originalImgWidth > 0 && originalImgHeight > 0) {
            // whRadio is width divided by height. The display size is based only on screen height:
            // portrait images get a width of a quarter of the screen height, and landscape images
            // get a height of the screen height divided by 3.5. In both cases the long side is
            // capped at 1.78 times the short side.
            float whRadio = (float) originalImgWidth / (float) originalImgHeight;

            if (whRadio > 0 && whRadio < 0.56) {
                // With a screen height of 1920, a ratio of 0.5 gives a width of 480 (integer
                // division) and a height of 854.4, which becomes 854, and a ratio of 0.75 gives
                // 480 by 640.
                imgWidth = screenHeight / 4;
                imgHeight = imgWidth * 1.78;
            } else if (whRadio >= 0.56 && whRadio < 1) {
                imgWidth = screenHeight / 4;
                imgHeight = imgWidth / (double) whRadio;

            } else if (whRadio == 1) {
                // A square image becomes 480 by 480 on a screen 1920 high.
                imgWidth = screenHeight / 4;
                imgHeight = imgWidth;
            } else if (whRadio > 1 && whRadio <= 1.78) {
                // With a screen height of 1920, the height is 548.57. A ratio of 1.5 gives a width
                // of 822.86, and any ratio above 1.78 gives a width of 976.46, which become 822
                // and 976 after the casts.
                imgHeight = screenHeight / 3.5;
                imgWidth = imgHeight * (double) whRadio;
            } else if (whRadio > 1.78) {
                imgHeight = screenHeight / 3.5;
                imgWidth = imgHeight * 1.78;
            }
        } else {
            // Unknown or non-positive dimensions get the same box as the tallest portrait case,
            // for example 480 by 854 on a screen 1920 high.
            imgWidth = screenHeight / 4;
            imgHeight = imgWidth * 1.78;

        }

        HashMap<String, Integer> img_widthAndheight = new HashMap<>();
        // The casts truncate, so 854.4 is stored as 854.
        img_widthAndheight.put("width", (int) imgWidth);
        img_widthAndheight.put("height", (int) imgHeight);
        return img_widthAndheight;
    }

    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onFailure(String e) {
        if (view != null) {
            Logger.info("DetailLivingPl", "-DetailLivingPl-onFail-" + e);
            // The failure detail only goes to the log; the user sees the generic network-error
            // string.
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.base_check_net_error));
            view.hideLoading();
        }
    }

    private String buildLivingUrl(String id, int lastFileId, int rowNumber, String aid, int isAsc) {
        String url = "https://h5.newsportal.example/api/getLiveList?";
        // isAsc carries the rankType value passed to loadLiving, and aid the filed_aid string.
        url = url + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&id=" + id + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber + "&aid=" + aid + "&isAsc="+ isAsc;
        return url;
    }

    public void loadLiving(String id, int lastFildID, int rowNumber, String filed_aid, int rankType) {

        String url = buildLivingUrl(id, lastFildID, rowNumber, filed_aid, rankType);
        // The presenter itself handles the response. The stored Call is what detach() cancels and
        // what onSuccess checks before delivering.
        call = RequestManager.getInstance().postRequest(url, this);
    }

    public void setScreenSize(Point screenSize) {
        this.screenSize = screenSize;
    }
}

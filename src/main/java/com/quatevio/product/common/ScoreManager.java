/*
 * Reports a user action to the points server and reacts when points are awarded. commitScoreEvent
 * sends sid, uid and action type; on a reply with a positive score it shows a toast, posts an
 * EventState.ScoreEvent carrying the points, calls fetchUserBaseInfo and sets a cache flag.
 * fetchUserBaseInfo then requests the user's totals and posts a second ScoreEvent with them. The
 * class is a lazily built singleton.
 */
package com.quatevio.product.common;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.memberCenter.beans.AccountBaseInfo;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.model.UserBehaviorPoster;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ScoreManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object.
     */
    private static volatile ScoreManager instance;
    /**
     * Captured once when the singleton is built and used to set the refresh flag after an award.
     */
    private CacheManager cache = CacheManager.getInstance(ReaderApplication.getInstace());

    private ScoreManager() {
    }

    public static ScoreManager getInstance() {
        if (instance == null) {
            synchronized (UserBehaviorPoster.class) {
                if (instance == null) {
                    instance = new ScoreManager();
                }
            }
        }
        return instance;
    }

    /**
     * 提交用户行为
     *
     * @param uType 积分对应标识：
     *              1 //注册为1
     *              2 //登录为2
     *              3 //评论回复为3
     *              4 //分享为4
     *              5 //阅读稿件为5
     * @param uid   用户id
     */

    public synchronized void commitScoreEvent(final String uType, final String uid) {
        // The sid comes from the post_sid resource, not from the sid resource that
        // buildUserInfoUrl uses.
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        String url = buildScoreUrl();
        HashMap scoreMap = buildScoreParams(sid, uid, uType);
        RequestManager.getInstance().putRequestWithParams(url, scoreMap, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("-CommitJiFenUserBehavior-", "-CommitJiFenUserBehavior-onSuccess-" + response);
                // Nothing happens for a blank reply, a failed parse, a success flag of false or a
                // score of 0 or less; for example uType "4" with score 5 toasts the share message
                // followed by 5 and the unit string.
                if (!StringUtils.isBlank(response)) {
                    JiFenResponse jifenRes = JiFenResponse.objectFromData(response);
                    if (jifenRes != null && jifenRes.isSuccess() && jifenRes.getScore() > 0) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getScoreMessage(uType) + jifenRes.getScore() + ReaderApplication.getInstace().getString(R.string.scoreMallUnit));
                        // Only points is set; score, inviteNum and interaction are 0 or null.
                        EventBus.getDefault().post(new EventState.ScoreEvent(0, jifenRes.getScore(), 0, null));
                        //获取积分
                        fetchUserBaseInfo(uid);

                        //刷新积分兑换
                        cache.put("score_mall_url_refresh", "1", 240);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Logger.debug("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior-onFail:" + error);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * A raw map holding exactly the three keys sid, uid and uType.
     */
    private HashMap buildScoreParams(String sid, String uid, String uType) {
        HashMap map = new HashMap();
        map.put("sid", sid);
        map.put("uid", uid);
        map.put("uType", uType);
        return map;
    }

    private String buildScoreUrl() {
        return "https://h5.newsapp.example/api/scoreEvent?";
    }

    /**
     * A reply that does not parse to an AccountBaseInfo ends silently, and request failures are
     * ignored.
     */
    public void fetchUserBaseInfo(String userId) {
        String urlInfo = buildUserInfoUrl(userId);
        RequestManager.getInstance().getUrlRequest(urlInfo, userId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {

                AccountBaseInfo base = AccountBaseInfo.objectFromData(json);
                if (base == null) {
                    return;
                }
                Logger.debug(AppConstants.TAG, AppConstants.TAG + "-getUserBaseInfo-0-" + json);
                // This event carries the user's total scores with points left at 0, so receivers
                // can tell it apart from the award event.
                EventBus.getDefault().post(new EventState.ScoreEvent(base.getScores(), 0, base.getInviteNum(), base.getInteraction(), base.getNickName(), base.getAddress(), base.getFaceUrl()));
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Appends the sid resource string directly after the query mark, then the uid parameter.
     */
    private String buildUserInfoUrl(String uid) {
        return new StringBuilder().append("https://h5.newsapp.example/api/getUserBaseInfoDy?")
                .append(ReaderApplication.getInstace().getResources().getString(R.string.sid))
                .append("&uid=")
                .append(uid)
                .toString();
    }

    /**
     * Maps "1" to "5" to their success messages; any other value returns null, and a null uType
     * throws NullPointerException from the switch.
     */
    private String getScoreMessage(String uType) {
        switch (uType) {
            case "1": //注册
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_register_success);
            case "2": //登录
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_login_success);
            case "3": //评论回复
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_commont_success);
            case "4": //分享
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_share_success);
            case "5": //浏览
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_read_success);

        }
        return null;
    }
}

/*
 * Plain data classes, one per kind of event, each a nested static class whose constructor copies
 * its arguments into public fields with no checks. ScoreManager in this package posts ScoreEvent
 * through the default greenrobot EventBus, once after points are awarded and once after user info
 * is fetched. The outer class also keeps two static fields that every EventState construction
 * overwrites, so they hold only the most recent values for the whole process.
 */
package com.quatevio.product.common;

import android.graphics.Bitmap;

import com.quatevio.product.bean.AdvBean;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.beans.AccountBaseInfo;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * 事件类型
 */

public class EventState {
    /**
     * Writes into the static fields, not instance fields, so each new EventState replaces the
     * values every other reader of EventState.lastInt and lastString sees.
     */
    public EventState(int i, String str){
        lastInt = i;
        lastString = str;
    }
    /**
     * Process-wide and shared; 0 until the first EventState is built, then whatever int the latest
     * constructor call passed.
     */
    public static int lastInt;
    /**
     * Null until the first EventState is built, then the latest string passed, which may itself be
     * null.
     */
    public static String lastString;

    /**
     * Carries only the bitmap reference handed in; nothing is scaled or copied.
     */
    public static class BitmapHolder {
        public Bitmap bitmap;

        public BitmapHolder(String params, boolean fillDefault, Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public static class TextResult {
        public boolean success;
        public String text;

        public TextResult(boolean success, String text) {
            this.success = success;
            this.text = text;
        }
    }

    public static class TextHolder {
        public String text;

        public TextHolder(String text) {
            this.text = text;
        }
    }

    public static class TextEvent {
        public String text;

        public TextEvent(String text) {
            this.text = text;
        }
    }

    /**
     * Pairs a numeric code with a message; both are stored exactly as given.
     */
    public static class CodeText {
        public int code;
        public String message;

        public CodeText(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class OkResult {
        public boolean ok;

        public OkResult(boolean result, String ignored) {
            this.ok = result;
        }
    }

    /**
     * Keeps the three values in the order active, status, code that the constructor takes them.
     */
    public static class StatusInfo {
        public boolean active;
        public String status;
        public int code;

        public StatusInfo(boolean active, String status, int code) {
            this.active = active;
            this.status = status;
            this.code = code;
        }
    }

    /**
     * Four link strings stored as given; none is checked for null or format.
     */
    public static class TitledLink {
        public String title;
        public String subtitle;
        public String url;
        public String type;

        public TitledLink(String title, String subtitle, String url, String type) {
            this.title = title;
            this.subtitle = subtitle;
            this.url = url;
            this.type = type;
        }
    }

    /**
     * The payload is untyped, so receivers must know from code and level which type to cast it to.
     */
    public static class ObjectEvent {
        public Object payload;
        public int code;
        public int level;

        /**
         * Arguments come in the order code, level, payload, which differs from the field
         * declaration order.
         */
        public ObjectEvent(int code, int level, Object payload) {
            this.code = code;
            this.level = level;
            this.payload = payload;
        }
    }

    public static class StringPair {
        public String key;
        public String value;

        public StringPair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class SelectionInfo {
        public String label;
        public boolean selected;

        /**
         * Takes selected before label, the reverse of the field order, so callers must pass the
         * boolean first.
         */
        public SelectionInfo(boolean selected, String label) {
            this.selected = selected;
            this.label = label;
        }
    }

    public static class Result {
        public boolean success;
        public String message;
        public String data;

        public Result(boolean success, String message, String data) {
            this.success = success;
            this.message = message;
            this.data = data;
        }
    }

    /**
     * Bundles a flag, label and position together so a receiver can act on one indexed entry.
     */
    public static class IndexedStatus {
        public boolean enabled;
        public String label;
        public int index;

        public IndexedStatus(boolean enabled, String label, int index) {
            this.enabled = enabled;
            this.label = label;
            this.index = index;
        }
    }

    /**
     * Two ints stored as first and second with no ordering rule between them.
     */
    public static class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class MessageEvent {

        public MessageEvent(String message) {

        }
    }


    public static class AuthInfo {
        public boolean loggedIn;
        public String token;
        public String userId;


        /**
         * Leaves userId null; use the three-argument form when the id is known.
         */
        public AuthInfo(boolean loggedIn, String token) {
            this.loggedIn = loggedIn;
            this.token = token;
        }

        public AuthInfo(boolean loggedIn, String token, String userId) {
            this.loggedIn = loggedIn;
            this.token = token;
            this.userId = userId;
        }
    }

    /**
     * Fields describing one video, including related items and ad entries.
     */
    public static class VideoDetail {
        public String id;
        public String name;
        public String image;
        public List<VideoDetailResponse.RelatedEntity> relatedList;
        public List<AdvBean> advList;
        public String url;
        public String summary;

        /**
         * Stores the list references directly, so later changes to those lists are visible through
         * this event.
         */
        public VideoDetail(String id, String name, String image, List<VideoDetailResponse.RelatedEntity> relatedList, List<AdvBean> advList, String url, String summary) {
            this.id = id;
            this.name = name;
            this.image = image;
            this.relatedList = relatedList;
            this.advList = advList;
            this.url = url;
            this.summary = summary;
        }
    }

    /**
     * ScoreManager posts one with only points set after a successful commit, and one with total
     * scores, invite count and interaction after fetching user base info.
     */
    public static class ScoreEvent {
        public int score;
        public int points;
        public int inviteNum;
        public String faceUrl;
        public String phone;
        public AccountBaseInfo.InteractionEntity interaction;


        /**
         * Leaves faceUrl and phone null, so receivers must check them before use.
         */
        public ScoreEvent(int score, int points, int inviteNum, AccountBaseInfo.InteractionEntity interaction) {
            this.score = score;
            this.points = points;
            this.inviteNum = inviteNum;
            this.interaction = interaction;
        }

        /**
         * Fills phone from uphone and faceUrl from userphoto in addition to the four score values.
         */
        public ScoreEvent(int score, int points, int inviteNum, AccountBaseInfo.InteractionEntity interaction,
                          String uname, String uphone, String userphoto) {
            this.score = score;
            this.points = points;
            this.inviteNum = inviteNum;
            this.interaction = interaction;
            this.phone = uphone;
            this.faceUrl = userphoto;
        }
    }


    public static class ItemStatus {
        public boolean flag;
        public String title;
        public int count;
        public int position;

        /**
         * Takes title before flag, unlike the field order, so callers must keep that argument
         * order.
         */
        public ItemStatus(String title, boolean flag, int count, int position) {
            this.title = title;
            this.flag = flag;
            this.count = count;
            this.position = position;
        }
    }

    public static class AccountEvent {
        public Account account;

        public AccountEvent(Account account) {
            this.account = account;
        }
    }

    public static class BoolHolder {

        public boolean flag;

        public BoolHolder(boolean flag) {
            this.flag = flag;
        }
    }

    public static class BoolToggle {

        public boolean flag;

        public BoolToggle(boolean flag) {
            this.flag = flag;
        }
    }

    /**
     * Three counters kept together so a receiver gets a consistent total, offset and count in one
     * event.
     */
    public static class IntTriple {

        public int total;
        public int offset;
        public int count;

        public IntTriple(int total, int offset, int count) {
            this.total = total;
            this.offset = offset;
            this.count = count;
        }
    }

    public static class VisibleState {

        public boolean visible;

        public VisibleState(boolean visible) {
            this.visible = visible;
        }
    }

    public static class LoadingState {

        public boolean loading;
        public boolean refreshing;

        public LoadingState(boolean loading, boolean condition, int pageNum) {
            this.loading = loading;
            this.refreshing = condition;
        }
    }

    public static class EnabledState {

        public boolean enabled;

        public EnabledState(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class FlagEvent {
        public boolean flag;

        public FlagEvent(boolean flag) {
            this.flag = flag;
        }
    }

    public static class BoolEvent {
        public BoolEvent(boolean flag ) {
        }
    }

    public static class CheckState {
        public boolean checked;

        public CheckState(boolean checked) {
            this.checked = checked;
        }
    }

    public static class BoolFlag {
        public boolean flag;

        public BoolFlag(boolean flag) {
            this.flag = flag;
        }
    }

    public static class ShareInfo {
        public String shareTitle;
        public String shareText;
        public String shareUrl;
        public String shareImage;
        
        public ShareInfo(String shareTitle, String shareText, String shareUrl,String extend, String shareImage) {
            this.shareTitle = shareTitle;
            this.shareText = shareText;
            this.shareUrl = shareUrl;
            this.shareImage = shareImage;
        }
    }

    public static class LoginState {
        public boolean loggedIn;
        public String message;

        public LoginState(boolean loggedIn, String message) {
            this.loggedIn = loggedIn;
            this.message = message;
        }
    }

    public static class NoopEvent {
        public NoopEvent(int code, int level, Object payload) {
        }
    }

    public static class OptionalText {
        /**
         * Starts as an empty string so tip is never left at its default null.
         */
        public String tip = "";
        public String label;

        public OptionalText(String tip, String label) {
            // When StringUtils.isBlank reports the tip blank, the field keeps its initial empty
            // string; for example new OptionalText("", "x") leaves tip as "" and label as "x".
            if (!StringUtils.isBlank(tip)) {
                this.tip = tip;
            }
            this.label = label;
        }
    }

    public static class IdText {
        public int count;
        public String text;

        /**
         * The int argument is stored in count.
         */
        public IdText(int i, String text) {
            this.count = i;
            this.text = text;
        }
    }
}

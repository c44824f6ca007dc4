/*
 * Loads two paged lists for one user, the asked questions and the follows, with GET requests.
 * Their relative URLs carry the sid resource, the page number, the uid and a SignUtils signature
 * over post_sid plus uid. Each constructor stores only the views it is given. Each load method
 * delivers only to its own view, so a load whose view was not supplied still runs but its result
 * is dropped. On success the body is parsed and its list passed on; on failure the view gets an
 * anonymous stub List. detach clears both views and cancels any calls that were started.
 */
package com.quatevio.product.askbarplus.presenter;

import android.content.Context;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.askbarPlus.bean.MyAskBarFollowsBean;
import com.quatevio.product.askbarPlus.bean.MyAskBarQuestionBean;
import com.quatevio.product.askbarplus.view.MyAskBarFollowsView;
import com.quatevio.product.askbarplus.view.MyAskBarQuestionView;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;

public class MyAskBarPresenter implements BasePresenter {

    /**
     * Supplies the sid string to both URL builders; if it is null, the builders throw inside their
     * try blocks and return null.
     */
    private Context context;

    private MyAskBarQuestionView questionView;
    private MyAskBarFollowsView followsView;
    /**
     * Each holds the Call from the latest load of its kind, so detach can cancel it; a second load
     * replaces the reference, and only the newest call can then be cancelled.
     */
    private Call questionCall, followsCall;
    /**
     * Key passed to SignUtils.sign for both list URLs.
     */
    private String signKey = "YOUR_SIGN_KEY";

    /**
     * Constructor for a screen that shows both lists.
     */
    public MyAskBarPresenter(Context context, MyAskBarQuestionView questionView, MyAskBarFollowsView followsView) {
        this.context = context;
        this.questionView = questionView;
        this.followsView = followsView;
    }

    /**
     * Questions-only constructor; followsView stays null, so a loadFollows result is discarded.
     */
    public MyAskBarPresenter(Context context, MyAskBarQuestionView questionView) {
        this.context = context;
        this.questionView = questionView;
    }

    /**
     * Follows-only constructor; questionView stays null, so a loadQuestions result is discarded.
     */
    public MyAskBarPresenter(Context context, MyAskBarFollowsView followsView) {
        this.context = context;
        this.followsView = followsView;
    }

    /**
     * For pageNum "2" and uid "7" this gives getMyAskBarPlusFollows?<sid
     * text>&pageNum=2&uid=7&sign=<signature>; the values are concatenated as they are, with no URL
     * encoding.
     */
    private String buildFollowsUrl(String pageNum, String uid) {
        try {
            // The request is signed over post_sid + uid with the sign key
            String sign = SignUtils.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid);
            String myFollowsUrl = "getMyAskBarPlusFollows?" + context.getString(R.string.sid)
                    + "&pageNum=" + pageNum + "&uid=" + uid + "&sign=" + sign;
            return myFollowsUrl;
        } catch (Exception e) {
        }
        // Reached only when signing or building threw; loadFollows then passes this null straight
        // to getRequest.
        return null;

    }

    /**
     * Same signature and parameters as buildFollowsUrl; only the path getMyAskPlusQuestionList
     * differs, so any change to signing must be made in both.
     */
    private String buildQuestionUrl(String pageNum, String uid) {
        try {
            String sign = SignUtils.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid);
            String myQuestionUrl = "getMyAskPlusQuestionList?" + context.getString(R.string.sid)
                    + "&pageNum=" + pageNum + "&uid=" + uid + "&sign=" + sign;
            return myQuestionUrl;
        } catch (Exception e) {
        }

        // Null after any exception; loadQuestions passes it to getRequest without a check.
        return null;
    }

    /**
     * Starts the follows request and keeps the Call for detach; pageNume and uid go unchanged into
     * the signed URL.
     */
    public void loadFollows(String pageNume, String uid) {
        followsCall = RequestManager.getInstance().getRequest(buildFollowsUrl(pageNume, uid), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty body sends nothing to the view, neither a list nor the failure stub, so
                // the view keeps what it showed before.
                if (followsView != null && !StringUtils.isEmpty(data)) {
                    // The whole body is parsed by MyAskBarFollowsBean.objectFromData, and only its
                    // list is forwarded.
                    List<MyAskBarFollowsBean.ListEntity> listEntities = MyAskBarFollowsBean.objectFromData(data).getList();
                    followsView.getMyAskBarFollowsList(listEntities);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (followsView != null) {
                    // Stub list handed to the view when the request fails
                    followsView.getMyAskBarFollowsList(new List<MyAskBarFollowsBean.ListEntity>() {
                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return false;
                        }

                        @Override
                        public boolean contains(Object o) {
                            return false;
                        }

                        @Override
                        public Iterator<MyAskBarFollowsBean.ListEntity> iterator() {
                            return Collections.emptyIterator();
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] ts) {
                            return null;
                        }

                        @Override
                        public boolean add(MyAskBarFollowsBean.ListEntity listEntity) {
                            return false;
                        }

                        @Override
                        public boolean remove(Object o) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyAskBarFollowsBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int i, Collection<? extends MyAskBarFollowsBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity get(int i) {
                            return null;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity set(int i, MyAskBarFollowsBean.ListEntity listEntity) {
                            return null;
                        }

                        @Override
                        public void add(int i, MyAskBarFollowsBean.ListEntity listEntity) {

                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity remove(int i) {
                            return null;
                        }

                        @Override
                        public int indexOf(Object o) {
                            return 0;
                        }

                        @Override
                        public int lastIndexOf(Object o) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator() {
                            return null;
                        }

                        @Override
                        public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator(int i) {
                            return null;
                        }

                        @Override
                        public List<MyAskBarFollowsBean.ListEntity> subList(int i, int i1) {
                            return null;
                        }

                        @Override
                        public boolean equals(Object o) {
                            return false;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }
                    });
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Mirrors loadFollows for the user's questions and keeps questionCall for detach.
     */
    public void loadQuestions(String pageNum, String uid) {
        questionCall = RequestManager.getInstance().getRequest(buildQuestionUrl(pageNum, uid), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // As with follows, an empty body sends nothing to questionView.
                if (questionView != null && !StringUtils.isEmpty(data)) {
                    List<MyAskBarQuestionBean.ListEntity> beanList = MyAskBarQuestionBean.objectFromData(data).getList();
                    questionView.getMyAskBarQuestionList(beanList);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (questionView != null) {
                    // Stub list handed to the view when the request fails
                    questionView.getMyAskBarQuestionList(new List<MyAskBarQuestionBean.ListEntity>() {
                        // Same stub as the follows failure list: size() is 0, iterator() is empty,
                        // isEmpty() is false, and get(), toArray(T[]), listIterator() and
                        // subList() return null.
                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return false;
                        }

                        @Override
                        public boolean contains(Object o) {
                            return false;
                        }

                        @Override
                        public Iterator<MyAskBarQuestionBean.ListEntity> iterator() {
                            return Collections.emptyIterator();
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] ts) {
                            return null;
                        }

                        @Override
                        public boolean add(MyAskBarQuestionBean.ListEntity listEntity) {
                            return false;
                        }

                        @Override
                        public boolean remove(Object o) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyAskBarQuestionBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int i, Collection<? extends MyAskBarQuestionBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity get(int i) {
                            return null;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity set(int i, MyAskBarQuestionBean.ListEntity listEntity) {
                            return null;
                        }

                        @Override
                        public void add(int i, MyAskBarQuestionBean.ListEntity listEntity) {

                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity remove(int i) {
                            return null;
                        }

                        @Override
                        public int indexOf(Object o) {
                            return 0;
                        }

                        @Override
                        public int lastIndexOf(Object o) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator() {
                            return null;
                        }

                        @Override
                        public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator(int i) {
                            return null;
                        }

                        @Override
                        public List<MyAskBarQuestionBean.ListEntity> subList(int i, int i1) {
                            return null;
                        }

                        @Override
                        public boolean equals(Object o) {
                            return false;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }
                    });
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Does no cleanup; views are released and requests cancelled through detach.
     */
    @Override
    public void onDestroy() {

    }


    /**
     * Views are cleared before the calls are cancelled, so if cancelling leads to onFailure, the
     * null checks keep the stub list from reaching a detached view. The cancelled Call references
     * stay in their fields.
     */
    public void detach() {

        if (questionView != null) {
            questionView = null;
        }

        if (followsView != null) {
            followsView = null;
        }

        if (questionCall != null) {
            questionCall.cancel();
        }

        if (followsCall != null) {
            followsCall.cancel();
        }
    }
}

package com.quatevio.product.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.founder.newaircloudCommon.util.Logger;

import java.lang.reflect.Field;

/**
 * <基础类>
 */
public abstract class BaseFragment extends Fragment {
    /**
     * tag is static, so it holds the simple name of whichever fragment last ran onCreate(). Log lines
     * from another fragment can carry that name.
     */
    protected static String tag = "null";
    protected Context context = null;
    public Activity activity = null;
    private boolean isFirstResume = true;
    private boolean isFirstLoad = true;
    private boolean isFirstHide = true;
    public View rootView;

    /**
     * needLazyLoad is only ever set to true, so lazyLoad always calls loadData.
     */
    private boolean needLazyLoad = true;

    /**
     * 懒加载
     */
    private synchronized void lazyLoad() {
        if (needLazyLoad) {
            loadData();
        } else {
            needLazyLoad = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除ButterKnife绑定
         ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //通过反射将Fragment的私有字段"t"置空
        try {
            // The field "t" is looked up by name. If it is absent or inaccessible, this throws
            // RuntimeException.
            // androidx fragment 1.2 reads mChildFragmentManager right after onDetach (and replaces it
            // itself), so it is no longer set to null here: that made every detach throw.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 页面不可见事件
     */
    protected abstract void onStopVisible();

    /**
     * 页面可见事件
     */
    protected abstract void onStartVisible();

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onStopVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //首次调用时跳过
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        //非首次调用时触发页面可见事件
        if (getUserVisibleHint()) {
            onStartVisible();
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.log(tag, tag + "onAttach(Context context)");
        activity = getActivity();
        this.context=context;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isFirstLoad is shared with setUserVisibleHint(true), so loadData runs once from whichever comes first.
        // Later setUserVisibleHint(true) calls report onStartVisible instead.
        if (isFirstLoad) {
            //防止重复触发
            isFirstLoad = false;
            lazyLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleArguments runs only when getArguments() is non-null, so subclasses never receive a null
        // bundle.
        tag = getClass().getSimpleName();
        if (getArguments() != null) {
            handleArguments(getArguments());
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            if (isFirstLoad) {
                //防止重复触发
                isFirstLoad = false;
                lazyLoad();
            } else {
                onStartVisible();
            }
        } else {
            // The first setUserVisibleHint(false) goes to onFirstHidden, which does nothing, so onStopVisible is
            // skipped that time.
            if (isFirstHide) {
                isFirstHide = false;
                onFirstHidden();
            } else {
                onStopVisible();
            }
        }
    }

    private void onFirstHidden() {

    }

    protected abstract void loadData();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.log(tag, tag + "onAttach(Activity activity)");
        this.activity = activity;
        this.context=activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the container adds it. Binding must follow
        // inflation, and onDestroyView() unbinds it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);//初始化ButterKnife
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected abstract void handleArguments(Bundle args);
}

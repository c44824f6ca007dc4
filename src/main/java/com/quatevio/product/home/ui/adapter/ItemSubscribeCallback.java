package com.quatevio.product.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.bean.RecSubColumn;
import com.quatevio.product.common.EventState;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.subscribe.bean.FolSubscribeBean;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the server reply to a follow or unfollow request sent by ItemSubscribeClickListener and
 * updates the tapped row's button and the matching RecSubsBean. The reply is parsed into a
 * FolSubscribeBean whose cids entries each carry a success flag, an id and a message; each entry
 * shows its message as a toast, and only successful entries also post two EventBus events. A reply
 * type of 0 means the column was unfollowed, and any other type means it was followed. The start
 * and error callbacks do nothing.
 */
class ItemSubscribeCallback implements ResponseCallback<String> {
    /**
     * Gives access to the adapter's context and theme color, the row holder and the data list of
     * the tap that sent the request.
     */
    final ItemSubscribeClickListener listener;

    ItemSubscribeCallback(ItemSubscribeClickListener itemSubscribeClickListener) {
        this.listener = itemSubscribeClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        // A null or empty body, or a reply that parses to no cids list, is ignored without any
        // message to the user.
        if (!StringUtils.isEmpty(result)) {
            FolSubscribeBean bean = FolSubscribeBean.objectFromData(result);
            if (bean != null && bean.getCids() != null) {
                // Result j updates element j of the listener's list, so the order of cids must
                // match that list.
                for (int j = 0; j < bean.getCids().size(); j++) {
                    if (bean.getCids().get(j).isSuccess()) {
                        // Unfollow succeeded: the button goes back to the subscribe label, with
                        // text and a 1 dp stroke in the theme color, and the bean is marked
                        // unsubscribed.
                        if (bean.getType().equals("0")) {
                            this.listener.holder.subColItemDyIv.setText(this.listener.adapter.context.getResources().getString(R.string.sub_jdy));
                            this.listener.holder.subColItemDyIv.setTextColor(this.listener.adapter.themeColor);
                            // Casts the current background, so the button's background must be a
                            // GradientDrawable; its stroke is changed in place.
                            GradientDrawable drawable = (GradientDrawable) this.listener.holder.subColItemDyIv.getBackground();
                            drawable.setStroke(DensityUtils.dp2px(this.listener.adapter.context, 1.0f), this.listener.adapter.themeColor);
                            this.listener.holder.subColItemDyIv.setBackgroundDrawable(drawable);
                            ((RecSubColumn.RecSubsBean) this.listener.list.get(j)).setIsSubscribed(false);
                        } else {
                            // Follow succeeded: the button shows the subscribed label with grey
                            // text and a grey stroke, and the bean is marked subscribed.
                            this.listener.holder.subColItemDyIv.setText(this.listener.adapter.context.getResources().getString(R.string.sub_ydy));
                            this.listener.holder.subColItemDyIv.setTextColor(this.listener.adapter.context.getResources().getColor(R.color.text_color_999));
                            GradientDrawable drawable2 = (GradientDrawable) this.listener.holder.subColItemDyIv.getBackground();
                            drawable2.setStroke(DensityUtils.dp2px(this.listener.adapter.context, 1.0f), this.listener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                            this.listener.holder.subColItemDyIv.setBackgroundDrawable(drawable2);
                            ((RecSubColumn.RecSubsBean) this.listener.list.get(j)).setIsSubscribed(true);
                        }
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "" + bean.getCids().get(j).getMsg());
                        // Posts a CheckState event and a Result event that carries the column id
                        // and the reply type for any EventBus subscribers.
                        EventBus.getDefault().post(new EventState.CheckState(true));
                        EventBus.getDefault().post(new EventState.Result(true, bean.getCids().get(j).getCid(), bean.getType()));
                    } else {
                        // keep the current state and show the server's message
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "" + bean.getCids().get(j).getMsg());
                    }
                }
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
    }
}

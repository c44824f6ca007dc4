/*
 * Lists columns from caller-supplied string maps, one row each with a logo, name, description and
 * follow button. getView binds a row and wires two listeners: the button runs toggleFollow and the
 * row opens SubDetailActivityK. toggleFollow checks login and sends the request through
 * SubFollowPresenter. When the reply reports success, it writes the new state into the same map
 * and redraws, so the caller's list changes in place.
 */
package com.quatevio.product.subscribe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.common.EventState;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.subscribe.bean.FolSubscribeBean;
import com.quatevio.product.subscribe.presenter.SubFollowPresenter;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.subscribe.view.SubscribeBaseView;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of followable columns (MoreSubscribeFragment, the search and my-subscriptions screens).
 * Each item is a map with "id", "url", "name", "context" (description) and "state" ("true" when
 * followed). The button follows or stops following the column; a row tap opens its detail page.
 */
public class SubscribeMoreAdapter extends BaseAdapter implements SubscribeBaseView {

    /**
     * Kept by reference, not copied; may be null, which getCount reports as an empty list.
     */
    private final ArrayList<HashMap<String, String>> items;
    private final Activity activity;
    private final Activity hostActivity;
    /**
     * Application context cast to ThemeData; supplies the login flag and account that toggleFollow
     * checks.
     */
    private final ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private final SubFollowPresenter followPresenter = new SubFollowPresenter(this);

    public SubscribeMoreAdapter(ArrayList<HashMap<String, String>> items, Activity activity, Activity hostActivity) {
        this.items = items;
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, so every widget and both listeners below are reset
        // on each call; this keeps recycled rows from showing an old item.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_sub_more, parent, false);
        }
        final HashMap<String, String> item = items.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.sub_more_item_iv);
        TextView name = (TextView) convertView.findViewById(R.id.sub_more_item_name_tv);
        TextView description = (TextView) convertView.findViewById(R.id.sub_more_item_des_tv);
        final TextView follow = (TextView) convertView.findViewById(R.id.sub_more_item_dy_tv);
        name.setText(item.get("name"));
        // The literal text "null" in context shows as an empty description.
        description.setText("null".equals(item.get("context")) ? "" : item.get("context"));
        // Only the exact string "true" counts as followed; a missing or other value shows the
        // follow label.
        boolean followed = "true".equals(item.get("state"));
        follow.setText(activity.getResources().getString(followed ? R.string.sub_followed : R.string.sub_follow));
        follow.setSelected(followed);
        // No image load starts for a finishing activity, so a recycled row then keeps whatever
        // image it showed.
        if (!activity.isFinishing()) {
            Glide.with(activity).load(item.get("url")).placeholder(R.drawable.sub_recommend_item_placeholder).into(image);
        }
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow(item);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page gets the map's id as cid and its url as logourl.
                Intent intent = new Intent(activity, SubDetailActivityK.class);
                intent.putExtra("cid", item.get("id"));
                intent.putExtra("logourl", item.get("url"));
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Follows the column when not followed yet, else stops following it; needs a login.
     */
    private void toggleFollow(final HashMap<String, String> item) {
        Account account = theme.getAccountInfo();
        // Both the login flag and a non-null account are needed; otherwise the login screen opens
        // and no request is sent.
        if (!theme.isLogins || account == null) {
            activity.startActivity(new Intent(activity, NewLoginActivity.class));
            ToastUtil.show(ReaderApplication.applicationContext, activity.getResources().getString(R.string.please_login));
            return;
        }
        // The request flips the shown state: "true" sends "0" to stop following, and any other
        // state sends "1".
        final boolean follow = !"true".equals(item.get("state"));
        String clientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
        followPresenter.followSubColumn("" + account.getUid(), item.get("id"), follow ? "1" : "0", clientId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                FolSubscribeBean bean = null;
                // A reply that fails to parse leaves bean null, which is treated as failure below.
                try {
                    bean = FolSubscribeBean.objectFromData(result);
                } catch (Exception e) {
                }
                boolean ok = false;
                if (bean != null && bean.getCids() != null) {
                    // One successful cid entry is enough; a null or empty cid list counts as
                    // failure.
                    for (FolSubscribeBean.CidsBean cid : bean.getCids()) {
                        ok |= cid.isSuccess();
                    }
                }
                if (ok) {
                    // Writes "true" or "false", the form getView reads, into the map the list
                    // holds, then redraws.
                    item.put("state", "" + follow);
                    notifyDataSetChanged();
                    // the subscriptions tab reloads on this sticky event
                    EventBus.getDefault().postSticky(new EventState.CheckState(true));
                }
                // For example, a successful unfollow gives ok true and follow false, so the
                // cancel-success text shows; ok false shows the failure text with no state change.
                ToastUtil.show(ReaderApplication.applicationContext, activity.getResources().getString(ok
                        ? (follow ? R.string.sub_dy_success : R.string.sub_cancel_success) : R.string.sub_dy_fail));
            }

            @Override
            public void onFailure(String error) {
                // On onFailure the map is untouched, so the button keeps its old label.
                ToastUtil.show(ReaderApplication.applicationContext, activity.getResources().getString(R.string.sub_dy_fail));
            }
        });
    }
}

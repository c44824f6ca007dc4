/*
 * Shows the item list of one live broadcast and passes each response's header data on to other
 * screens. onCreateView reads the arguments, creates a LivingPresenter that is given the screen
 * size, and starts the first load. Later reloads go through onRefresh with the stored link id,
 * article id and order flag. getLivingData replaces the whole list, toggles the empty view, keeps
 * the response for the share getters and posts a sticky event copied field by field. The presenter
 * is detached when the view is destroyed.
 */
package com.quatevio.product.newsdetail.fragments;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.newsdetail.bean.LivingResponse;
import com.quatevio.product.newsdetail.bean.SeeLiving;
import com.quatevio.product.newsdetail.model.LivingResponseEvent;
import com.quatevio.product.newsdetail.presenter.LivingPresenter;
import com.quatevio.product.newsdetail.view.LivingView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab of LivingListItemDetailActivity: the items of the live (LivingPresenter,
 * getLiveList), newest first unless the order is set to ascending. Each response's page state is
 * posted as a sticky LivingResponseEvent, which fills the activity's header.
 * Arguments: "seeLiving" (SeeLiving) and "aid" (the live article's fileId).
 */
public class DetailLivingFragment extends Fragment implements LivingView {

    /** Set by the activity when the user hides the live description. */
    public static boolean isLiveDescHidden = false;

    private SeeLiving seeLiving;
    private String aid;
    /**
     * Order flag passed straight to loadLiving; setOrder stores its argument here unchanged.
     */
    private int isAsc = 0;
    private LivingPresenter presenter;
    private ListView listView;
    private TextView emptyView;
    /**
     * Backing list the adapter reads directly; getLivingData clears and refills it before calling
     * notifyDataSetChanged.
     */
    private final List<LivingResponse.MainEntity> items = new ArrayList<>();
    private final LiveAdapter adapter = new LiveAdapter();
    /**
     * Most recent response, read by the share getters; it stays null until the first load returns.
     */
    private LivingResponse lastResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.detail_living_fragment, container, false);
        listView = root.findViewById(R.id.detail_living_list);
        emptyView = root.findViewById(R.id.detail_living_empty);
        listView.setAdapter(adapter);
        Bundle args = getArguments();
        if (args != null) {
            seeLiving = (SeeLiving) args.getSerializable("seeLiving");
            aid = args.getString("aid");
        }
        presenter = new LivingPresenter(this);
        // The display size is set on the presenter before onRefresh is called just below, so the
        // first load already has it.
        Point size = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(size);
        presenter.setScreenSize(size);
        onRefresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the presenter created in onCreateView; a recreated view gets a new presenter.
        presenter.detach();
    }

    /** Loads the live from its first item again. */
    public void onRefresh() {
        if (presenter != null) {
            // A missing SeeLiving sends an empty link id; the two zero arguments are passed
            // unchanged on every refresh.
            presenter.loadLiving(seeLiving == null ? "" : seeLiving.linkID, 0, 0, aid, isAsc);
        }
    }

    /** 1 lists the items oldest first, 0 newest first; the list is loaded again. */
    public void setOrder(int isDesc) {
        isAsc = isDesc;
        onRefresh();
    }

    /** The live tab is shown again: the list goes back to its first item. */
    public void onLivingTabSelected() {
        // listView is null before onCreateView, so a tab selection that early does nothing.
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    public String getShareImageUrl() {
        // Both share getters return null until a response has arrived.
        return lastResponse == null ? null : lastResponse.headerImgUrl;
    }

    public String getShareDescription() {
        return lastResponse == null ? null : lastResponse.liveTitle;
    }

    @Override
    public void getLivingData(LivingResponse response) {
        lastResponse = response;
        items.clear();
        // A null list is treated as empty, which shows the empty view.
        if (response.getList() != null) {
            items.addAll(response.getList());
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

        // The event copies the header fields instead of passing the response; because it is
        // sticky, a subscriber that registers later still gets the last one.
        LivingResponseEvent event = new LivingResponseEvent();
        event.liveTitle = response.liveTitle;
        event.headerImgUrl = response.headerImgUrl;
        event.type = response.type;
        event.status = response.status;
        event.flag = response.flag;
        event.isReplay = response.isReplay;
        event.liveStream = response.liveStream;
        event.articleInfo = response.articleInfo;
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void showError(String message) {
        // The error text replaces the empty view only when nothing is listed, so a failed refresh
        // keeps the previous load's items on screen.
        if (items.isEmpty()) {
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private class LiveAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public LivingResponse.MainEntity getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the items' fileID, so two items with the same fileID share an id.
            return getItem(position).fileID;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // On first inflation the layout's default image size is saved in the tag, because the
            // code below overwrites the image's layout params for each item shown in the row.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_living_item, parent, false);
                ViewGroup.LayoutParams defaultParams = convertView.findViewById(R.id.detail_living_item_image).getLayoutParams();
                convertView.setTag(new int[]{defaultParams.width, defaultParams.height});
            }
            LivingResponse.MainEntity item = getItem(position);
            ((TextView) convertView.findViewById(R.id.detail_living_item_time)).setText(
                    (item.publishTime == null ? "" : item.publishTime) + "  " + (item.user == null ? "" : item.user));
            ((TextView) convertView.findViewById(R.id.detail_living_item_content)).setText(item.content);
            ImageView image = convertView.findViewById(R.id.detail_living_item_image);
            LivingResponse.MainEntity.AttachmentsEntity attachments = item.getAttachments();
            if (attachments != null && attachments.getPics() != null && attachments.getPics().size() > 0) {
                image.setVisibility(View.VISIBLE);
                // An item with a known first-picture size uses it (e.g. 320 by 180); otherwise the
                // saved defaults are restored, so a reused row does not keep the previous item's
                // size.
                if (attachments.getPic1width() > 0 && attachments.getPic1height() > 0) {
                    image.getLayoutParams().width = attachments.getPic1width();
                    image.getLayoutParams().height = attachments.getPic1height();
                } else {
                    int[] defaultSize = (int[]) convertView.getTag();
                    image.getLayoutParams().width = defaultSize[0];
                    image.getLayoutParams().height = defaultSize[1];
                }
                // Only the first picture is loaded, even when several are attached.
                Glide.with(parent.getContext()).load(attachments.getPics().get(0)).into(image);
            } else {
                image.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}

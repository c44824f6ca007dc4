/*
 * Tests the two payment presenters against the server, and the payers popup of the live detail
 * screen. payers() turns PayUserListPresenter's callback into a blocking call: the callback stores
 * the reply and raises a flag, waitFor watches the flag, and the first reply is returned. The
 * checks cover article 1001's pages, loadPayList for "1" holding only uid-1 rows, the popup's list
 * of nicknames, and an empty article id giving no success.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.newsdetail.LivingListItemDetailActivity;
import com.quatevio.product.newsdetail.bean.SeeLiving;
import com.quatevio.product.pay.PayCommentBean;
import com.quatevio.product.pay.presenter.MyPayListPresenter;
import com.quatevio.product.pay.presenter.PayUserListPresenter;
import com.quatevio.product.pay.view.PayCommentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My paid list and an article's payers, 10 a page; the live page's payers row lists them. */
@RunWith(RobolectricTestRunner.class)
public class PayListTest extends ServerTestBase {

    /**
     * Pages are numbered from 0 and passed to the presenter as strings, for example page 1 becomes
     * "1".
     */
    private static PayCommentBean payers(String aid, int page) throws Exception {
        List<PayCommentBean> got = new ArrayList<>();
        // A one-element array serves as the flag because a lambda may only capture effectively
        // final locals, but it may write into an array they point to.
        boolean[] done = new boolean[1];
        new PayUserListPresenter(comment -> {
            got.add(comment);
            done[0] = true;
        }).loadPayUserList(aid, String.valueOf(page));
        waitFor(() -> done[0]);
        // The flag is set in the same callback that fills got, so got holds at least one reply
        // once waitFor returns.
        return got.get(0);
    }

    @Test
    public void anArticlesPayersComeInPagesOfTenAndTheLastPageIsShort() throws Exception {
        // Article 1001 has twelve payers: page 0 holds ten, page 1 holds the remaining two, and
        // page 2 is empty.
        PayCommentBean first = payers("1001", 0);
        assertTrue(first.isSuccess());
        assertEquals(10, first.getList().size());
        PayCommentBean second = payers("1001", 1);
        assertEquals(2, second.getList().size());
        assertNotNull(second.getList().get(0).getNickName());
        assertTrue(payers("1001", 2).getList().isEmpty());
    }

    @Test
    public void myPaidListHoldsOnlyMyPayments() throws Exception {
        List<PayCommentBean> got = new ArrayList<>();
        new MyPayListPresenter(new PayCommentView() {
            @Override
            public void getMyPayListView(PayCommentBean articleBean) {
                got.add(articleBean);
            }
        }).loadPayList("1", "0");
        // No flag is used here; the first reply making got non-empty is the signal to continue.
        waitFor(() -> !got.isEmpty());
        assertEquals(5, got.get(0).getList().size());
        for (PayCommentBean.ListBean row : got.get(0).getList()) {
            // The list holds five rows for "1", and each row's uid must equal 1, the first
            // argument given to loadPayList.
            assertEquals(1, row.getUid());
        }
    }

    /** The live page's payers row (shown once the live has payers) opens the list of its payers. */
    @Test
    public void theLivePagesPayersRowListsItsPayers() throws Exception {
        // The live screen is built from the SeeLiving passed as the "seeLiving" extra; both of its
        // ids are 1105.
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = "1105";
        seeLiving.linkID = "1105";
        seeLiving.title = "直播：秋季马拉松";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingListItemDetailActivity.class).putExtra("seeLiving", seeLiving);
        LivingListItemDetailActivity live = Robolectric.buildActivity(LivingListItemDetailActivity.class, intent).setup().get();
        View payersRow = live.findViewById(R.id.see_list_item_detail_lay_user);
        // The payers row stays hidden until the live screen has loaded its payers, so the test
        // waits for it to become visible before clicking.
        waitFor(() -> payersRow.getVisibility() == View.VISIBLE);

        payersRow.performClick();
        // The popup is read from the application's shadow as the most recently created
        // PopupWindow.
        PopupWindow popup = shadowOf(live.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.pay_user_list_lv);
        List<String> names = new ArrayList<>();
        // The names are rebuilt on every poll, and the list is cleared first so that repeated
        // polls do not collect duplicates; rows of any other type are skipped.
        waitFor(() -> {
            names.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object row = list.getAdapter().getItem(i);
                if (row instanceof PayCommentBean.ListBean) names.add(((PayCommentBean.ListBean) row).getNickName());
            }
            return !names.isEmpty();
        });
        assertEquals(Arrays.asList("网友", "老街坊"), names);
    }

    @Test
    public void aListWithoutItsArticleIsNotASuccess() throws Exception {
        // An empty article id is sent; the assertion passes whether the reply is null or merely
        // unsuccessful.
        PayCommentBean reply = payers("", 0);
        assertFalse(reply != null && reply.isSuccess());
    }
}

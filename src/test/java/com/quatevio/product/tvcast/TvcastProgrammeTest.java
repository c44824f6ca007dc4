/*
 * Checks the TV page and its presenter against the server. The first test opens
 * TvCastDetailsActivity with a column made from JSON by Gson and waits until both the programme
 * list and the past-show list have adapters. It then checks three programmes and the two past
 * shows loaded for the first programme. The second test drives TvcastProgrammePresenter directly
 * with an anonymous view whose showEmpty sets a flag, asks for past shows of id 99, and waits for
 * that flag.
 */
package com.quatevio.product.tvcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.tvcast.bean.TvcastProgrammeBean;
import com.quatevio.product.tvcast.presenter.TvcastProgrammePresenter;
import com.quatevio.product.tvcast.ui.TvCastDetailsActivity;
import com.quatevio.product.tvcast.view.TvcastProgrammeView;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TvcastProgrammeTest extends ServerTestBase {

    @Test
    public void theTvPageShowsTheColumnsProgrammesAndThePastShowsOfTheFirst() throws Exception {
        // Building the bean from JSON sets only columnID and columnName, and leaves its other
        // fields at their defaults.
        ColumnClassifyResponse.ColumnBean column = new Gson().fromJson("{\"columnID\":18,\"columnName\":\"电视\"}",
                ColumnClassifyResponse.ColumnBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvCastDetailsActivity.class);
        intent.putExtra("column", column);
        TvCastDetailsActivity activity = Robolectric.buildActivity(TvCastDetailsActivity.class, intent).setup().get();
        ListView programmes = activity.findViewById(R.id.tvcast_programme_list);
        ListView svas = activity.findViewById(R.id.tvcast_sva_list);
        // This waits only until both adapters exist, and the counts are checked right after, so
        // each adapter must already hold its data when it is set.
        waitFor(() -> programmes.getAdapter() != null && svas.getAdapter() != null);
        assertEquals(3, programmes.getAdapter().getCount());
        assertEquals("19:00-19:30  新闻联播", programmes.getAdapter().getItem(0));
        // programme 1 (linkId 1) has two past shows
        assertEquals(2, svas.getAdapter().getCount());
        assertTrue(((String) svas.getAdapter().getItem(0)).startsWith("往期节目 1"));
    }

    @Test
    public void aProgrammeWithoutPastShowsGivesTheEmptyState() throws Exception {
        // A one-element array lets the anonymous class record the call, since a captured local
        // variable must be effectively final.
        boolean[] empty = new boolean[1];
        TvcastProgrammePresenter presenter = new TvcastProgrammePresenter(RuntimeEnvironment.getApplication(), new TvcastProgrammeView() {
            // Only showEmpty matters to this test; the two list callbacks ignore what they
            // receive.
            @Override
            public void showProgrammeList(ArrayList<TvcastProgrammeBean> programmes) {
            }

            @Override
            public void showSvaList(ArrayList<TvcastProgrammeBean.SvaListBean> svas) {
            }

            @Override
            public void showEmpty() {
                empty[0] = true;
            }
        }, 18, ReaderApplication.getInstace());
        // Id 99 has no past shows, so the presenter is expected to call showEmpty instead of
        // showSvaList.
        presenter.loadSvaList(99);
        waitFor(() -> empty[0]);
    }
}

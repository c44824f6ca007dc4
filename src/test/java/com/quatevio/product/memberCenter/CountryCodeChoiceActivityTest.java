/*
 * Checks the country-code picker screen and its comparator under Robolectric. One test opens the
 * activity, waits for the list adapter to fill, and checks that the index sections come in letter
 * order with "#" last. It then lays out the list, taps the first row and expects one StringPair
 * event on the default EventBus naming the shown country, with the screen finishing. The other
 * test calls the comparator directly on models that carry only a sort letter.
 */
package com.quatevio.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.comparator.CountryCodeComparator;
import com.quatevio.product.memberCenter.adapter.CountryCodeAdapter;
import com.quatevio.product.memberCenter.beans.CountryCodeMobel;
import com.quatevio.product.memberCenter.ui.CountryCodeChoiceActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeChoiceActivityTest extends ServerTestBase {

    /**
     * Collects every StringPair posted while it is registered; it is registered just before the
     * tap and unregistered in finally, so the default bus keeps no reference to it after the test.
     */
    public static class Picks {
        final List<EventState.StringPair> picks = new ArrayList<>();

        @Subscribe
        public void on(EventState.StringPair p) {
            picks.add(p);
        }
    }

    @Test
    public void theCodesAreGroupedByInitialAndAPickIsReturnedByEvent() throws Exception {
        CountryCodeChoiceActivity a = Robolectric.buildActivity(CountryCodeChoiceActivity.class,
                new Intent().putExtra("currentCode", "86")).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_country_code);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        CountryCodeAdapter adapter = (CountryCodeAdapter) list.getAdapter();
        Object[] sections = adapter.getSections();
        List<Object> sorted = new ArrayList<>(Arrays.asList(sections));
        // Reference order: "#" after everything, the rest by String.compareTo; e.g. ["#","B","A"]
        // becomes ["A","B","#"]. The assertion below passes only if the adapter already returns
        // its sections in this order.
        Collections.sort(sorted, (x, y) -> x.equals("#") ? 1 : y.equals("#") ? -1 : ((String) x).compareTo((String) y));
        assertEquals(sorted, Arrays.asList(sections));
        assertTrue(Arrays.asList(sections).contains("Z"));

        Picks got = new Picks();
        EventBus.getDefault().register(got);
        try {
            // Measuring and laying out at a fixed 480x800 makes the RecyclerView create its child
            // rows, so getChildAt(0) below returns a view.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            View first = list.getChildAt(0);
            first.performClick();
            assertEquals(1, got.picks.size());
            int position = list.getChildAdapterPosition(first);
            String country = ((android.widget.TextView) first.findViewById(R.id.tv_country_name)).getText().toString();
            assertEquals(country, got.picks.get(0).key);
            assertEquals(0, position);
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(got);
        }
    }

    /**
     * Builds a model with only its sort letter set, the only field these checks give it.
     */
    private static CountryCodeMobel letter(String l) {
        CountryCodeMobel m = new CountryCodeMobel();
        m.setSortLetters(l);
        return m;
    }

    @Test
    public void theComparatorPutsAtFirstAndHashLastAndKeepsItsContractOnEqualLetters() {
        CountryCodeComparator c = new CountryCodeComparator();
        // Equal letters, the special marks included, must give 0 so that sorting stays consistent
        // with the Comparator contract.
        assertEquals(0, c.compare(letter("#"), letter("#")));
        assertEquals(0, c.compare(letter("@"), letter("@")));
        assertTrue(c.compare(letter("@"), letter("A")) < 0);
        assertTrue(c.compare(letter("#"), letter("Z")) > 0);
        assertTrue(c.compare(letter("B"), letter("A")) > 0);
    }
}

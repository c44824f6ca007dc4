/*
 * Logs in as user 2 with a local score of 0 and adds the personal-centre fragment to a bare host
 * activity. It then checks the nickname taken from the login reply and the points total once the
 * server's figure arrives. Last, it checks that the first list item starts PersonalInfoActivity.
 */
package com.quatevio.product.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.home.ui.PersonalCenterFragment;
import com.quatevio.product.memberCenter.ui.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest extends ServerTestBase {

    @Test
    public void theCentreShowsTheUserAndTheServersPointsAndOpensTheProfile() throws Exception {
        loginAs("{\"success\":true,\"uid\":2,\"mobile\":\"13800000002\",\"nickName\":\"老街坊\",\"scores\":0}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalCenterFragment()).commitNow();

        assertEquals("老街坊", ((TextView) host.findViewById(R.id.tv_center_nickname)).getText().toString());
        // the total comes from getUserBaseInfoDy (user 2 has 40 points in data.json)
        TextView score = host.findViewById(R.id.tv_center_score);
        // The login reply carried 0 points, so the text losing its leading "0" shows that the
        // server's total has replaced it.
        waitFor(() -> !score.getText().toString().startsWith("0"));
        assertTrue(score.getText().toString(), score.getText().toString().matches("\\d+积分"));

        ListView items = host.findViewById(R.id.lv_center_items);
        // The first item is clicked with no view, and the started intent is then read from the
        // host's shadow.
        items.performItemClick(null, 0, 0);
        assertEquals(PersonalInfoActivity.class.getName(),
                Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Opens ImageViewActivity with the extras a list item passes and checks its picture pager. The
 * server's data gives article 1101 three pictures, so the index text and summary should follow the
 * current page. The second test opens and destroys a viewer, then checks that one of its
 * ImageViewerFragment pages can be garbage-collected. imageIntent builds the intent that both
 * tests use.
 */
package com.quatevio.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.newsdetail.fragments.ImageViewerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

/** A picture article pages through its pictures, one ImageViewerFragment each. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest extends ServerTestBase {

    /** The extras NewsNavigator.openImageView puts for a list item. */
    static Intent imageIntent(int fileId, int columnId) {
        // Only news_id and column_id come from the arguments. The other extras are fixed so the
        // activity finds every key it reads.
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", fileId);
        bundle.putString("news_title", "图集：秋日城市风光");
        bundle.putString("news_abstract", "一组城市秋景");
        bundle.putInt("countComment", 0);
        bundle.putInt("countPraise", 9);
        bundle.putInt("discussClosed", 0);
        bundle.putInt("column_id", columnId);
        bundle.putString("columnFullName", "要闻");
        return new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class).putExtras(bundle);
    }

    @Test
    public void picturesOfTheArticlePageInTheViewer() throws Exception {
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, imageIntent(1101, 10)).setup().get();
        ViewPager pager = activity.findViewById(R.id.image_view_pager);
        TextView index = activity.findViewById(R.id.image_view_index);
        TextView summary = activity.findViewById(R.id.image_view_summary);

        // The pictures load asynchronously, so the checks wait until the adapter holds all three
        // before reading the texts.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The index shows position plus one over the count, so page 0 of 3 reads "1/3".
        assertEquals("1/3", index.getText().toString());
        assertEquals("秋景 1", summary.getText().toString());

        // The checks run straight after this call with no wait, so both texts must update inside
        // setCurrentItem itself.
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
        assertEquals("秋景 3", summary.getText().toString());
    }

    /** Closing the viewer lets its picture pages go: nothing global keeps them. */
    @Test
    public void aClosedViewerKeepsNoneOfItsPages() throws Exception {
        // After this call the fragment can be reached only through the weak reference. The
        // activity, its controller and its fragment manager were local to the helper and are out
        // of scope.
        WeakReference<Fragment> page = aPageOfAViewerOpenedAndClosed();
        // One System.gc() call is not guaranteed to collect anything. The loop tries up to 20
        // times with 50 ms sleeps, about one second in all, and stops as soon as the reference is
        // cleared.
        for (int i = 0; i < 20 && page.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertEquals(null, page.get());
    }

    /**
     * The helper is a separate method so the controller and the fragment manager live only in its
     * stack frame and are not test-method locals that would still point at the page during
     * collection.
     */
    private static WeakReference<Fragment> aPageOfAViewerOpenedAndClosed() throws Exception {
        ActivityController<ImageViewActivity> viewer = Robolectric.buildActivity(ImageViewActivity.class, imageIntent(1101, 10)).setup();
        FragmentManager pages = viewer.get().getSupportFragmentManager();
        // The pager attaches its pages after setup, so the wait lasts until at least one
        // ImageViewerFragment is in the manager.
        waitFor(() -> pages.getFragments().stream().anyMatch(f -> f instanceof ImageViewerFragment));
        WeakReference<Fragment> page = new WeakReference<>(
                pages.getFragments().stream().filter(f -> f instanceof ImageViewerFragment).findFirst().get());
        // The viewer goes through the full lifecycle to destroyed. Idling the main looper then
        // runs the tasks that teardown posted, so none of them is still queued holding the page.
        viewer.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}

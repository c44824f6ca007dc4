/*
 * Checks that favourites stored through CollectDao reach CollectProvider, and that removing them
 * works. The first test adds article 1001 and confirms the provider's row through a direct
 * ContentResolver query, then removes it. The second test checks that removing an id with no row,
 * or a null id, returns false and leaves the stored favourite 2001 alone.
 */
package com.quatevio.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.newsdetail.model.CollectDao;
import com.quatevio.product.provider.CollectColumns;
import com.quatevio.product.provider.CollectProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourites go through CollectDao and the CollectProvider registered in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class CollectDaoTest {

    @Test
    public void collectedArticleIsListedAndGoneAfterRemoval() {
        CollectDao dao = CollectDao.getInstance();
        assertFalse(dao.isCollected("1001"));

        assertTrue(dao.addCollectWithUrl("城市新闻", 10, "pic.png", "1001", "0", "http://x/1001"));
        assertTrue(dao.isCollected("1001"));
        assertFalse(dao.isCollected("1002"));

        // The query goes past the DAO, so the count and the title show what the provider actually
        // stored, not what the DAO reports.
        Cursor all = ReaderApplication.getInstace().getContentResolver()
                .query(CollectProvider.CONTENT_URI, CollectColumns.PROJECTION, null, null, null);
        // One row is expected because the single add above is the only write this test makes
        // before the query.
        assertEquals(1, all.getCount());
        all.moveToFirst();
        assertEquals("城市新闻", all.getString(all.getColumnIndex("COLLECT_TITLE")));
        all.close();

        // removeCollect returns true only when a row matched, so this also checks that the add
        // stored the id under "1001".
        assertTrue(dao.removeCollect("1001"));
        assertFalse(dao.isCollected("1001"));
    }

    @Test
    public void removingWhatWasNeverCollectedReportsFalse() {
        CollectDao dao = CollectDao.getInstance();
        assertTrue(dao.addCollect("保留", "", "2001", "63"));
        // Neither a different id nor a null id matches a row, so both calls return false and the
        // 2001 row must still be there afterwards.
        assertFalse(dao.removeCollect("2002"));
        assertFalse(dao.removeCollect(null));
        assertTrue(dao.isCollected("2001"));
    }
}

/*
 * Tests ScanActivity's handling of a decoded code and of a cancelled gallery pick. The
 * QrCodeFragment is found in the activity and given a decoded string directly, so no camera is
 * needed. A URL on h5.reader-portal.example gets uid, xky_deviceid and xky_sign appended. Another
 * host, or a URL that already has xky_deviceid, is passed on unchanged. A cancelled pick must
 * leave no sticky TextResult event on the default EventBus.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quatevio.product.R;
import com.quatevio.product.common.EventState;
import com.quatevio.product.home.ui.QrCodeFragment;
import com.quatevio.product.home.ui.ScanActivity;
import com.quatevio.product.home.ui.service.HomeServiceWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A scanned code's URL opens the web page, with the app's parameters on the app's own host; a cancelled pick is no picture. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private static ScanActivity open() {
        return Robolectric.buildActivity(ScanActivity.class).setup().get();
    }

    @Test
    public void aScannedUrlOpensThePageWithTheUserAndDeviceAppended() {
        ScanActivity activity = open();
        QrCodeFragment qr = (QrCodeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scan_qrcode);
        // Calling the success callback directly stands in for a real camera decode.
        qr.onScanQRCodeSuccess("https://h5.reader-portal.example/event/page");

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeServiceWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The URL has no query, so the parameters start with "?"; uid is 0 because nothing in this
        // class logs in.
        assertTrue(url, url.startsWith("https://h5.reader-portal.example/event/page?uid=0&xky_deviceid="));
        assertTrue(url, url.contains("&xky_sign="));
    }

    /** The user, the device and the signature go to the app's own web host (ApiBaseUrl) only. */
    @Test
    public void anotherSitesUrlOpensWithoutTheUserAndDevice() {
        ScanActivity activity = open();
        QrCodeFragment qr = (QrCodeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scan_qrcode);
        // The host differs from h5.reader-portal.example, so the URL must be passed on exactly as
        // it was scanned.
        qr.onScanQRCodeSuccess("https://h5.example/event/page");
        assertEquals("https://h5.example/event/page", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aUrlThatAlreadyCarriesTheDeviceIsOpenedAsItIs() {
        ScanActivity activity = open();
        QrCodeFragment qr = (QrCodeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scan_qrcode);
        // Because xky_deviceid is already present, nothing is appended, even after the existing
        // "a=1" query.
        qr.onScanQRCodeSuccess("https://h5.example/page?a=1&xky_deviceid=x");
        assertEquals("https://h5.example/page?a=1&xky_deviceid=x", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aCancelledGalleryPickIsNotDecoded() {
        ScanActivity activity = open();
        activity.findViewById(R.id.img_right_galley).performClick();
        // The gallery button starts a picker; its intent is taken from the queue so that a result
        // can be returned for it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The picker's answer is RESULT_CANCELED with null data, which goes to the activity's
        // onActivityResult.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // Without a picture nothing is decoded, so no sticky TextResult event may have been
        // posted.
        assertNull(EventBus.getDefault().getStickyEvent(EventState.TextResult.class));
    }
}

// Stand-in for the BGAQRCode-Android library (bga-qrcode), which Maven Central does not serve: only the members the app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/** The frame drawn over the camera picture; keeps the colours it is given. */
public class ScanBoxView extends View {

    private int scanLineColor;
    private int cornerColor;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
    }
}

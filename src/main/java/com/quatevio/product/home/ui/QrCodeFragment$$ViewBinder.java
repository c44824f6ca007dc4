/*
 * Binds the QRCodeView with id zxingview into QrCodeFragment.mQRCodeView during bind and nulls it
 * in unbind, which the fragment's null checks rely on.
 */
package com.quatevio.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.quatevio.product.R;

public class QrCodeFragment$$ViewBinder<T extends QrCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when zxingview is missing.
    view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
    target.mQRCodeView = finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
  }

  @Override
  public void unbind(T target) {
    target.mQRCodeView = null;
  }
}

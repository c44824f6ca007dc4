/*
 * Looks up the image and title views inside one grid item view, stores them in a MyViewHolder, and
 * clears both in unbind. MyViewHolder's constructor calls ButterKnife.bind, so both fields are set
 * before onBindViewHolder writes to them.
 */
package com.quatevio.product.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quatevio.product.R;

public class HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder$$ViewBinder<T extends HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Both lookups are required, so an item layout without either id fails when the holder is
        // created.
        target.homeServiceGriditemImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'"), R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
        target.homeServiceGriditemTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'"), R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
    }

    @Override
    public void unbind(T target) {
        target.homeServiceGriditemImage = null;
        target.homeServiceGriditemTitle = null;
    }
}

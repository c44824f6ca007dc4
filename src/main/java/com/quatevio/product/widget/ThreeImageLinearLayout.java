/*
 * Lays out three equal image views in one horizontal row, sized from the cached screen width and a
 * ratio taken from a string resource. Only the two-argument constructor runs `initView`. There,
 * the width is the screen width less 28dp, divided by three, and the height is that width divided
 * by the ratio.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.view.SelfadaptionImageView;
import com.founder.newaircloudCommon.util.Logger;

public class ThreeImageLinearLayout extends LinearLayout
{
    private SelfadaptionImageView imageOne;
    private SelfadaptionImageView imageTwo;
    private SelfadaptionImageView imageThree;
    private int imageWidth;
    private int imageHeight;
    private float ratio;

    private int paddingDp = 28;//写死的边距(dp)

    private int displayWidth;

    public ThreeImageLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public ThreeImageLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        setOrientation(HORIZONTAL);
        // The screen width is parsed from the cache entry "phoneDisplayWith"; a missing or
        // non-numeric value makes `Integer.valueOf` throw `NumberFormatException`.
        displayWidth = Integer.valueOf(ReaderApplication.getInstace().mCache.getAsString("phoneDisplayWith"));
        ratio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        // For example, on a 1080 px screen where 28dp converts to 84 px, (1080 - 84) / 3 = 332 px.
        // A ratio of 1.5 then gives a height of 221 px after the int cast.
        imageWidth =  (displayWidth - DensityUtils.dip2px(context,paddingDp))/3;

         imageHeight = (int) (imageWidth/ratio);
        Logger.info("ThreeImageLinearLayout","ThreeImageLinearLayout-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
        Logger.info("ThreeImageLinearLayout","listThreeArticalImageShowNormalRatio-"+ratio);

        imageOne = new SelfadaptionImageView(context, attrs, ratio);
        imageTwo = new SelfadaptionImageView(context, attrs, ratio);
        imageThree = new SelfadaptionImageView(context, attrs, ratio);

        imageOne.setRatio(ratio);
        imageTwo.setRatio(ratio);
        imageThree.setRatio(ratio);

        // `params` is shared by the first two images, so both get a 6dp right margin; the third
        // uses `params2`, which has no margin, so the row ends flush.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        params.rightMargin= DensityUtils.dip2px(context,6);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);

        addView(imageOne,0,params);
        addView(imageTwo,1,params);
        addView(imageThree,2,params2);
    }

    public void setRatio(float ratio) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}

/*
 * Inflates a layout with a centered image and a progress bar into this RelativeLayout and starts
 * hidden. Callers must make the layout visible themselves before the values set through
 * setImageResource and setProgress can be seen.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quatevio.product.R;

public class ShowChangeLayout extends RelativeLayout {

	private ImageView centerImage;
	private ProgressBar progressBar;

	public ShowChangeLayout(Context context,AttributeSet attrs) {
		super(context, attrs );
		init(context);
	}

	private void init(Context context){
		// Passing this as the root attaches the inflated views to this layout, which is why
		// findViewById below can find them.
		LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
		centerImage = (ImageView) findViewById(R.id.iv_center);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		new HideRunnable();
		setVisibility(View.GONE);
	}

	public void setImageResource(int resId){
		centerImage.setImageResource(resId);
	}

	public void setProgress(int progress){
		progressBar.setProgress(progress);
	}

	public void setDuration(int duration){
	}

	private class HideRunnable implements Runnable {
		@Override
		public void run() {
			setVisibility(View.GONE);
		}

	}

}

/*
 * Draws a vertical index of the letters A to Z plus "#" and reports the letter under the finger as
 * the user drags. dispatchTouchEvent maps the touch position to an index in LETTERS and stores it
 * in selectedIndex, which onDraw uses to highlight that letter. An optional hint TextView shows
 * the current letter and is hidden again on release.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quatevio.product.R;

public class SideBar extends View {
	/**
	 * Public and non-final, so changing its contents changes both the drawn letters and the touch
	 * mapping, because both divide the height by its length.
	 */
	public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private Context context;

	private OnTouchingLetterChangedListener listener;

	private int selectedIndex = -1;

	private Paint paint = new Paint();

	private TextView hintView; // 要修改的

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SideBar(Context context) {
		super(context);
		this.context = context;
	}

    /**
     * Rounds to the nearest pixel: 12dp at density 3 gives 36 + 0.5, which the cast truncates to
     * 36.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5F);
    }

	// 触摸事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;
		final OnTouchingLetterChangedListener listener = this.listener;
		// Divides the height into equal slots: with height 540 and 27 letters, y = 150 gives 150 /
		// 540 * 27 = 7.5, truncated to 7, which is "H"; y past the bottom gives 27 or more, and
		// far enough above gives a negative index, both ignored below.
		final int selectedIndex = (int) (y / getHeight() * LETTERS.length);

		switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setBackgroundDrawable(new ColorDrawable(0x00000000));
				// Resetting to -1 makes the next touch notify the listener again, even when it
				// lands on the same letter.
				this.selectedIndex = -1;
				invalidate();
				if (hintView != null) {
					hintView.setVisibility(View.INVISIBLE);
				}
				break;

			default:
				setBackgroundResource(R.drawable.sidebar_background); //背景状态
				// 只有两者不等且指定的位置合法时才会通知
				if (oldSelectedIndex != selectedIndex && selectedIndex >= 0
						&& selectedIndex < LETTERS.length) {
					if (listener != null) {
						// 通知上层
						listener.onLetterChanged(LETTERS[selectedIndex]);
					}
					if (hintView != null) {
						hintView.setText(LETTERS[selectedIndex]);
						hintView.setVisibility(View.VISIBLE);
					}
					// 记录状态
					this.selectedIndex = selectedIndex;
					invalidate();
				}
				break;
		}
		// Consumes every event so the view keeps receiving the rest of the gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int height = getHeight();
		final int width = getWidth();
		// Integer division, so any leftover height stays empty below the last letter.
		final int singleHeight = height / LETTERS.length; // 每一个字母的高度

		for (int i = 0; i < LETTERS.length; i++) { //侧边栏绘制
			paint.setColor(getResources().getColor(R.color.side_bar_text));
			paint.setColor(0xff000000);//黑色
			paint.setTypeface(Typeface.DEFAULT);
			paint.setAntiAlias(true);
			paint.setTextSize(dpToPx(context,12));

			if (i == selectedIndex) { //显示选择文字颜色
				paint.setColor(getResources().getColor(R.color.colorPrimaryDark));
				paint.setFakeBoldText(true);
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			// The baseline sits at the bottom of the letter's slot: with a slot height of 20, "A"
			// is drawn at y 20 and "#" at 540.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// The reset clears color, bold and size, so each letter starts again from the values
			// set at the top of the loop.
			paint.reset();
		}
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public void setTextView(TextView textView) {
		this.hintView = textView;
	}

	// 选中字母变化时的回调
	public interface OnTouchingLetterChangedListener {
		void onLetterChanged(String letter);
	}
}

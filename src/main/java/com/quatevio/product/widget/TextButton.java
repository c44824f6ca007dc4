/*
 * A text view whose text colour follows its enabled state: each `setEnabled` call applies
 * `enabledColor` when true and `disabledColor` when false.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextButton extends TextView
{
    /**
     * Fully opaque ARGB ints; `enabledColor` is white.
     */
    private int enabledColor = 0xffffffff;
    private int disabledColor = 0xfffff6de;

    public TextButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public TextButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private void applyEnabledColor()
    {
        setTextColor(enabledColor);
    }

    private void applyDisabledColor()
    {
        setTextColor(disabledColor);
    }

    /**
     * Calls super first, so the view's enabled flag is updated before the text colour changes.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        if (enabled)
        {
            applyEnabledColor();
        }
        else
        {
            applyDisabledColor();
        }
    }

}

/*
 * LinearLayout whose constructors and onMeasure only pass through to the superclass, so it
 * measures and lays out exactly like a LinearLayout.
 */
package classifieds.yalla.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FilterContainerLayout extends LinearLayout {
    public FilterContainerLayout(Context context) {
        super(context);
    }

    public FilterContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

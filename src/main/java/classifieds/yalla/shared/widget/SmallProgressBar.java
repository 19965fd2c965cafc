/*
 * ProgressBar with a white indeterminate drawable and a fixed size taken from two dimension
 * resources.
 */
package classifieds.yalla.shared.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lalafo.R;

public class SmallProgressBar extends ProgressBar {
    public SmallProgressBar(Context context) {
        super(context);
        applyColorFilter();
    }

    public SmallProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColorFilter();
    }

    public SmallProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColorFilter();
    }

    @SuppressLint("NewApi")
    public SmallProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyColorFilter();
    }

    private void applyColorFilter() {
        // SRC_IN keeps the drawable's shape and alpha but paints it white; every constructor
        // applies this.
        getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored and super.onMeasure is not called, so the bar is
        // always favorites_progress_bar_width by favorites_progress_bar_height pixels.
        setMeasuredDimension(getResources().getDimensionPixelSize(R.dimen.favorites_progress_bar_width), getResources().getDimensionPixelSize(R.dimen.favorites_progress_bar_height));
    }
}

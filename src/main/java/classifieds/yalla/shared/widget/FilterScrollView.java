/*
 * ScrollView that can trim its height by a fixed padding made of two dimension resources plus 5
 * dp. After normal measuring, the offered height minus that padding replaces the measured height
 * in two cases: when content plus padding would not fit the offered height, or on any large
 * screen.
 */
package classifieds.yalla.shared.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import classifieds.yalla.app.App;
import classifieds.yalla.shared.utils.DimensionUtils;

import com.lalafo.R;

public class FilterScrollView extends ScrollView {

    private int topSize = 0;
    private int bottomSize = 0;
    private int sideSize = 0;

    /**
     * This constructor skips readAttributes, so all three sizes stay 0 and the padding is 0.
     */
    public FilterScrollView(Context context) {
        super(context);
    }

    public FilterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in the layout editor, where the sizes also stay 0.
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    public FilterScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilterScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        topSize = context.getResources().getDimensionPixelSize(R.dimen.filter_top_size);
        bottomSize = context.getResources().getDimensionPixelSize(R.dimen.filter_bottom_size);
        sideSize = (int) DimensionUtils.dpToPx(context, 5.0F);
    }

    private int subtractPadding(int heightSize) {
        return heightSize - getPadding();
    }

    private int getPadding() {
        return topSize + bottomSize + sideSize;
    }

    private boolean isContentShorter(int heightSize, int measuredHeight, int padding) {
        // True when the offered height is below content plus padding, for example 1000 < 900 +
        // 200.
        return heightSize < measuredHeight + padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measuredHeight = getMeasuredHeight();

        // Take an offered height of 1000 and a padding of 200. A measured height of 900 gives 1000
        // < 1100, so the height becomes 800. A measured height of 700 gives 1000 < 900, which is
        // false, so 700 is kept unless App.isLargeScreen() forces 800.
        int newHeightMeasuredSpec = (isContentShorter(heightSize, measuredHeight, getPadding())
                || App.isLargeScreen())
                ? subtractPadding(heightSize)
                : measuredHeight;

        setMeasuredDimension(getMeasuredWidth(), newHeightMeasuredSpec);
    }
}

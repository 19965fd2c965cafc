/*
 * Stacks the onboarding screen vertically: a toolbar with a hidden skip button, a ViewPager2 that
 * takes all leftover height, a fixed-height progress button and a circle page indicator. onMeasure
 * sizes the fixed-height children first and gives the remaining height to the pager. onLayout then
 * places them top to bottom from paddingTop using those measured sizes, so it depends on the
 * measure pass having run. Top and bottom padding come from the window insets listener, so both
 * passes shift when the insets change.
 */
package classifieds.yalla.features.freedom.onboarding.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import classifieds.yalla.shared.applyEdgeToEdge
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.widgets.CirclePageIndicatorView
import classifieds.yalla.shared.widgets.ProgressButton
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import com.lalafo.R

class OnboardingContainerView(context: Context) : ViewGroup(context) {

    /**
     * Used as the gap above the button and above the indicator in onLayout. onMeasure reserves it
     * three times, so one more gap is left below the indicator.
     */
    private val verticalSpacing = 16.dp
    private val horizontalMargin = 48.dp

    val toolbar: Toolbar
    val skipBtn: ToolbarTextButton
    val button: ProgressButton
    val viewPager: ViewPager2
    val pageIndicator: CirclePageIndicatorView

    init {
        skipBtn = ToolbarTextButton(context).apply {
            setButtonColor(context.getColorCompat(R.color.secondary_text))
            setTitle(R.string.payment_skip)
            // Starts hidden and takes no toolbar space until a caller makes it visible.
            visibility = View.GONE
        }
        toolbar = Toolbar(context).apply {
            setNavigationButton(R.drawable.ic_back_arrow)
            showNavigation()
            addEndView(skipBtn)
        }
        pageIndicator = CirclePageIndicatorView(context)
        viewPager = ViewPager2(context)
        button = ProgressButton(context, null, R.attr.submitButtonStyle)

        setBackgroundColorRes(R.color.themed_controller_background)

        addView(toolbar)
        addView(viewPager)
        // These explicit heights are read back in onMeasure as exact sizes, so changing 50.dp or
        // 22.dp resizes those rows and shrinks or grows the pager by the same amount.
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, 50.dp))
        addView(pageIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, 22.dp))

        applyEdgeToEdge()
        // keep the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.l(), 0, insets.i())
            insets
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var vPos = paddingTop
        var hPos = paddingLeft
        toolbar.layout(hPos, vPos, hPos + toolbar.measuredWidth, vPos + toolbar.measuredHeight)
        vPos += toolbar.measuredHeight
        viewPager.layout(hPos, vPos, hPos + viewPager.measuredWidth, vPos + viewPager.measuredHeight)
        vPos += viewPager.measuredHeight + verticalSpacing
        // Centers the button horizontally using its measured width, which onMeasure set to the
        // full width minus two horizontalMargin.
        hPos += (right - paddingLeft - button.measuredWidth) / 2
        button.layout(hPos, vPos, hPos + button.measuredWidth, vPos + button.measuredHeight)
        vPos += button.measuredHeight + verticalSpacing
        hPos = paddingLeft + (right - paddingLeft - pageIndicator.measuredWidth) / 2
        pageIndicator.layout(hPos, vPos, hPos + pageIndicator.measuredWidth, vPos + pageIndicator.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        var contentHeight = height - paddingTop - paddingBottom

        toolbar.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        contentHeight -= toolbar.measuredHeight

        // Worked example at 3x density with no padding: a height of 1800 minus a toolbar of 150
        // leaves 1650. The indicator of 66 plus two 48 gaps leaves 1488, and the button of 150
        // plus one gap leaves 1290, which becomes the pager's exact height.
        var skipIndHeight = contentHeight
        pageIndicator.measure(
                ViewGroup.getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, pageIndicator.layoutParams.width),
                MeasureSpec.makeMeasureSpec(pageIndicator.layoutParams.height, MeasureSpec.EXACTLY)
        )
        skipIndHeight -= pageIndicator.measuredHeight + verticalSpacing * 2

        var buttonHeight = skipIndHeight
        button.measure(
                MeasureSpec.makeMeasureSpec(width - horizontalMargin * 2, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(button.layoutParams.height, MeasureSpec.EXACTLY)
        )
        buttonHeight -= button.measuredHeight + verticalSpacing

        viewPager.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY)
        )

        setMeasuredDimension(width, height)
    }

    /**
     * The children do not overlap, so alpha changes can skip the offscreen buffer.
     */
    override fun hasOverlappingRendering() = false
}

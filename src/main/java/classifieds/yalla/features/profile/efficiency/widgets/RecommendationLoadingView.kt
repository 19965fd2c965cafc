/*
 * Shows a centred loading state: a 32dp radial spinner with a localized message below it,
 * separated by a 24dp gap, on the recommendation-step background colour. The spinner is a real
 * child view that is measured and laid out the normal way. The message is a TextBlock that this
 * group measures, positions and paints itself, so onMeasure, onLayout and onDraw must all keep
 * handling it.
 */
package classifieds.yalla.features.profile.efficiency.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.ViewGroup
import classifieds.yalla.shared.colorOf
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.spFloat
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class RecommendationLoadingView(context: Context, private val resStorage: ResourceStorage) : ViewGroup(context) {
    private val messageView: TextBlock
    private val progressView = RadialProgressView(context)
    private val gap = dp(24)

    init {
        messageView = TextBlock(this)
            .typeface(regularTypeface(context))
            .textSize(sp(14))
            .lineHeight(spFloat(21f))
            .textColorRes(ColorRes.secondary_text)
            .ellipsize(TextUtils.TruncateAt.END)
            .text(resStorage.getString(StringRes.profile_analytics__loading_recommendations_on_increase_of_efficiency))
        // A ViewGroup skips onDraw by default, and without this call the message text would never
        // be painted.
        setWillNotDraw(false)
        setBackgroundColor(colorOf(context, ColorRes.themed_recommendation_step_background))
        addView(progressView, LayoutParams(dp(32), dp(32)))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        messageView.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // These locals shadow the padding properties: paddingBottom and paddingRight here hold the
        // bottom and right content edges in local coordinates, not padding sizes.
        val paddingTop = paddingTop
        val paddingBottom = b - t - paddingBottom
        val paddingRight = r - l - paddingRight

        // Centres the spinner, gap and message stack vertically. For example, a bottom edge of 400
        // px, a 96 px spinner, a 72 px gap and a 63 px message give top = (400 - 231) / 2 = 84
        // when top padding is 0.
        val top =
            paddingTop + (paddingBottom - progressView.measuredHeight - messageView.height() - gap) / 2
        // Centres horizontally against the right content edge; left padding is not subtracted.
        var left = (paddingRight - progressView.measuredWidth) / 2
        progressView.layout(
            left,
            top,
            left + progressView.measuredWidth,
            top + progressView.measuredHeight
        )

        var top2 = top + progressView.measuredHeight + gap
        left = (paddingRight - messageView.width()) / 2
        messageView.layout(changed, left, top2, left + messageView.width(), top2 + messageView.height())
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val width = MeasureSpec.getSize(widthSpec)
        val height = MeasureSpec.getSize(heightSpec)
        val childWidth = width - paddingLeft - paddingRight

        measureChild(progressView, widthSpec, heightSpec)

        // An exact width makes the text wrap and ellipsize within the padded width; a height spec
        // of 0 leaves the height to the text.
        messageView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), 0)

        // Takes the full size offered by the parent, whatever the content needs.
        setMeasuredDimension(width, height)
    }

    override fun hasOverlappingRendering() = false
}

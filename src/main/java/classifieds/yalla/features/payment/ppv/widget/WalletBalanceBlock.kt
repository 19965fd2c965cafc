/*
 * A layout element that stacks a bold single-line title, filled with the localized wallet-money
 * text, above a regular subtitle that is set at runtime. measure adds up the sizes of whichever
 * texts are non-empty plus a 4dp gap, layout places the subtitle after the title and the gap, and
 * onDraw paints both.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.graphics.Canvas
import android.view.View
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.widgets.LayoutElement
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import kotlin.math.max
import app.resources2.ColorIds
import com.lalafo.R.string as StringResources

class WalletBalanceBlock(
    private val parent: View,
    private val resStorage: LocalizedResources
) : LayoutElement() {

    private val spacing = DimensionUtils.dpToPxInt(4)
    var enabled: Boolean = true
        set(value) {
            // Relayout and redraw are requested only when the value actually changes.
            if (field != value) {
                field = value
                parent.requestLayout()
                parent.invalidate()
            }
        }

    private val titleView = TextLayoutDrawable(parent)
        .setSingleLine(true)
        .setTextSize(DimensionUtils.spToPxInt(14))
        .setTypeface(parent.context.getUbuntuBoldTypeface())
        .setTextColorResource(ColorIds.primary_text)
        .setLetterSpacing(DimensionUtils.spToPxFloat(21f))
        .setText(resStorage.getString(StringResources.ppv__money_on_the_wallet))
    private val subtitleView = TextLayoutDrawable(parent)
        .setTextSize(DimensionUtils.spToPxInt(14))
        .setTypeface(parent.context.getUbuntuRegularTypeface())
        .setTextColorResource(ColorIds.primary_text)
        .setLetterSpacing(DimensionUtils.spToPxFloat(21f))

    override fun onDraw(canvas: Canvas) {
        titleView.onDraw(canvas)
        subtitleView.onDraw(canvas)
    }

    override fun layout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        titleView.onLayout(changed, left, top, left + titleView.height, top + titleView.width)
        val subtitleTop = top + (titleView.width + spacing)
        subtitleView.onLayout(changed, left, subtitleTop, left + subtitleView.height, subtitleTop + subtitleView.width)
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Starts from top + bottom and adds the size of each non-empty text, with the gap added
        // only after a title. For example, a 100px title, a 4px gap and a 40px subtitle add 144;
        // with no text only top + bottom remains, and the result is then raised to at least 50dp.
        var width = top + bottom
        val availableWidth = widthMeasureSpec - left - right

        if (titleView.hasText()) {
            titleView.measureContent(availableWidth, 0)
            width += titleView.width + spacing
        }
        if (subtitleView.hasText()) {
            subtitleView.measureContent(availableWidth, 0)
            width += subtitleView.width
        }

        super.setHeight(widthMeasureSpec)
        super.setWidth(
            max(
                width,
                DimensionUtils.dpToPxInt(50)
            )
        )
    }

    /**
     * Only stores the text and, unlike enabled, requests no relayout, so the new size applies on
     * the parent's next measure pass.
     */
    fun setSubtitle(subtitle: CharSequence) {
        subtitleView.setText(subtitle)
    }
}

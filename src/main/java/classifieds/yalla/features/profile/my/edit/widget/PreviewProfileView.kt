/*
 * Shows a fixed-height info banner made of an info icon drawn directly on the canvas, a
 * single-line message, and a close button at the right edge. onMeasure fixes the height at
 * bannerHeight and gives the message the width left between two bannerHeight-wide slots. onLayout
 * then centers the icon and message vertically and pins the button to the top-right corner.
 */
package classifieds.yalla.features.profile.my.edit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.app.App
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setBackgroundColorRes
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.attr as AppAttrs

class PreviewProfileView(context: Context) : ViewGroup(context) {

    override fun hasOverlappingRendering(): Boolean = false

    private val bannerHeight = DimensionUtils.dpToPxInt(48)
    private val iconSize = DimensionUtils.dpToPxInt(20)
    private val iconStart = DimensionUtils.dpToPxInt(16)
    private val textMargin = DimensionUtils.dpToPxInt(12)
    /**
     * The message stays on one line with an end ellipsis, so long text is cut to the width
     * onMeasure gives it. Its text is read from the app's resource provider when the view is
     * constructed.
     */
    private val messageView = MaterialTextView(context).apply {
        typeface = context.getUbuntuRegularTypeface()
        textSize = 14f
        setTextColor(context.resolveColor(ColorIds.primary_text))
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        text = App.instance().appComponent().resourceProvider().run {
            getString(StringResources.edit_profile_preview_info)
        }
    }
    /**
     * Exposed as a public property and added in init with a bannerHeight-square size.
     */
    val closeBtn =
        object : AppCompatImageButton(context) {
            override fun hasOverlappingRendering(): Boolean = false
        }.apply {
            setImageDrawable(
                context.loadTintedDrawable(
                    DrawableIds.ic_close_small,
                    context.resolveColor(ColorIds.themed_icon_tint)
                )
            )
            setBackgroundCompat(context.loadThemeDrawable(AppAttrs.selectableItemBackgroundBorderless))
        }
    private val infoIcon =
        context.loadTintedDrawable(DrawableIds.ic_info_view, context.resolveColor(ColorIds.yellow))

    init {
        setBackgroundColorRes(ColorIds.themed_yellow_info_banner)
        addView(messageView, MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(closeBtn, LayoutParams(bannerHeight, bannerHeight))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The icon is not a child view, so it is painted here, after the background.
        infoIcon.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Coordinates are local, with b - t as the height. For example, with bannerHeight 48 and
        // iconSize 20 in the same units, the top is (48 - 20) / 2 = 14.
        infoIcon.setBounds(
            iconStart,
            (b - t - iconSize) / 2,
            iconStart + iconSize,
            (b - t - iconSize) / 2 + iconSize
        )

        // The text starts at iconStart + iconSize + textMargin = 16 + 20 + 12 = 48dp, equal to
        // bannerHeight. With a width of width - 2 * bannerHeight, it ends exactly where the close
        // button begins.
        messageView.layout(
            iconStart + iconSize + textMargin,
            (b - t - messageView.measuredHeight) / 2,
            iconStart + iconSize + textMargin + messageView.measuredWidth,
            (b - t - messageView.measuredHeight) / 2 + messageView.measuredHeight
        )

        // The button sits flush with the right edge and the top, filling the full banner height.
        closeBtn.layout(
            r - l - bannerHeight,
            0,
            r - l - bannerHeight + closeBtn.measuredWidth,
            closeBtn.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // The height is unconstrained so the single line takes its natural height, and onLayout
        // then centers it.
        messageView.measure(
            MeasureSpec.makeMeasureSpec(width - bannerHeight * 2, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        closeBtn.measure(
            MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // The height ignores heightMeasureSpec and is always bannerHeight.
        setMeasuredDimension(width, bannerHeight)
    }

    override fun verifyDrawable(who: Drawable): Boolean =
        infoIcon === who || super.verifyDrawable(who)
}

/*
 * Renders a native ad card in which the icon, media and ad-options views stay child views, while
 * the title, sponsored label, body and call-to-action text are drawn on the canvas as cached text
 * layouts, together with a border and a rounded button. Each text setter drops its cached layout
 * and requests a new pass. onMeasure rebuilds any missing layout at widths derived from the given
 * width and sums the card height; onLayout places the children and computes the text offsets;
 * onDraw paints everything. Every offset after the title is relative to the previous one, so the
 * offsets must be computed together in onLayout before onDraw uses them.
 */
package classifieds.yalla.features.ads.fb

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setHotspotCompat
import classifieds.yalla.shared.dpToPx as toPx
import density.DensityUtils.dpToPixelsFloat as toPxFloat
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.lalafo.R
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class FbBannerView(context: Context) : NativeAdLayout(context) {
    private val primaryTextColor: Int
    private val secondaryTextColor: Int
    private val contentPadding: Int
    private val itemSpacing: Int
    private val strokeWidth: Float
    private val cornerRadius: Float

    val mediaView: MediaView
    val adIconView: MediaView

    private val selectableBackground: Drawable
    private val titleLayoutBuilder: TextLayoutBuilder
    private val bodyLayoutBuilder: TextLayoutBuilder
    private val callToActionLayoutBuilder: TextLayoutBuilder
    /**
     * Built once in init from a fixed string, so unlike the other texts it is never rebuilt.
     */
    private val sponsoredLayout: Layout
    private val ctaHeight: Float
    private val ctaCornerRadius: Float
    private val borderPaint: Paint
    private val ctaPaint: Paint
    private val borderRect: RectF
    private val ctaRect: RectF
    /**
     * sponsoredPosition, bodyPosition and callToActionPosition are offsets from the previous
     * text's position; only titlePosition is measured from the view's top-left.
     */
    private val sponsoredPosition: PointF
    private val titlePosition: PointF
    private val bodyPosition: PointF
    private val callToActionPosition: PointF
    private var adChoicesView: AdOptionsView? = null
    private var titleText: String? = null
    private var titleLayout: Layout? = null
    private var bodyText: String? = null
    private var bodyLayout: Layout? = null
    private var callToActionText: String? = null
    private var callToActionLayout: Layout? = null
    /**
     * Measured width minus contentPadding on both sides; set in onMeasure and used as the
     * call-to-action text width and the button width.
     */
    private var contentWidth = 0f

    init {
        primaryTextColor = getColorCompat(context, R.color.primary_text)
        secondaryTextColor = getColorCompat(context, R.color.secondary_text)
        contentPadding = dpToPixels(context, 16f)
        itemSpacing = dpToPixels(context, 8f)
        strokeWidth = dpToPixelsFloat(context, 1f)
        mediaView = MediaView(context)
        adIconView = MediaView(context)
        // The builders are kept so onMeasure can rebuild a text with a new string and width while
        // keeping its font and two-line ellipsis settings.
        titleLayoutBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuBoldFont())
            .setTextColor(primaryTextColor)
            .setTextSize(toPxFloat(resources, 14f).toInt())
            .setLineHeight(toPxFloat(resources, 21f))
            .setShouldCacheLayout(true)
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)
        titlePosition = PointF()
        bodyLayoutBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuRegularFont())
            .setTextColor(secondaryTextColor)
            .setTextSize(toPxFloat(resources, 14f).toInt())
            .setLineHeight(toPxFloat(resources, 21f))
            .setShouldCacheLayout(true)
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)
        bodyPosition = PointF()
        sponsoredLayout = TextLayoutBuilder()
            .setTypeface(context.getUbuntuRegularFont())
            .setTextColor(secondaryTextColor)
            .setTextSize(toPxFloat(resources, 12f).toInt())
            .setLineHeight(toPxFloat(resources, 18f))
            .setShouldCacheLayout(true)
            .setSingleLine(true)
            .setText(context.getString(R.string.banner_fb_sponsored))
            .setEllipsize(TextUtils.TruncateAt.END)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()!!
        sponsoredPosition = PointF()
        callToActionPosition = PointF()
        ctaHeight = dpToPixelsFloat(context, 32f)
        // Half the height makes both ends of the button fully round.
        ctaCornerRadius = ctaHeight / 2
        callToActionLayoutBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuMediumFont())
            .setTextColor(getColorCompat(context, R.color.white))
            .setTextSize(toPxFloat(resources, 14f).toInt())
            .setLineHeight(toPxFloat(resources, 24f))
            .setShouldCacheLayout(true)
            .setSingleLine(true)
            .setEllipsize(TextUtils.TruncateAt.END)
        ctaRect = RectF()
        ctaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getColorCompat(context, R.color.accent)
        }
        borderRect = RectF()
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getColorCompat(context, R.color.grey_light)
            strokeWidth = this@FbBannerView.strokeWidth
            style = Paint.Style.STROKE
        }
        // Card corners reuse the 8dp item spacing.
        cornerRadius = itemSpacing.toFloat()
        // A FrameLayout-based group skips onDraw by default; without this the border, button and
        // text would never be painted.
        setWillNotDraw(false)
        // The callback lets the drawable request redraws, which only take effect because
        // verifyDrawable accepts it.
        selectableBackground = getThemeDrawable(context, R.attr.selectableItemBackground).apply {
            callback = this@FbBannerView
        }
        addView(adIconView, FrameLayout.LayoutParams(
            toPx(resources, 36f),
            toPx(resources, 36f)
        ))
        addView(mediaView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ))
    }

    /**
     * requestLayout reruns onMeasure, so dropped text layouts are rebuilt and offsets recomputed;
     * invalidate repaints.
     */
    private fun refreshLayout() {
        requestLayout()
        invalidate()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        selectableBackground.setHotspotCompat(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // setState returns true only when the drawable's look changes, so a redraw happens only
        // then.
        if (selectableBackground.isStateful && selectableBackground.setState(drawableState)) {
            invalidate()
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        selectableBackground.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn first so the pressed or ripple state sits beneath the border, button and text.
        selectableBackground.draw(canvas)
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint)
        canvas.drawRoundRect(ctaRect, ctaCornerRadius, ctaCornerRadius, ctaPaint)
        canvas.save()
        // Each text position is an offset from the previous translation
        canvas.translate(titlePosition.x, titlePosition.y)
        titleLayout?.draw(canvas)
        // After this step the canvas origin sits at the title's x and the sponsored label's top.
        canvas.translate(sponsoredPosition.x, sponsoredPosition.y)
        sponsoredLayout.draw(canvas)
        canvas.translate(bodyPosition.x, bodyPosition.y)
        bodyLayout?.draw(canvas)
        canvas.translate(callToActionPosition.x, callToActionPosition.y)
        callToActionLayout?.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // A GONE card is skipped here, and onMeasure gives it zero size.
        if (visibility == View.GONE) return

        val width = right - left
        // Leaving out one spacing makes the border end itemSpacing above the bottom edge, matching
        // its inset at the top.
        val height = bottom - top - itemSpacing

        // The icon starts two spacings down; with itemSpacing 8px it sits at x 8, y 16, and a 36px
        // icon ends at y 52.
        val adIconViewTop = itemSpacing + itemSpacing
        val adIconViewBottom = adIconViewTop + adIconView.measuredHeight
        val adIconViewLeft = itemSpacing
        val adIconViewRight = adIconViewLeft + adIconView.measuredWidth
        adIconView.layout(adIconViewLeft, adIconViewTop, adIconViewRight, adIconViewBottom)

        titleLayout?.let {
            // A single-line title is centred on the icon; a 21px-tall layout gives y = 16 + (36 -
            // 21) / 2 = 23.5. Longer titles align with the icon's top.
            titlePosition.y = if (it.lineCount == 1) {
                adIconViewTop + (adIconViewBottom - adIconViewTop - it.height) / 2f
            } else {
                adIconViewTop.toFloat()
            }
            // With the numbers above, x = 8 + 36 + 8 = 52.
            titlePosition.x = adIconViewLeft + adIconView.measuredWidth + itemSpacing.toFloat()
        }

        // Despite its name, this is the top of the sponsored label, one spacing below the icon.
        val mediaViewTop = adIconViewTop + adIconView.measuredHeight + itemSpacing
        val sponsoredPositionTop = mediaViewTop
        // Subtracting the title offset makes the running translation land on the label's top; an x
        // of 0 keeps the title's x.
        sponsoredPosition.y = sponsoredPositionTop - titlePosition.y
        sponsoredPosition.x = 0f

        adChoicesView?.let {
            // Right-aligned one spacing from the edge, with its top level with the sponsored
            // label.
            val mediaViewLeft = width - itemSpacing - it.measuredWidth
            it.layout(mediaViewLeft, sponsoredPositionTop, mediaViewLeft + it.measuredWidth,  sponsoredPositionTop + it.measuredHeight)
        }

        // Despite its name, this is the media view's top: below the label plus one spacing.
        val mediaViewBottom = mediaViewTop + sponsoredLayout.height + itemSpacing
        val mediaViewLeft = itemSpacing
        val mediaViewRight = mediaViewLeft + mediaView.measuredWidth
        mediaView.layout(mediaViewLeft, mediaViewBottom, mediaViewRight, mediaViewBottom + mediaView.measuredHeight)

        val bodyPositionTop = mediaViewBottom + mediaView.measuredHeight + itemSpacing
        bodyLayout?.let {
            // These offsets cancel the earlier translations, so the running position becomes y =
            // bodyPositionTop and x = itemSpacing, whatever the title's x was.
            bodyPosition.y = bodyPositionTop - (sponsoredPosition.y + titlePosition.y)
            bodyPosition.x = -(titlePosition.x + sponsoredPosition.x - itemSpacing)
        }

        // The button top is the body's bottom, or the body's top when there is no body, plus
        // contentPadding.
        val ctaRectTop = bodyPositionTop + (bodyLayout?.height ?: 0) + contentPadding
        ctaRect.set(itemSpacing.toFloat(), ctaRectTop.toFloat(), itemSpacing.toFloat() + contentWidth, ctaRectTop + ctaHeight)

        callToActionLayout?.let {
            // The running x before this step is itemSpacing, so the text starts at itemSpacing +
            // (button width - text width) / 2 and is centred in ctaRect; a 328px button and 100px
            // text give 8 + 114 = 122.
            callToActionPosition.x = itemSpacing + (ctaRect.right - ctaRect.left - it.width) / 2f - itemSpacing
            // Counted from the body's top: body height plus padding reaches ctaRect's top, then
            // half the spare height centres the text, e.g. (32 - 24) / 2 = 4 for a 24px-tall
            // layout.
            callToActionPosition.y = bodyLayout?.height?.toFloat() ?: 0f
            callToActionPosition.y += contentPadding
            callToActionPosition.y += (ctaRect.bottom - ctaRect.top - it.height) / 2f
        }

        // Inset by strokeWidth so the stroke, which is centred on the rectangle's edge, stays
        // inside the view.
        borderRect.set(strokeWidth, itemSpacing + strokeWidth, width - strokeWidth, height - strokeWidth)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (visibility == View.GONE) {
            // Zero size lets a hidden card take no space.
            setMeasuredDimension(0, 0)
            return
        }
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val doubleContentPadding = contentPadding * 2

        // The icon's layout params hold fixed pixel sizes, so EXACTLY measures it at 36dp square.
        adIconView.measure(
            MeasureSpec.makeMeasureSpec(adIconView.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(adIconView.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // With contentPadding as the padding, MATCH_PARENT width becomes the parent width minus
        // contentPadding, and WRAP_CONTENT height is limited by the available height minus
        // contentPadding.
        mediaView.measure(
            getChildMeasureSpec(
                widthMeasureSpec,
                contentPadding,
                mediaView.layoutParams.width
            ),
            getChildMeasureSpec(heightMeasureSpec, contentPadding, mediaView.layoutParams.height)
        )
        // Width may shrink up to the contentPadding-sized square, while the height is forced to
        // it.
        adChoicesView?.let {
            it.measure(
                MeasureSpec.makeMeasureSpec(it.layoutParams.width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(it.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }

        contentWidth = sizeWidth.toFloat() - doubleContentPadding

        // A layout is rebuilt only when a setter dropped it or its text differs; null text leaves
        // it null, and then nothing is drawn for it.
        if (titleLayout == null || titleLayout?.text != titleText) {
            titleText?.let {
                val newTitleWidth =
                    sizeWidth - (adIconView.measuredWidth + doubleContentPadding + itemSpacing)
                titleLayout = titleLayoutBuilder
                    .setText(it)
                    .setMaxWidth(newTitleWidth)
                    .build()
            }
        }
        if (bodyLayout == null || bodyLayout?.text != bodyText) {
            bodyText?.let {
                // The body spans the content width, e.g. 360 - 32 = 328px.
                val newBodyWidth =
                    sizeWidth - doubleContentPadding
                bodyLayout = bodyLayoutBuilder
                    .setText(it)
                    .setMaxWidth(newBodyWidth)
                    .build()
            }
        }
        if (callToActionLayout == null || callToActionLayout?.text != callToActionText) {
            callToActionText?.let {
                callToActionLayout = callToActionLayoutBuilder
                    .setText(it)
                    .setMaxWidth(contentWidth.toInt())
                    .build()
            }
        }

        // This sum follows onLayout's vertical stack: space above the icon, the icon, spacing, the
        // sponsored label, spacing, media and spacing; the body and button block are added below.
        var totalHeight = contentPadding + adIconView.measuredHeight
        totalHeight += itemSpacing + sponsoredLayout.height + itemSpacing + mediaView.measuredHeight
        totalHeight += itemSpacing

        val contentHeight = totalHeight
        val bodyHeight = bodyLayout?.let {
            contentHeight + it.height
        } ?: contentHeight
        // The button plus contentPadding above and below it.
        val callToActionHeight = contentPadding + ctaHeight.toInt() + contentPadding

        val height = bodyHeight + callToActionHeight

        setMeasuredDimension(sizeWidth, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background covers the whole card, so pressed feedback fills it.
        selectableBackground.setBounds(0, 0, w, h)
    }

    fun setBody(body: String?) {
        // Equal text returns early, so no new layout pass is requested.
        if (bodyText == body) return

        // Dropping the cached layout makes onMeasure rebuild it with the new text.
        bodyLayout = null
        bodyText = body
        refreshLayout()
    }

    fun setCallToAction(callToAction: String?) {
        if (callToActionText == callToAction) return

        callToActionLayout = null
        callToActionText = callToAction
        refreshLayout()
    }

    fun setTitle(title: String?) {
        if (titleText == title) return

        titleLayout = null
        titleText = title
        refreshLayout()
    }

    fun setUpAdChoicesView(nativeAd: NativeAd) {
        if (adChoicesView != null) {
            // A previous options view always sits at child index 0 because it is inserted there,
            // so removing index 0 removes it before a new one is made for this ad.
            removeViewAt(0)
            adChoicesView = null
        }

        if (adChoicesView == null) {
            val size = contentPadding
            // Sized as a contentPadding square; index 0 also puts it first in drawing order.
            adChoicesView = AdOptionsView(context, nativeAd, this).apply {
                this@FbBannerView.addView(this, 0, FrameLayout.LayoutParams(size, size))
            }
        }
    }

    /**
     * Accepting the background lets its invalidateSelf calls, such as ripple animation frames,
     * redraw this view.
     */
    override fun verifyDrawable(dr: Drawable) = selectableBackground === dr || super.verifyDrawable(dr)

    /**
     * Lets the framework apply alpha directly, without an offscreen layer.
     */
    override fun hasOverlappingRendering() = false
}

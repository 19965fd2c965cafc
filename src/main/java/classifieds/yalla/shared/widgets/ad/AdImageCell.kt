/*
 * Lays out an ad photo with a flowing set of feature labels over it, plus an optional badge and a
 * selection shadow painted onto the parent canvas. The image and each label are real child views
 * added to the parent ViewGroup; this element only measures and positions them. Labels are created
 * on first use, cached by key in labelViews and reused, while bindLabels picks the ones to show
 * into labelViewList, in order. onLayout places that list left to right and wraps rows, and it
 * must run before drawShadow can clip correctly.
 */
package classifieds.yalla.shared.widgets.ad

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import analytics.events.DimenIds
import app.analytics.ad.formatDiscount
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.app.App
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.widgets.FeatureLabelView
import classifieds.yalla.shared.widgets.LabelDrawable
import classifieds.yalla.shared.widgets.LayoutElement
import com.bumptech.glide.RequestManager
import paidfeature.PaidFeatureInfo

class AdImageCell(private val parent: ViewGroup, private val allowLabels: Boolean) : LayoutElement() {

    private val shadowInset = DimensionUtils.dpToPxInt(3)
    private val labelSpacing = DimensionUtils.dpToPxInt(4)
    private val labelGap = DimensionUtils.dpToPxInt(8)
    private val horizontalPadding = DimensionUtils.dpToPxInt(16)
    private val statusLeftMargin = parent.resources.getDimensionPixelSize(DimenIds.status_left_margin)
    private val statusTopMargin = parent.resources.getDimensionPixelSize(DimenIds.status_top_margin)
    /**
     * Returning false from hasOverlappingRendering lets alpha be applied to the photo without an
     * offscreen buffer.
     */
    private val adImage: ImageView = object : AppCompatImageView(parent.context) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }

    /** The ad photo view, for callers that load or animate the image themselves. */
    @get:JvmName("imageView")
    val imageView: ImageView
        get() = adImage
    /**
     * Filled from the selected shadow drawable's own padding, and used in onLayout to extend the
     * shadow that far past the image edges.
     */
    private val shadowPadding = Rect()
    /**
     * Every label view this cell has created, keyed by a built-in negative key or by paid feature
     * id; this class hides labels but never removes them from the parent.
     */
    private var labelViews: SparseArray<FeatureLabelView>? = null
    /**
     * The labels of the latest bindLabels call, in display order; measuring, onLayout and
     * clearImages walk only this list.
     */
    private var labelViewList: ArrayList<FeatureLabelView>? = null
    private var selectedShadow: Drawable? = null
    private val contentBounds = Rect()
    private var selected: Boolean = false
    private var badge: LabelDrawable? = null
    private var overrideWidth: Int? = null

    private val promotionLabel: FeatureLabelView
        get() {
            // Built-in labels use the fixed negative keys -100, -101, -102 and -111. Paid feature labels
            // are keyed by info.id in the same SparseArray.
            var res = labelViews?.get(-100)
            if (res != null) {
                return res
            }
            val context = parent.context
            // Built once per cell: the text, blue background and 16dp icon are set only here, so
            // later reads return the same view unchanged.
            res = FeatureLabelView(context)
            res.setText(
                App.getInstance().getAppComponent().getResourceProvider()
                    .getString(StringResources.ppv_ad_promotion_feature_label)
            )
            res.setBackgroundColor(res.context.resolveColor(ColorIds.blue))
            res.setIcon(DrawableIds.ic_promotion_small, DimensionUtils.dpToPxInt(16))
            parent.addView(res)
            if (labelViews == null) {
                labelViews = SparseArray()
            }
            labelViews!!.put(-100, res)
            return res
        }

    private fun getPromotionIconLabel(): FeatureLabelView {
        var res = labelViews?.get(-102)
        if (res != null) {
            return res
        }
        res = FeatureLabelView(parent.context).apply {
            useInternalPadding = false
            useBackgroundColor = false
            setIcon(DrawableIds.ic_promotion_small_2, DimensionUtils.dpToPxInt(22))
        }

        parent.addView(res)
        if (labelViews == null) {
            labelViews = SparseArray()
        }
        labelViews!!.put(-102, res)
        return res
    }

    private fun getCountLabel(count: Int): FeatureLabelView {
        var res = labelViews?.get(-101)
        if (res != null) {
            // The count label is the only built-in label whose text is refreshed on reuse, so a
            // rebind with a new count shows the new value.
            res.setText(formatDiscount(count), typeface = res.context.getUbuntuBoldTypeface())
            return res
        }

        res = FeatureLabelView(parent.context).also {
            val formattedCount = formatDiscount(count)
            it.setText(formattedCount, typeface = it.context.getUbuntuBoldTypeface())
            it.setBackgroundColor(it.context.resolveColor(ColorIds.pink))
            it.useIconPadding = false
        }

        parent.addView(res)
        if (labelViews == null) {
            labelViews = SparseArray()
        }
        labelViews!!.put(-101, res)
        return res
    }

    private val protectedLabel: FeatureLabelView
        get() {
            var res = labelViews?.get(-111)
            if (res != null) {
                return res
            }
            res = FeatureLabelView(parent.context).apply {
                useInternalPadding = false
                useBackgroundColor = false
                setIcon(DrawableIds.ic_protected_big, DimensionUtils.dpToPxInt(22))
            }
            parent.addView(res)
            if (labelViews == null) {
                labelViews = SparseArray()
            }
            labelViews!!.put(-111, res)
            return res
        }

    private fun getLabelFor(info: PaidFeatureInfo): FeatureLabelView {
        // Paid feature labels are cached by info.id, so caption and color are applied only when an
        // id is first seen; a later info with the same id but another caption keeps the old text.
        var res = labelViews?.get(info.id)
        if (res != null) {
            return res
        }
        res = FeatureLabelView(parent.context)
        val caption = info.caption
        if (caption != null) {
            res.setText(caption)
        }
        val backgroundColor = info.color
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; empty
        // strings are skipped before reaching it.
        if (backgroundColor != null && CharSequenceUtils.isNotEmpty(backgroundColor)) {
            res.setBackgroundColor(Color.parseColor(backgroundColor))
        }
        parent.addView(res)
        if (labelViews == null) {
            labelViews = SparseArray()
        }
        labelViews!!.put(info.id, res)
        return res
    }

    init {
        parent.addView(adImage)
    }

    private fun addTopLabels(
        labels: ArrayList<FeatureLabelView>?,
        isPromotion: Boolean,
        infoList: List<PaidFeatureInfo>?
    ) {
        if (isPromotion) {
            labels?.add(promotionLabel)
        } else {
            // With paid feature labels present the list already holds at least one entry, so index
            // 1 exists and the icon lands right after the first label. Example: pins A and B give
            // [A, B], then [A, icon, B].
            if ((infoList?.size ?: 0) > 0) {
                labels?.add(1, getPromotionIconLabel())
            } else {
                labels?.add(getPromotionIconLabel())
            }
        }
    }

    private fun addPromoLabels(
        labels: ArrayList<FeatureLabelView>?,
        isPromotion: Boolean,
        showPromoIcon: Boolean,
        allowLabels: Boolean,
        promoType: Int
    ) {
        // The full promotion label is added here only for promoType 2; the icon also needs the
        // constructor's allowLabels flag, which bindLabels passes in.
        if (isPromotion && showPromoIcon && promoType == 2) {
            labels?.add(promotionLabel)
        }
        if (!isPromotion && allowLabels && showPromoIcon) {
            labels?.add(getPromotionIconLabel())
        }
    }

    /**
     * The width labels may fill before wrapping, derived from the image's measured size, so it is
     * only meaningful after measuring. Example: measured width 300 px, no padding and
     * horizontalPadding 48 px give 252.
     */
    val availableWidth: Int
        get() {
            if (overrideWidth != null) {
                return overrideWidth!!
            }
            return adImage.measuredWidth - adImage.paddingLeft - adImage.paddingRight - horizontalPadding
        }

    /**
     * Rebuilds labelViewList on each call. Earlier labels are set GONE first and only the new list
     * is made VISIBLE at the end, so unused cached labels stay hidden.
     */
    fun bindLabels(
        isProtected: Boolean,
        isPromotion: Boolean,
        allowTopLabels: Boolean,
        glideProvider: GlideController,
        pin: List<PaidFeatureInfo>?,
        count: Int? = null,
        showCount: Boolean = false,
        showPromoIcon: Boolean = false,
        promoType: Int = 0
    ) {
        if (labelViewList != null) {
            val len = labelViewList!!.size
            for (i in 0 until len) {
                labelViewList!![i].setVisibility(View.GONE)
            }
        }
        labelViewList?.clear()
        // When pin is non-empty, its size alone decides this. With no labels at all and no list
        // yet, no list is created, and every ?.add below does nothing.
        val labelCount = when {
            pin != null && pin.isNotEmpty() -> pin.size
            allowTopLabels || isProtected || count != null || showPromoIcon -> 1
            else -> 0
        }
        if (labelCount > 0 && labelViewList == null) {
            labelViewList = ArrayList()
        }
        if (showCount && count != null) {
            labelViewList?.add(0, getCountLabel(count))
        }
        pin?.forEach {
            val label = getLabelFor(it)
            // The icon is loaded through Glide on every bind, even for a cached label; clearImages
            // clears these requests.
            label.setIcon(glideProvider.glide, it.image)
            labelViewList?.add(label)
        }
        if (allowTopLabels) {
            addTopLabels(labelViewList, isPromotion, pin)
        } else {
            addPromoLabels(labelViewList, isPromotion, showPromoIcon, allowLabels, promoType)
        }

        // Inserted at index 0 last, so the protected label leads the list. Example: protected,
        // count 3 shown, one pin A, allowTopLabels and no promotion give [count], then [count, A],
        // then [count, icon, A], and finally [protected, count, icon, A].
        if (isProtected) {
            labelViewList?.add(0, protectedLabel)
        }
        if (labelViewList != null) {
            val len = labelViewList!!.size
            for (i in 0 until len) {
                labelViewList!![i].setVisibility(View.VISIBLE)
            }
        }
    }

    fun setSize(width: Int, height: Int) {
        // measureContent measures the image EXACTLY at these layout params, so this call fixes the
        // cell's size.
        val p = adImage.layoutParams
        p.width = width
        p.height = height
        adImage.layoutParams = p
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
        if (selected) {
            // The shadow is loaded once, on first selection, and its padding is read into
            // shadowPadding at that moment.
            if (selectedShadow == null) {
                selectedShadow =
                    parent.context.loadDrawable(DrawableIds.selected_shadow).apply {
                        getPadding(shadowPadding)
                    }
            }
        }
        val padding = imagePadding
        adImage.setPadding(padding, padding, padding, padding)
    }

    val imagePadding: Int
        get() = if (selected) shadowInset else 0

    fun setBadge(drawable: LabelDrawable?) {
        badge = drawable
        // The badge is painted in onDraw rather than by a view, so the parent must be redrawn for
        // the change to show.
        parent.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (badge != null) {
            // The badge sits at statusLeftMargin with its bottom edge horizontalPadding above the
            // image bottom. Example: image bottom 400, horizontalPadding 48 and badge height 40
            // give bounds from y 312 to 352.
            val pivots =
                adImage.bottom - horizontalPadding - badge!!.intrinsicHeight
            badge!!.setBounds(
                statusLeftMargin,
                pivots,
                badge!!.intrinsicWidth + statusLeftMargin,
                badge!!.intrinsicHeight + pivots
            )
            badge!!.draw(canvas)
        }
    }

    fun drawShadow(canvas: Canvas) {
        // Kept apart from onDraw so the caller chooses the drawing order. contentBounds is set
        // only in onLayout while selected, so this needs a layout pass after setSelected(true).
        if (selected && selectedShadow != null) {
            canvas.save()
            canvas.clipRect(contentBounds)
            selectedShadow!!.draw(canvas)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val clientWidth = MeasureSpec.getSize(widthMeasureSpec)
        val clientHeight = MeasureSpec.getSize(heightMeasureSpec)
        measureContent(clientWidth, clientHeight)
    }

    fun measureContent(clientWidth: Int, clientHeight: Int) {
        adImage.measure(
            MeasureSpec.makeMeasureSpec(adImage.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(adImage.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // Labels are measured with the values passed in and do not affect the cell's size, which
        // equals the image's measured size; they overlay the photo.
        if (labelViewList != null && labelViewList!!.isNotEmpty()) {
            labelViewList!!.forEach {
                it.measure(clientWidth, clientHeight)
            }
        }
        setWidth(adImage.measuredWidth)
        setHeight(adImage.measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The image is placed at x 0 and the given top, ignoring left; labels below start at the
        // status margins and are not offset by top.
        adImage.layout(0, top, adImage.measuredWidth, top + adImage.measuredHeight)
        if (selected && selectedShadow != null) {
            selectedShadow!!.setBounds(
                adImage.left - shadowPadding.left,
                adImage.top - shadowPadding.top,
                adImage.right + shadowPadding.right,
                adImage.bottom + shadowPadding.bottom
            )
            val padding = imagePadding
            // Padding equals shadowInset while selected, so the clip rectangle is inset twice
            // shadowInset from each image edge. Example: an image from 0 to 300 with shadowInset 9
            // px gives 18 to 282.
            contentBounds.set(
                adImage.left + shadowInset + padding,
                adImage.top + shadowInset + padding,
                adImage.right - shadowInset - padding,
                adImage.bottom - shadowInset - padding
            )
        }
        var currentX = statusLeftMargin
        var currentY = statusTopMargin
        val availableWidth = availableWidth
        if (labelViewList != null && labelViewList!!.isNotEmpty()) {
            val len = labelViewList!!.size
            for (i in 0 until len) {
                val labelV = labelViewList!![i]
                if (i > 0) {
                    // The first label always starts the row; a later one wraps when it plus
                    // labelGap would reach availableWidth, dropping by its own height plus
                    // labelSpacing. Example: availableWidth 252, margin 24, gap 24, two labels 100
                    // wide: after the first currentX is 148, and 148+100+24=272 moves the second
                    // to x 24 on a new row.
                    if (currentX + labelV.measuredWidth + labelGap >= availableWidth) {
                        currentY += labelV.measuredHeight + labelSpacing
                        currentX = statusLeftMargin
                    }
                }
                labelV.layout(
                    currentX,
                    currentY, currentX + labelV.measuredWidth, currentY + labelV.measuredHeight
                )
                currentX += labelV.measuredWidth + labelGap
            }
        }
    }

    /**
     * Returns the same view as the imageView property; the JvmName on that getter keeps the two
     * from clashing on the JVM.
     */
    fun getImageView(): ImageView {
        return adImage
    }

    fun clearImages(requestManager: RequestManager) {
        requestManager.clear(adImage)
        if (labelViewList != null) {
            labelViewList!!.forEach {
                requestManager.clear(it)
            }
        }
    }
}

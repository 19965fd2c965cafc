/*
 * Builds a card in code that shows the status of an ad's paid-views campaign. It has a title, an
 * optional strip of products beside the title, a list of text lines that can grow or shrink, an
 * options button and an optional retry-payment button. setData binds a BasicAdViewsCampaign, picks
 * a gradient or a solid background, and resizes a reused pool of text cells. onMeasure and
 * onLayout then stack the rows with the same spacing sums. onDraw paints the background and the
 * text drawables directly, and the framework draws the three child views over them. Until the
 * first setData both backgrounds are null, so nothing is painted behind the content.
 */
package classifieds.yalla.features.payment.ppv.widget.ad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.payment.ppv.model.ads.BasicAdViewsCampaign
import classifieds.yalla.features.payment.ppv.widget.ad.helper.AdCampaignStatusVM
import classifieds.yalla.features.payment.ppv.widget.button.ProductsCell
import classifieds.yalla.features.payment.ppv.widget.button.StatsButton
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import kotlin.math.abs
import kotlin.math.max
import app.resources4.StringResources
import app.resources2.ColorIds
import app.resources2.DrawableIds

/**
 * The constructor takes LocalizedResources, so this view cannot be inflated from XML and must be
 * created in code.
 */
@SuppressLint("ViewConstructor")
class AdCampaignStatusView(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {

    /**
     * smallSpacing is the unit for every vertical gap between rows, and onMeasure and onLayout
     * must add the same number of them.
     */
    private val smallSpacing = DimensionUtils.dpToPxInt(4)
    private val mediumSpacing = DimensionUtils.dpToPxInt(6)
    private val paddingSize = DimensionUtils.dpToPxInt(8)
    /**
     * Also the threshold for extra spacing: a text cell whose line height is below this gets one
     * more smallSpacing above it.
     */
    private val titleLineHeight = DimensionUtils.spToPxFloat(21f)

    /**
     * Each background is created the first time its mode is entered and then kept, so after a
     * toggle both may exist while only one is drawn.
     */
    private var solidBackground: Drawable? = null
    private var gradientBackground: Drawable? = null

    private var campaignEnabled = false

    private val titleCell: TextLayoutDrawable
    /**
     * Reused across binds, and the cell at index i always shows vm.texts[i].
     */
    private val textCells = mutableListOf<TextLayoutDrawable>()
    private val productsCell: ProductsCell
    /**
     * setData returns early when the new vm equals this one by ==, so nothing is rebound.
     */
    private var currentVm: AdCampaignStatusVM? = null

    val tryPayBtn: StatsButton
    val moreButton: StatsButton

    init {
        // ViewGroup skips onDraw by default, and the background and text cells are painted only
        // there.
        setWillNotDraw(false)
        // The buttons are laid out partly into this view's padding (see onLayout), so children
        // must be allowed to draw there.
        clipToPadding = false

        val paddingVertical = DimensionUtils.dpToPxInt(12)
        val paddingHorizontal = DimensionUtils.dpToPxInt(16)

        // textColor is read here while campaignEnabled is still false, so the title starts as
        // primary_text until setCampaignEnabled runs.
        titleCell = TextLayoutDrawable(this)
                .setTypeface(context.getUbuntuMediumTypeface())
                .setTextSize(DimensionUtils.spToPxInt(20))
                .setLineHeight(DimensionUtils.spToPxFloat(30f))
                .setSingleLine(false)
                .setTextColorResource(textColor)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)

        // Stays hidden until setData receives a non-empty activeProducts list.
        productsCell = ProductsCell(context).apply {
            setPadding(paddingSize, mediumSpacing, paddingSize, mediumSpacing)
            setShaped(true)
            visibility = View.GONE
        }

        moreButton = StatsButton(context).apply {
            setData(
                    context.loadTintedDrawable(DrawableIds.ic_options_menu, context.resolveColor(ColorIds.white)),
                    null
            )
        }

        tryPayBtn = StatsButton(context).apply {
            setData(
                    context.loadDrawable(DrawableIds.ic_stats_update),
                    resStorage.getString(StringResources.ppv_ad_stats_not_paid_btn)
            )
            setColorRes(ColorIds.themed_icon_tint)
            // Shown only when the bound vm has tryPayAgain set.
            visibility = View.GONE
        }

        addView(moreButton)
        addView(tryPayBtn)
        addView(productsCell)

        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    /**
     * Only starting values: setData then overwrites each cell's line height, text size and color
     * from its provider.
     */
    private fun createTextCell() = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setLineHeight(titleLineHeight)
            .setSingleLine(false)
            .setTextColorResource(textColor)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)

    /**
     * Created once and reused; the callback routes the drawable's invalidation requests to this
     * view.
     */
    private fun ensureGradientBackground() {
        if (gradientBackground != null) return
        gradientBackground = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                        context.resolveColor(ColorIds.purple_start),
                        context.resolveColor(ColorIds.cyan_light))
        ).apply {
            callback = this@AdCampaignStatusView
            shape = GradientDrawable.RECTANGLE
        }
    }

    private fun ensureSolidBackground() {
        if (solidBackground != null) return
        solidBackground = ShapeDrawable(RectShape()).apply {
            callback = this@AdCampaignStatusView
            paint.color = context.resolveColor(ColorIds.themed_search_bar_color)
        }
    }

    /**
     * Returns a color resource id, not a resolved color, because the text cells take resources.
     */
    private val textColor: Int
        get() = if (campaignEnabled) ColorIds.white else ColorIds.primary_text

    /**
     * Recolors only the title and the options icon; the text cells are recolored in setData, which
     * calls this first so textColor already reflects the new state.
     */
    private fun setCampaignEnabled(value: Boolean) {
        campaignEnabled = value
        titleCell.setTextColorResource(textColor)
        moreButton.setData(
                context.loadTintedDrawable(DrawableIds.ic_options_menu_white,
                        if (value) context.resolveColor(ColorIds.white) else context.resolveColor(ColorIds.themed_icon_tint)),
                null)

        if (value) {
            ensureGradientBackground()
        } else {
            ensureSolidBackground()
        }
    }

    /**
     * The background must come first so the text is painted over it; child views are drawn after
     * onDraw, so the buttons sit above the text.
     */
    override fun onDraw(canvas: Canvas) {
        if (campaignEnabled) {
            gradientBackground?.draw(canvas)
        } else {
            solidBackground?.draw(canvas)
        }
        super.onDraw(canvas)
        titleCell.onDraw(canvas)
        textCells.forEach { it.onDraw(canvas) }
    }

    /**
     * Only the background of the current mode gets its bounds here, so it must follow
     * setCampaignEnabled.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val pl = paddingLeft
        val pt = paddingTop
        val pr = paddingRight
        val width = r - l
        val height = b - t

        if (campaignEnabled) {
            gradientBackground?.setBounds(0, 0, width, height)
        } else {
            solidBackground?.setBounds(0, 0, width, height)
        }

        // Shifting by the button's own top and right padding puts its content, not its padded box,
        // at smallSpacing below the content top and flush with the right content edge.
        var top = pt - moreButton.paddingTop + smallSpacing
        val right = width - pr + moreButton.paddingRight
        moreButton.apply { layout(right - measuredWidth, top, right, top + measuredHeight) }

        top = pt + smallSpacing
        val left = pl
        titleCell.onLayout(changed, left, top, left + titleCell.width, top + titleCell.height)

        // The products strip starts at the content top, without smallSpacing, and sits
        // mediumSpacing to the right of the title.
        if (productsCell.visibility != View.GONE) {
            val productsLeft = left + titleCell.width + mediumSpacing
            productsCell.layout(productsLeft, pt, productsLeft + productsCell.measuredWidth, pt + productsCell.measuredHeight)
        }

        // Example with spacing 4: title 30 and no products gives top = pt + 34; a cell with line
        // height 21 then starts at pt + 38, and a cell with line height 18 gets an extra 4.
        top = pt + max(titleCell.height, productsCell.measuredHeight) + smallSpacing
        textCells.forEach {
            top += smallSpacing
            if (it.lineHeight < titleLineHeight) {
                top += smallSpacing
            }
            it.onLayout(changed, left, top, left + it.width, top + it.height)
            top += it.height
        }
        top += smallSpacing
        // Same padding shift as moreButton, so the button's content lines up with the left content
        // edge.
        if (tryPayBtn.visibility != View.GONE) {
            tryPayBtn.layout(
                    left - tryPayBtn.paddingLeft,
                    top,
                    left - tryPayBtn.paddingLeft + tryPayBtn.measuredWidth,
                    top + tryPayBtn.measuredHeight
            )
            top += tryPayBtn.measuredHeight
        }
    }

    /**
     * Takes the spec size as the width whatever its mode, and sums the row heights plus gaps for
     * the height, using the same rules as onLayout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val measuredWidth = width - paddingLeft - paddingRight
        var measuredHeight = paddingTop + paddingBottom

        val buttonWidth = measuredWidth
        moreButton.measure(
                MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Example: width 360 with 16 padding on each side leaves 328; if moreButton measures 40,
        // the title may use 288.
        titleCell.measureContent(measuredWidth - moreButton.measuredWidth, 0)

        if (productsCell.visibility != View.GONE) {
            // the remaining width is passed as an upper bound, so its mode is AT_MOST
            productsCell.measure(MeasureSpec.makeMeasureSpec(measuredWidth - moreButton.measuredWidth - titleCell.width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        }

        // The header row is as tall as the taller of the title and the products strip.
        measuredHeight += max(titleCell.height, productsCell.measuredHeight) + smallSpacing

        // The gaps are added after each cell here and before each cell in onLayout; the totals
        // match, and both must change together.
        textCells.forEach {
            if (it.lineHeight < titleLineHeight) {
                measuredHeight += smallSpacing
            }
            it.measureContent(measuredWidth, 0)
            measuredHeight += it.height + smallSpacing
        }
        measuredHeight += smallSpacing

        if (tryPayBtn.visibility != View.GONE) {
            tryPayBtn.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            measuredHeight += tryPayBtn.measuredHeight
        }

        setMeasuredDimension(width, measuredHeight)
    }

    /**
     * Binds the campaign state, title, products, text lines and retry button; glideProvider is
     * used only to load product labels.
     */
    fun setData(data: BasicAdViewsCampaign, glideProvider: GlideController) {
        val vm = data.vm
        if (currentVm == vm) return
        currentVm = vm
        val title = resStorage.getString(vm.title.resId)
        setCampaignEnabled(vm.isCampaignRunning)
        titleCell.setText(title)
        val activeProducts = data.activeProducts
        // A null or empty list hides the strip.
        if (!activeProducts.isNullOrEmpty()) {
            productsCell.visibility = View.VISIBLE
            productsCell.bindLabels(true, glideProvider, activeProducts)
        } else {
            productsCell.visibility = View.GONE
        }

        // Example: 3 texts and 5 pooled cells gives countDiff -2, so the last two cells are
        // removed; 4 texts and 2 cells adds 2 new cells.
        val countDiff = vm.texts.size - textCells.size
        if (countDiff > 0) {
            repeat(countDiff) {
                val cell = createTextCell()
                textCells.add(cell)
            }
        } else if (countDiff < 0) {
            repeat(abs(countDiff)) {
                textCells.removeAt(textCells.lastIndex)
            }
        }

        // Every cell is restyled on every bind, because reused cells still carry the previous
        // provider's size, line height and color.
        vm.texts.forEachIndexed { index, provider ->
            val text = resStorage.getString(provider.resId)
            val cell = textCells[index]
            cell.setText(text)
                    .setLineHeight(provider.lineHeight)
                    .setTextColorResource(textColor)
                    .setTextSize(provider.textSize)
        }

        // Hides the retry button with GONE, so onMeasure and onLayout leave no space for it.
        tryPayBtn.setVisibleOrGone(vm.tryPayAgain)
    }

}

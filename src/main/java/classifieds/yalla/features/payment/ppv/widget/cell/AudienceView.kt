/*
 * Draws up to three centred text blocks stacked top to bottom: a large single-line audience
 * figure, a multi-line description and an optional campaign sub-header. setData styles and fills
 * the blocks. onMeasure sizes each block that has text against the padded width and adds up their
 * extents, gaps and padding into the view height. onLayout then places the same blocks in the same
 * order, so both passes must skip the same empty blocks. onDraw paints only the blocks that hold
 * text.
 */
package classifieds.yalla.features.payment.ppv.widget.cell

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.view.View
import app.resources2.ColorIds
import app.resources4.StringResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.widgets.TextLayoutDrawable

@SuppressLint("ViewConstructor")
class AudienceView(context: Context, private val resStorage: LocalizedResources) : View(context) {

    /**
     * Starts with the same bold 40sp accent style that setData applies in audience mode; setData
     * restyles it on every call.
     */
    private val audienceBlock = TextLayoutDrawable(this)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setSingleLine(true)
            .setTypeface(context.getUbuntuBoldTypeface())
            .setTextColor(context.resolveColor(ColorIds.accent))
            .setTextSize(spToPxInt(40))

    private val descriptionBlock = TextLayoutDrawable(this)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setSingleLine(false)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColor(context.resolveColor(ColorIds.secondary_text))
            .setTextSize(spToPxInt(14)).setLetterSpacing(spToPxFloat(21f))

    private val campaignBlock = TextLayoutDrawable(this)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setSingleLine(false)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColor(context.resolveColor(ColorIds.secondary_text))
            .setTextSize(spToPxInt(12)).setLetterSpacing(spToPxFloat(18f))

    /**
     * Vertical gap inserted before the description and campaign blocks, and only when that block
     * has text, in both onMeasure and onLayout.
     */
    private val gapSize = dpToPxInt(8)

    /**
     * Sets 32dp side padding and 16dp top and bottom padding, which onMeasure and onLayout read to
     * find the usable area.
     */
    init {
        dpToPxInt(32).also { dp32 ->
            dpToPxInt(16).also { dp16 ->
                setPadding(dp32, dp16, dp32, dp16)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (audienceBlock.hasText()) audienceBlock.onDraw(canvas)
        if (descriptionBlock.hasText()) descriptionBlock.onDraw(canvas)
        if (campaignBlock.hasText()) campaignBlock.onDraw(canvas)
    }


    /**
     * Walks sy down from paddingTop, placing each block that has text and advancing by its width
     * value plus gapSize, matching the sums made in onMeasure.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var sy = paddingTop
        val sx = paddingLeft
        val width = right - left
        val end = width - paddingRight


        if (audienceBlock.hasText()) {

            val w = end - sx

            // When the block's height value exceeds the usable width w, the block is shifted down
            // by half of its shrinkage; with w = 300, height 400 and width 100, scale = 0.25 and
            // dy = 12.
            val ty: Int = if (audienceBlock.height > w) {
                val scale = 1f - w.toFloat() / audienceBlock.height
                val dy = (scale * audienceBlock.width / 2f).toInt()
                sy + dy
            } else {
                sy
            }

            val tx: Int
            // Oversized blocks start at the left padding and are scaled by w / height (0.75 in the
            // example). Other blocks keep scale 1 and are centred; for example, sx 32, end 332 and
            // height 200 give tx 82.
            if (audienceBlock.height > w) {
                tx = sx
                audienceBlock.setScale(w.toFloat() / audienceBlock.height)
            } else {
                audienceBlock.setScale(1f)
                tx = (sx + end - audienceBlock.height) / 2
            }

            audienceBlock.onLayout(changed, tx, ty, tx + audienceBlock.height, ty + audienceBlock.width)
            sy += audienceBlock.width
        }

        if (descriptionBlock.hasText()) {

            sy += gapSize
            // Centred the same way as an unscaled audience block, with no scaling, because
            // onMeasure measured this block against the real width.
            val tx = (sx + end - descriptionBlock.height) / 2
            val ty = sy

            descriptionBlock.onLayout(changed, tx, ty, tx + descriptionBlock.height, ty + descriptionBlock.width)
            sy += descriptionBlock.width

        }

        if (campaignBlock.hasText()) {

            sy += gapSize
            val tx = (sx + end - campaignBlock.height) / 2
            val ty = sy
            campaignBlock.onLayout(changed, tx, ty, tx + campaignBlock.height, ty + campaignBlock.width)
        }
    }


    /**
     * Takes the spec size as the width whatever its mode and ignores heightMeasureSpec, building
     * the height from padding plus each non-empty block and its gap.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        var h = paddingTop + paddingBottom
        val width = w - paddingLeft - paddingRight


        if (audienceBlock.hasText()) {
            // measured wider than available; onLayout scales it down to fit
            audienceBlock.onMeasure(width * 3, 0)
            h += audienceBlock.width
        }

        if (descriptionBlock.hasText()) {
            descriptionBlock.onMeasure(width, 0)
            h += descriptionBlock.width + gapSize
        }

        if (campaignBlock.hasText()) {
            campaignBlock.onMeasure(width, 0)
            h += campaignBlock.width + gapSize
        }

        setMeasuredDimension(w, h)
    }

    /**
     * audienceMode picks bold 40sp text (accent, or primary_text for experiments) or medium 20sp
     * primary_text for the audience line. isExperiment also shows the daily campaign sub-header
     * and sets the description colour to primary_text. A false isExperiment clears the campaign
     * text with null and restores the secondary_text colour.
     */
    fun setData(audienceMode: Boolean, audience: String?, description: CharSequence?, isExperiment: Boolean) {

        if (audienceMode) {
            audienceBlock.setTypeface(context.getUbuntuBoldTypeface())
                .setTextColor(context.resolveColor(if (isExperiment) ColorIds.primary_text else ColorIds.accent))
                .setTextSize(spToPxInt(40))

        } else {
            audienceBlock.setTypeface(context.getUbuntuMediumTypeface())
                .setTextColor(context.resolveColor(ColorIds.primary_text))
                .setTextSize(spToPxInt(20))
        }
        audienceBlock.setText(audience)
        descriptionBlock.setText(description)

        if (isExperiment) {
            campaignBlock.setText(resStorage.getString(StringResources.ppv_campaign_sub_header_daily))
            descriptionBlock.setTextColor(context.resolveColor(ColorIds.primary_text))
        } else {
            campaignBlock.setText(null)
            descriptionBlock.setTextColor(context.resolveColor(ColorIds.secondary_text))
        }
    }
}

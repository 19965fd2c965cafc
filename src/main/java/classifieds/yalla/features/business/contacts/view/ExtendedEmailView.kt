/*
 * Draws a clickable email row made of three parts. The mail icon is supplied to the base class
 * through drawable, the address is a single-line text layout, and an arrow icon sits at the right
 * edge. onMeasure rebuilds the text layout from the current email, onLayout places the text after
 * the mail icon, onSizeChanged places the arrow, and onDraw paints the arrow and the text. setData
 * stores a new address and triggers measure and redraw only when it differs, and clicks go to the
 * action delegate with the current contacts data.
 */
package classifieds.yalla.features.business.contacts.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.Layout
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.business.view.BaseBusinessProfileDrawableInfoView
import classifieds.yalla.shared.TextLayoutDrawer
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.loadTintedDrawable
import com.lalafo.R
import kotlin.math.max
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class ExtendedEmailView(context: Context) : BaseBusinessProfileDrawableInfoView(context) {

    private val textLayoutBuilder: TextLayoutBuilder = createTextLayoutBuilder().setSingleLine(true)
    private var layout: Layout? = null

    private var email = ""


    private val arrowDrawable = context.loadTintedDrawable(R.drawable.ic_arror_pro_account, context.getColorCompat(R.color.contacts_tint))
    private val mailDrawable = context.loadTintedDrawable(R.drawable.ic_mail, context.getColorCompat(R.color.contacts_tint))
    private val textOffset = PointF()

    init {
        // Callbacks let invalidations from either drawable reach this view; verifyDrawable below
        // accepts the arrow.
        arrowDrawable.callback = this
        setOnClickListener {
            actionDelegate?.onEmailClick(contactsData)
        }

        mailDrawable.callback = this
    }

    override val drawable: Drawable
        get() = mailDrawable

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // The rotation is about the arrow's own centre and wrapped in save/restore, so the text
        // drawn next is not rotated.
        canvas.rotate(-90f, arrowDrawable.bounds.exactCenterX(), arrowDrawable.bounds.exactCenterY())
        arrowDrawable.draw(canvas)
        canvas.restore()
        layout?.let {
            TextLayoutDrawer.draw(it, canvas, textOffset)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The text starts right after the mail icon and its padding. For example, paddingLeft 32,
        // icon 48 and drawablePadding 16 put it at x=96.
        val offsetLeft = paddingLeft + drawable.intrinsicWidth + drawablePadding

        if (layout != null) {
            textOffset.set(offsetLeft.toFloat(), paddingTop.toFloat())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val childWidth = width - paddingRight - paddingLeft
        // This is the room left after both icons and two drawable paddings. For example, width
        // 720, padding 32 on each side, icons 48 and drawablePadding 16 leave
        // 720-64-48-16-48-16=528.
        val textWidth = childWidth - drawable.intrinsicWidth - drawablePadding - arrowDrawable.intrinsicWidth - drawablePadding
        val layoutHeight = paddingTop + paddingBottom

        layout = textLayoutBuilder.setText(email).setWidth(textWidth).build()

        // The height is the padding plus the taller of the text and the mail icon, plus
        // additionalSpaceRequired from the base class.
        setMeasuredDimension(width, layoutHeight + max(layout?.height ?: 0, drawable.intrinsicHeight) + additionalSpaceRequired)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Centres the arrow against the text size, not the layout height. Text size 32 and arrow
        // 48 give (32-48)/2=-8, so the arrow starts 8px above paddingTop.
        val iconTop = paddingTop + (textLayoutBuilder.getTextSize().toInt() - arrowDrawable.intrinsicHeight) / 2
        val iconLeft = w - paddingRight - arrowDrawable.intrinsicWidth
        arrowDrawable.setBounds(iconLeft, iconTop, iconLeft + arrowDrawable.intrinsicWidth, iconTop + arrowDrawable.intrinsicHeight)
    }

    override fun setData(data: ExtendedContacts) {
        super.setData(data)
        if (email != data.email) {
            // A null email is stored as an empty string. requestLayout is needed because the text
            // layout is rebuilt only in onMeasure.
            email = data.email ?: ""
            requestLayout()
            invalidate()
        }
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        return arrowDrawable == dr || super.verifyDrawable(dr)
    }
}

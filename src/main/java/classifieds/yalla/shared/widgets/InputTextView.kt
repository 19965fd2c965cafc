/*
 * A ViewGroup that wraps one borderless EditText with an optional leading icon, an optional
 * underline along the bottom and a small message line drawn below the field. The constructor
 * builds the EditText, reads the XML attributes and prepares the text builder for the message.
 * onMeasure reserves the icon width, measures the EditText and grows the height so the message
 * fits. onLayout then places the icon, the field, the message position and the underline, and
 * onDraw paints everything except the EditText itself. setError and setHint2 share one message
 * slot and differ only in colour. Taps on the container or on the field both reach handleClick.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.ResourceDimensions
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.showKeyboard
import classifieds.yalla.shared.textChangesFlow
import classifieds.yalla.shared.spToPx
import app.resources2.ColorIds
import kotlinx.coroutines.flow.Flow
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder as TextLayoutFactory
import analytics.events.DimenIds
import analytics.events.Styleables
import kotlin.math.max

open class InputTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    protected val underlinePaint: Paint
    protected val underlineRect: Rect
    protected val iconSize: Int
    private val iconPadding: Int
    private val hintColor: Int
    private val errorColor: Int
    private val textCell: TextLayoutFactory
    /**
     * When above zero it replaces the height taken from the measure spec; set from
     * android:minHeight or setMinHeight.
     */
    private var minContentHeight = 0
    private var message: String? = null
    /**
     * Built during measure from message; null means nothing is drawn under the field.
     */
    private var messageLayout: Layout? = null
    /**
     * Set in layoutEditText only while a message layout exists, and read in onDraw as the
     * message's origin.
     */
    private var messageTop = 0
    private var messageLeft = 0

    protected val editText: EditText
    protected val underlineHeight: Int
    protected val needDrawUnderline: Boolean

    private var onUserInteractListener: ((Boolean) -> Unit)? = null
    private var iconDrawable: Drawable? = null

    val inputText: String
        get() = editText.getText().toString()

    private fun onFocusChanged(v: View, hasFocus: Boolean) {

    }

    private fun handleClick(view: View) {
        // The listener is always called with true. The keyboard is shown only if the field is not
        // focused yet.
        onUserInteractListener?.invoke(true)
        if (!editText.hasFocus()) {
            editText.showKeyboard()
        }
    }

    init {
        val resources: Resources = getResources()
        iconSize = ResourceDimensions.dpToPx(resources, 20f)
        iconPadding = resources.getDimensionPixelSize(DimenIds.dimen16dp)
        errorColor = ContextCompat.getColor(context, ColorIds.pink)
        hintColor = ContextCompat.getColor(context, ColorIds.accent)
        // A ViewGroup skips onDraw by default, and the icon, message and underline are all painted
        // there.
        setWillNotDraw(false)
        underlineRect = Rect()
        underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        underlinePaint.setColor(ContextCompat.getColor(context, ColorIds.grey_light))
        editText = object : AppCompatEditText(context) {
            override fun hasOverlappingRendering() = false
        }
        editText.setBackgroundCompat(null)
        editText.setHintTextColor(ContextCompat.getColor(context, ColorIds.blue_grey))
        editText.setTextColor(ContextCompat.getColor(context, ColorIds.primary_text))
        editText.setTextSize(16F)
        editText.setEllipsize(TextUtils.TruncateAt.END)
        editText.setTypeface(context.getUbuntuRegularTypeface())
        editText.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        editText.setPadding(0, 0, 0, 0)
        editText.setLayoutParams(MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(editText)

        val a = context.obtainStyledAttributes(attrs, Styleables.InputTextView)
        try {
            // -1 marks a missing icon attribute, which leaves iconDrawable null.
            val iconId = a.getResourceId(Styleables.InputTextView_iconSrc, -1)
            if (iconId != -1) {
                iconDrawable = ContextCompat.getDrawable(context, iconId)
            }
            // If the attribute is absent, 0 is passed as the input type.
            editText.setInputType(a.getInt(Styleables.InputTextView_android_inputType, 0))
            editText.setHint(a.getString(Styleables.InputTextView_android_hint))
            minContentHeight = a.getDimensionPixelSize(Styleables.InputTextView_android_minHeight, 0)
            // The underline is drawn unless the XML turns it off.
            needDrawUnderline = a.getBoolean(Styleables.InputTextView_drawUnderline, true)
        } finally {
            a.recycle()
        }

        // Worked out after the attributes are read because it depends on needDrawUnderline. A
        // value of 0 keeps the underline out of the height and the layout.
        underlineHeight = if (needDrawUnderline) DimensionUtils.dpToPxInt(1) else 0
        val onClickListener = View.OnClickListener { v -> handleClick(v) }
        editText.setOnClickListener(onClickListener)
        // The same listener sits on the container and the field, so a tap on the icon or the
        // padding also opens the keyboard.
        setOnClickListener(onClickListener)
        // The override of setOnFocusChangeListener further down also targets the EditText, so a
        // caller's listener replaces this one.
        editText.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean ->
                onFocusChanged(
                    v, hasFocus
                )
            }
        // The message builder starts in the error colour, and applyMessage switches the colour for
        // each message.
        textCell = TextLayoutFactory()
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColor(errorColor)
            .setTextSize(resources.spToPx(11f).toInt())
    }

    val editView: EditText
        get() = editText

    val hint: CharSequence?
        get() = editText.hint

    private fun applyMessage(msg: String, colorId: Int) {
        // Same text and same colour is a no-op. Otherwise the cached layout is dropped so the next
        // measure rebuilds it, and a layout pass is requested because the height may change.
        if (message.equals(msg) && textCell.getTextColor() == colorId) return
        messageLayout = null
        message = msg
        textCell.setTextColor(colorId)
        requestLayout()
        invalidate()
    }

    fun clearMessage() {
        message = null
        messageLayout = null
        requestLayout()
        invalidate()
    }

    /**
     * Centres the icon vertically between t and b. It returns the horizontal space used, icon plus
     * padding, or 0, and onLayout uses that as the EditText's left edge.
     */
    protected fun layoutIcon(l: Int, t: Int, b: Int): Int {
        iconDrawable?.let {
            val top = t + (b - t - iconSize) / 2
            it.setBounds(
                l,
                top,
                l + iconSize,
                top + iconSize
            )
            return iconSize + iconPadding
        }
        return 0
    }

    protected fun layoutEditText(l: Int, t: Int, b: Int) {
        val top = t + (b - t - editText.getMeasuredHeight()) / 2
        editText.layout(l, top, l + editText.getMeasuredWidth(), top + editText.getMeasuredHeight())
        if (messageLayout != null) {
            // The message sits right under the field's bottom edge, aligned with its left. It
            // relies on measure having built messageLayout first.
            messageTop = top + editText.getMeasuredHeight()
            messageLeft = l
        }
    }

    protected fun measureContent(width: Int, heightMeasureSpec: Int, iconWidth: Int): Int {
        // With no minimum set, the spec size plus the underline height is used; e.g. a 48 px spec
        // and a 1 px underline give 49.
        val minAreaHeight = if (minContentHeight > 0) minContentHeight else MeasureSpec.getSize(heightMeasureSpec) + underlineHeight
        val editTextWidth = width - iconWidth
        // The field gets exactly the width left after the icon. Its height comes from its
        // WRAP_CONTENT params through getChildMeasureSpec.
        editText.measure(MeasureSpec.makeMeasureSpec(editTextWidth, MeasureSpec.EXACTLY),
            getChildMeasureSpec(heightMeasureSpec, 0, editText.layoutParams.height))
        var height = max(minAreaHeight, editText.measuredHeight)
        message?.let { msg ->
            messageLayout = textCell.setText(msg).setWidth(editTextWidth).build()
            messageLayout?.let {
                // The height grows on both sides so the centred field leaves room below. Example:
                // height 56, field 40, message 14 gives cy 28 and messageCy 20+14 = 34, so height
                // becomes 56+12 = 68. The field then spans 14..54 and the message 54..68.
                val cy = height / 2
                val messageCy = editText.measuredHeight / 2 + it.height
                if (messageCy > cy) {
                    height += (messageCy - cy) * 2
                }
            }
        }
        return height
    }

    fun setError(msg: String) {
        applyMessage(msg, errorColor)
    }

    fun setHint2(msg: String) {
        // Shows the text as a message under the field in the accent colour; this is separate from
        // the EditText's own hint, which setEditTextHint sets.
        applyMessage(msg, hintColor)
    }

    fun textChanges(): Flow<CharSequence?> {
        return editText.textChangesFlow()
    }

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The EditText child is drawn later by dispatchDraw, after this method. The icon, message
        // and underline therefore lie beneath it in paint order.
        iconDrawable?.draw(canvas)
        messageLayout?.let {
            canvas.save()
            canvas.translate(messageLeft.toFloat(), messageTop.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        if (needDrawUnderline) {
            canvas.drawRect(underlineRect, underlinePaint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = r - l
        // Coordinates are local to this view. The icon and field are centred in the height above
        // the underline.
        val bottom = b - t - underlineHeight
        val iconWidth = layoutIcon(0, 0, bottom)
        layoutEditText(iconWidth, 0, bottom)
        if (needDrawUnderline) {
            // Kotlin indexed assignment calls Rect.set(left, top, right, bottom), so the underline
            // spans the full width across the last underlineHeight pixels.
            underlineRect[0, bottom, w] = bottom + underlineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Only the size of the width spec is used, whatever its mode.
        setMeasuredDimension(width, measureContent(width, heightMeasureSpec, if (iconDrawable != null) iconSize + iconPadding else 0))
    }

    fun setEditTextHint(hint: String?) {
        editText.setHint(hint)
    }

    fun setIconDrawable(iconDrawable: Drawable) {
        this.iconDrawable = iconDrawable
        requestLayout()
        invalidate()
    }

    fun setImeOptions(imeOptions: Int) {
        editText.setImeOptions(imeOptions)
    }

    fun setInputType(inputType: Int) {
        editText.setInputType(inputType)
    }

    fun setMaxLines(maxLines: Int) {
        editText.setMaxLines(maxLines)
    }

    fun setMinHeight(minHeight: Int) {
        // Read only in measureContent, so it applies on the next measure pass; no layout is
        // requested here.
        minContentHeight = minHeight
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        // Goes to the EditText, so the view reports the field's focus and replaces the listener
        // set in init.
        editText.setOnFocusChangeListener(l)
    }

    fun setOnUserInteractListener(l: (Boolean) -> Unit) {
        onUserInteractListener = l
    }

    fun setSelection(index: Int) {
        editText.setSelection(index)
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        var result = false
        // Accepting the icon lets invalidations from iconDrawable redraw this view.
        if ((iconDrawable === who)) {
            result = true
        } else {
            result = super.verifyDrawable(who)
        }
        return result
    }
}

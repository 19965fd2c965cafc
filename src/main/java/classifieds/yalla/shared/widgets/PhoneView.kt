/*
 * Shows a phone input made of a leading icon, a tappable country-code text and the inherited
 * number field, each with its own underline segment. Layout places the code after the icon and
 * starts the number field a fixed gap after the code. While the view is attached, a coroutine
 * scope watches the code text and keeps the number field's maximum length tied to it. Callers set
 * the code through setupCode or setCodeAndPhone and read both parts back with getCode and
 * getPhone.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import analytics.events.DimenIds
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.textChangesFlow
import classifieds.yalla.shared.utils.EditTextUtils
import classifieds.yalla.shared.utils.HtmlUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PhoneView @JvmOverloads constructor(
    context: Context
) : InputTextView(context) {

    /**
     * Properties initialise in declaration order, so these paddings must stay above codeView,
     * whose apply block reads paddingSmall and adds itself as a child.
     */
    private val paddingSmall = resources.getDimensionPixelSize(DimenIds.dimen8dp)
    private val paddingMedium = resources.getDimensionPixelSize(DimenIds.dimen16dp)
    private val paddingLarge = resources.getDimensionPixelSize(DimenIds.dimen24dp)

    private val codeView = TextView(context)
        .apply {
            typeface = getUbuntuRegularTypeface(context)
            layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            isClickable = true
            textSize = 16f
            setPadding(0, paddingSmall, paddingSmall, paddingSmall)
            addView(this)
        }
    private val underlineRect3 = Rect()
    private val iconTint = ContextCompat.getColor(context, ColorIds.blue_grey)

    private var scopeJob = Job()
    private var scope = CoroutineScope(scopeJob + Dispatchers.Main.immediate)

    private val textChanges = codeView.textChangesFlow()

    init {
        setIconDrawable(loadTintedDrawable(context, DrawableIds.ic_phone, iconTint))
    }

    /**
     * Every attach builds a new scope and launches a new collection of both flows, so no work runs
     * while the view is detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope on every attach, since detaching cancels the previous one
        scopeJob = Job()
        scope = CoroutineScope(scopeJob + Dispatchers.Main.immediate)
        scope.launch {
            merge(
                textChanges
                    .onEach { text ->
                        // Code and phone number together fit into 16 characters
                        EditTextUtils.setMaxLength(editText, 16 - text.length)
                    },
                editText.textChangesFlow()
            )
                .collect()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling ends the collection started in onAttachedToWindow.
        scopeJob.cancel()
        scope.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (needDrawUnderline) {
            // Underline under the phone input
            canvas.drawRect(underlineRect3, underlinePaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val topPadding = paddingTop
        val leftPadding = paddingLeft
        val usableRight = right - left - paddingRight
        // Bottom of the content area, with room kept for the underline below it.
        val usableBottom = bottom - top - underlineHeight - paddingBottom

        // layoutIcon's returned value is added to the left padding, so the code text starts after
        // the icon.
        val contentLeft = leftPadding + layoutIcon(paddingLeft, paddingTop, usableBottom)
        // Centres the code between the top padding and usableBottom, e.g. top 8, bottom 48, height
        // 24 gives 8 + (48 - 8 - 24) / 2 = 16.
        val contentTop = topPadding + (usableBottom - topPadding - codeView.measuredHeight) / 2

        codeView.layout(
            contentLeft, contentTop,
            contentLeft + codeView.measuredWidth, contentTop + codeView.measuredHeight
        )

        val separatorStart = contentLeft + codeView.measuredWidth
        // The inherited underline covers the icon and code span; underlineRect3 below covers the
        // rest up to the right padding, so onDraw shows both segments.
        if (needDrawUnderline) {
            underlineRect.set(leftPadding, usableBottom, separatorStart, usableBottom + underlineHeight)
        }
        layoutEditText(separatorStart + paddingLarge, topPadding, usableBottom)

        if (needDrawUnderline) {
            underlineRect3.set(separatorStart, usableBottom, usableRight, usableBottom + underlineHeight)
        }
    }

    /**
     * Width always takes the size from the spec, whatever its mode; only the height comes from the
     * content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        measureChildWithMargins(codeView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        // Everything on the row besides the number field, passed to measureContent as the width
        // already in use.
        val restWidth = iconSize + paddingMedium + codeView.measuredWidth + paddingLarge + paddingLeft + paddingRight
        setMeasuredDimension(width, measureContent(width, heightMeasureSpec, restWidth))
    }

    /**
     * Returns "" whenever HtmlUtils.isEmpty reports the input as empty, otherwise the raw input
     * text.
     */
    fun getPhone(): String {
        return if (HtmlUtils.isEmpty(inputText)) {
            ""
        } else {
            inputText
        }
    }

    fun getCode(): String = codeView.text.toString()

    /**
     * While attached, setting the code text also updates the number field's maximum length through
     * the flow.
     */
    fun setCodeAndPhone(codeAndPhone: CodeAndPhone) {
        codeView.text = codeAndPhone.code
        setText(codeAndPhone.phone)
    }

    fun setOnPhoneFieldClickListener(listener: OnClickListener) {
        editText.setOnClickListener(listener)
    }

    fun setupCode(code: CountryPhoneCode) {
        // Setting the same code again returns early and leaves the hint as it is.
        if (codeView.text == code.code) return
        codeView.text = code.code
        // The hint is only replaced while the number field is empty.
        if (inputText.isEmpty() && inputText != code.hint) {
            editText.hint = code.hint
        }
    }

    fun getTvCode(): TextView = codeView
}

package classifieds.yalla.shared.widgets.ad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import app.shimmer.ShimmerEffect
import app.shimmer.ShimmerTarget
import classifieds.yalla.shared.dpToPxInt

/**
 * Skeleton of an ad cell: an image block of the given size and color with two text bars below it.
 * While a shimmer is set and the view is attached, a light gradient sweeps across the blocks.
 */
class AdPlaceholderView(context: Context) : View(context), ShimmerTarget {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gradientMatrix = Matrix()
    private val rect = RectF()
    private val radius = dpToPxInt(4).toFloat()
    private val textHeight = dpToPxInt(12)
    private val textGap = dpToPxInt(8)

    private var imageWidth = 0
    private var imageHeight = 0
    private var imageColor = Color.LTGRAY
    private var gradient: LinearGradient? = null
    private var shimmer: ShimmerEffect? = null
    private var shimmering = false
    private var gradientX = 0f

    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        gradient = null
        requestLayout()
    }

    fun setImageColor(color: Int) {
        imageColor = color
        gradient = null
        invalidate()
    }

    /**
     * The view registers with the shimmer while attached; a new shimmer replaces the old one.
     */
    fun setShimmer(shimmer: ShimmerEffect) {
        if (this.shimmer === shimmer) return
        if (isAttachedToWindow) this.shimmer?.removeListener(this)
        this.shimmer = shimmer
        if (isAttachedToWindow) shimmer.addListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shimmer?.addListener(this)
    }

    override fun onDetachedFromWindow() {
        shimmer?.removeListener(this)
        super.onDetachedFromWindow()
    }

    override fun setGradientX(gradientX: Float) {
        this.gradientX = gradientX
        invalidate()
    }

    override fun setShimmering(shimmering: Boolean) {
        this.shimmering = shimmering
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize(imageWidth, widthMeasureSpec)
        val height = imageHeight + 2 * (textGap + textHeight) + textGap
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = imageColor
        paint.shader = if (shimmering) shader() else null

        rect.set(0f, 0f, width.toFloat(), imageHeight.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)

        // Two text bars: the title at full width, the price at half width.
        var top = imageHeight + textGap
        rect.set(0f, top.toFloat(), width.toFloat(), (top + textHeight).toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        top += textHeight + textGap
        rect.set(0f, top.toFloat(), width / 2f, (top + textHeight).toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    /**
     * The gradient spans the view width, starts left of the view and is moved by the shimmer offset.
     */
    private fun shader(): Shader {
        val shader = gradient ?: LinearGradient(
            -width.toFloat(), 0f, 0f, 0f,
            intArrayOf(imageColor, blend(imageColor, Color.WHITE), imageColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        ).also { gradient = it }
        gradientMatrix.setTranslate(gradientX, 0f)
        shader.setLocalMatrix(gradientMatrix)
        return shader
    }

    private fun blend(from: Int, to: Int): Int {
        val ratio = 0.5f
        val inverse = 1 - ratio
        return Color.argb(
            (Color.alpha(from) * inverse + Color.alpha(to) * ratio).toInt(),
            (Color.red(from) * inverse + Color.red(to) * ratio).toInt(),
            (Color.green(from) * inverse + Color.green(to) * ratio).toInt(),
            (Color.blue(from) * inverse + Color.blue(to) * ratio).toInt()
        )
    }
}

package classifieds.yalla.features.order.intro

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that reports no overlapping rendering, so alpha changes can skip an offscreen
 * layer.
 */
internal class IntroImageView(context: Context) : AppCompatImageView(context) {

    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}

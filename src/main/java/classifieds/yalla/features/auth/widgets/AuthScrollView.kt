/*
 * Base scroll view for the auth screens that reports no overlapping rendering, so alpha changes
 * can skip an offscreen buffer; it is abstract, so only subclasses are created.
 */
package classifieds.yalla.features.auth.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

abstract class AuthScrollView : ScrollView {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}

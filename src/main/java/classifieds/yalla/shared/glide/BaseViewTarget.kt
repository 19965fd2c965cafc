package classifieds.yalla.shared.glide

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.ViewTarget

/**
 * A Glide view target that keeps its request in the view's tag under [tagId], so several targets
 * drawing into one view each keep their own request.
 */
abstract class BaseViewTarget(
    view: View,
    private val tagId: Int
) : ViewTarget<View, Drawable>(view) {

    override fun setRequest(request: Request?) {
        view.setTag(tagId, request)
    }

    override fun getRequest(): Request? = view.getTag(tagId) as? Request
}

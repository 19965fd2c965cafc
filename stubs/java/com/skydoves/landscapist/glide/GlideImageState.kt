// Stand-in for Landscapist Glide (com.skydoves:landscapist-glide): not served by the registry; the states a GlideImage load goes through.
package com.skydoves.landscapist.glide

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

sealed class GlideImageState {
    /** No request has started yet. */
    object None : GlideImageState()

    object Loading : GlideImageState()

    /** drawable is what Glide delivered; imageBitmap is its pixels, or null for an empty drawable. */
    class Success(val drawable: Drawable?) : GlideImageState() {
        val imageBitmap: ImageBitmap? by lazy {
            drawable?.takeIf { it.intrinsicWidth > 0 && it.intrinsicHeight > 0 }?.toBitmap()?.asImageBitmap()
        }
    }

    /** reason is Glide's exception for the failed load, when it gave one. */
    class Failure(val reason: Throwable?) : GlideImageState()
}

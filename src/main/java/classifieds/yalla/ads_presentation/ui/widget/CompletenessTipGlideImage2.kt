/*
 * A private object whose BoxScope extension takes a Glide failure state, ignores it, and calls
 * showNotCompleted.
 */
package classifieds.yalla.ads_presentation.ui.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.GlideImageState

private object CompletenessTipGlideImage2 {

    @Composable
    internal fun BoxScope.drawGlideImage(it : GlideImageState.Failure) {
        showNotCompleted()
    }
}

/*
 * Composable content lambda that loads the profile avatar through Landscapist's GlideImage,
 * filling the slot and cropped around the center. While the image loads and when loading fails, it
 * draws an empty Box sized to its parent, so the slot keeps its size without any placeholder
 * picture.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

private class HeaderImage(private val header: ProfileUiState) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        renderImage()
    }

    @Composable
    private fun renderImage() {
        GlideImage(
            imageModel = { getImageUrl(header) },
            modifier = Modifier.fillMaxSize(),
            imageOptions = ImageOptions(alignment = Alignment.Center, contentScale = ContentScale.Crop),
            loading = {
                Box(modifier = Modifier.matchParentSize())
            },
            failure = {
                Box(modifier = Modifier.matchParentSize())
            }
        )
    }

    /**
     * Accepts a nullable state and yields null when the state is absent; the caller passes the
     * non-null header field.
     */
    private fun getImageUrl(header: ProfileUiState?) = header?.avatar
}

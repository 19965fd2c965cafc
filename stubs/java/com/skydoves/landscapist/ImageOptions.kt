// Stand-in for Landscapist (com.skydoves:landscapist): not served by the registry; how GlideImage lays out and sizes the loaded image.
package com.skydoves.landscapist

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize

/** requestSize of IntSize.Zero means "the size the layout gives the image". */
data class ImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentScale: ContentScale = ContentScale.Fit,
    val requestSize: IntSize = IntSize.Zero,
)

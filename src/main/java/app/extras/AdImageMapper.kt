/*
 * Converts an AdImageModel to an AdImage, reusing originalUrl for the WebP original and leaving
 * the WebP thumbnail blank.
 */
package app.extras

import ads2.AdImage
import classifieds.yalla.ads_presentation.model.AdImageModel

fun AdImageModel.toImageItem() = AdImage(
    id = id,
    original = originalUrl,
    thumbnail = thumbnailUrl,
    originalWebpUrl = originalUrl,
    thumbnailWebpUrl = "",
    height = height,
    width = width,
    false
)

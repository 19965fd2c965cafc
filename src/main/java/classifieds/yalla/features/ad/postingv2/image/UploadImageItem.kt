/*
 * One gallery cell: a view type plus an optional image, identified by the URI hash or else the
 * type.
 */
package classifieds.yalla.features.ad.postingv2.image

import common.model.Identifiable

data class UploadImageItem(
    val type: Int,
    val uploadImageInfo: UploadImageInfo? = null
) : Identifiable {

    override fun id(): Long {
        return (uploadImageInfo?.contentUri?.hashCode() ?: type).toLong()
    }
}

package classifieds.yalla.features.profile.my.business.edit.widgets

// Gallery items carry no content type.
object GalleryNoContentType : (Any?) -> Nothing? {
    /**
     * Always null, whatever the item, so no item is told apart by type.
     */
    override fun invoke(item: Any?): Nothing? = null
}

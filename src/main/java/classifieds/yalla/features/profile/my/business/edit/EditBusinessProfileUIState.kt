package classifieds.yalla.features.profile.my.business.edit

/**
 * Defaults describe an idle, empty form; scrollToPosition stays null until a position is set.
 */
data class EditBusinessProfileUIState(
    val isDialogLoading: Boolean = false,
    val isLoading: Boolean = false,
    val params: List<Parametrized<*>> = listOf(),
    val scrollToPosition: Int? = null,
    val galleryItems: List<GalleryImage> = listOf()
)

package classifieds.yalla.efficiency_presentation.ui.controller.profile

interface ProfileLoader {
    /**
     * The signed-in user's id.
     */
    suspend fun load(): Long
}

package classifieds.yalla.efficiency_presentation.ui.controller.profile

/** Maps the action buttons that come with a server response into the buttons the screen shows. */
interface ProfileItemsConsumer {
    suspend fun consume(list: List<*>?): Any?
}

/*
 * Click callback for a loyalty card that sends the card's position and the last item index to the
 * view model; the last index is the item count minus one, which is -1 for an empty list.
 */
package classifieds.yalla.features.wallet.loyalty

private class CardClick(
    private val controller: ClubController,
    private val index: Int,
    private val state: ClubState
) : Function0<Unit> {
    override operator fun invoke() {
        controller.viewModel.onItemClick(
            index,
            state.content.items.size - 1
        )
    }
}

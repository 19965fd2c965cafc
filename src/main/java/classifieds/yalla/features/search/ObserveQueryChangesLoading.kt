/*
 * Turns on the toolbar search progress bar for each incoming query by replacing the toolbar state
 * with a copy.
 */
package classifieds.yalla.features.search

internal class ObserveQueryChangesLoading(
  private val presenter: BaseSearchPresenter
) : suspend (String) -> Unit {

  override suspend fun invoke(query: String) {
    presenter.toolbarStateOf().value = presenter.toolbarStateOf().value.copy(searchProgressBar = true)
  }
}

/*
 * States differ in whether they keep a bundle. IdleViewState, Empty, ReloadRequest,
 * LoadingViewState and ErrorViewState always get a fresh empty bundle. Content, the two loaded
 * states and the wrapper carry the given bundle. LoadingState and ErrorState keep the previous
 * bundle, so items already shown survive while a page loads or fails.
 */
package pagination

/** State of a paged feed; every state carries the bundle loaded so far (empty when none). */
sealed class PaginationViewState(bundle: FavoritesPageRequest? = null) {
    /**
     * A null bundle also gives an empty one, so Content(null).paginationBundle.isEmpty is true and
     * its canLoadMore() is false.
     */
    open val paginationBundle: FavoritesPageRequest = bundle ?: FavoritesPageRequest()

    class IdleViewState : PaginationViewState()

    class Empty : PaginationViewState()

    class ReloadRequest : PaginationViewState()

    class Content(bundle: FavoritesPageRequest?) : PaginationViewState(bundle)

    class LoadedViewState(bundle: FavoritesPageRequest?) : PaginationViewState(bundle)

    class LoadedState(bundle: FavoritesPageRequest?) : PaginationViewState(bundle)

    class PaginationStateWrapperItem(bundle: FavoritesPageRequest?) : PaginationViewState(bundle)

    class LoadingViewState(val request: PageRequest? = null) : PaginationViewState()

    class LoadingState(prevBundle: FavoritesPageRequest?) : PaginationViewState(prevBundle)

    class ErrorState(prevBundle: FavoritesPageRequest?, val error: Throwable) : PaginationViewState(prevBundle)

    class ErrorViewState(val request: PageRequest?, val error: Throwable) : PaginationViewState()
}

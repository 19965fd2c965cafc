/*
 * Backs a profile feed search screen: typed text goes into a query flow that, while the view is
 * attached, is debounced into either saved search history (empty text) or fetched suggestions,
 * with a loading flag around each fetch. Picking an entry or submitting text saves that search,
 * closes the screen and returns the query as a result. bindBundle must run before attaching or
 * picking, since both read the lateinit bundle.
 */
package classifieds.yalla.features.profile.filter.search

import classifieds.yalla.features.profile.filter.models.SearchSuggestionHistoryVM
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import results.ResultHandler
import app.profilefeed.SearchQuerySuggestion

class ProfileFeedSearchViewModel(
    private val appRouter: AppRouter,
    private val profileFeedSearchOperations: ProfileFeedSearchOperations,
    private val screenResultHandler: ResultHandler
) : BaseViewModel() {

    /**
     * Set by bindBundle; param.query is the starting text, which suggestion fetching skips once.
     */
    private lateinit var bundle: ProfileFeedSearchBundle

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query
    /**
     * Holds either history entries or fetched suggestions, hence the element type Any.
     */
    private val _suggestions = MutableStateFlow(emptyList<Any>())
    val suggestions: StateFlow<List<Any>> = _suggestions

    fun onBackPressed() {
        appRouter.popScreen()
    }

    fun onSearchTextChanged(search: String) {
        _query.value = search
    }

    fun onSearchSubmitted() {
        val value = query.value
        // Typed text is wrapped as a suggestion with a filter built from it, so submitting follows
        // the same save-and-return path as a tap.
        onItemClick(SearchQuerySuggestion(value, FilterModel(value)))
    }

    fun bindBundle(bundle: ProfileFeedSearchBundle) {
        this.bundle = bundle
        // Prefilling with the starting text does not fetch suggestions, because onAttachView
        // filters out text equal to bundle.param.query.
        this._query.value = bundle.param.query
    }

    fun onItemClick(item: SearchSuggestionHistoryVM) {
        // The list is cleared at once, before the save completes.
        _suggestions.value = emptyList()
        viewScope.launch {
            profileFeedSearchOperations.saveSearch(item)
            submitSearch(item.title)
        }
    }

    fun onItemClick(item: SearchQuerySuggestion) {
        _suggestions.value = emptyList()
        viewScope.launch {
            profileFeedSearchOperations.saveSearch(item)
            // Unlike the history variant, the tapped title is also put into the query field.
            _query.tryEmit(item.title)
            submitSearch(item.title)
        }
    }

    fun clearSearch() {
        _suggestions.value = emptyList()
        // After the debounce, an empty query reloads the search history.
        _query.value = ""
    }

    override fun onAttachView() {
        super.onAttachView()
        viewScope.launch {
            // With starting text "car", "car" is skipped; typing "cars" fetches and then clears
            // the skip, so a later "car" fetches too.
            query
                .debounce(300)
                .onEach {
                    if (it.isEmpty()) {
                        _suggestions.value = profileFeedSearchOperations.getSearchHistory()
                    }
                }
                .filter { it.isNotEmpty() && it != bundle.param.query }
                .onEach { _loading.value = true }
                .map { profileFeedSearchOperations.getSuggestions(it) }
                .catch {
                    // catch ends the flow, so after a failure no further suggestions load until
                    // the view attaches again.
                    _loading.value = false
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                }.collect { suggestionJob ->
                    // The initial query is skipped only once, so clear it after the first result
                    if (this@ProfileFeedSearchViewModel.bundle.param.query.isNotEmpty()) {
                        this@ProfileFeedSearchViewModel.bundle =
                            this@ProfileFeedSearchViewModel.bundle.copy(param = this@ProfileFeedSearchViewModel.bundle.param.copy(query = ""))
                    }
                    _suggestions.value = suggestionJob
                    _loading.value = false
                }
        }
    }

    private fun submitSearch(query: String) {
        // The result keeps the bundle's other params and replaces only the query.
        appRouter.popScreen()
        screenResultHandler.sendResult(bundle.requestCode, ProfileFeedSearchResult(bundle.param.copy(query = query)))
    }
}

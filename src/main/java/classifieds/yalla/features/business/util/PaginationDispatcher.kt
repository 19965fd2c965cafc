/*
 * Loads a list page by page and publishes the merged, optionally filtered result through a
 * StateFlow. Each emission of the retry flow calls loadNext, which either restarts from page 1 or
 * loads the newest known page. pageStates records, per page number in insertion order, whether
 * that page loaded, which job is running it and the bundle needed to request it. A successful page
 * that reports more data registers the next page together with its bundle. items holds the merged
 * rows across pages and is exposed directly through itemList.
 */
package classifieds.yalla.features.business.util

import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaginationDispatcher(
    private val networkStorage: PagedLoader,
    private val reducer: ListMerger<Any?>,
    private val mapper: ListFilter<Any?>?,
    private val presenterScope: CoroutineScope,
    private val viewScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val pageSize: Int
) {

    private var items: MutableList<Any?> = ArrayList<Any?>()

    /**
     * Starts as a success with an empty list, so collectors get a value before any load runs.
     */
    private val mutableState: MutableStateFlow<BusinessResult> = MutableStateFlow(
        BusinessResult.Factory.success(emptyList())
    )

    val state: StateFlow<BusinessResult> = mutableState

    val itemList get() = items

    private val pageStates = LinkedHashMap<Int, PageState>()

    // A page can be loaded when it is known, not loaded yet and no job is attached to it.
    private val Int.canLoadPage: Boolean
        get() {
            val page = pageStates.getOrElse(this) { null } ?: return false
            return page.job == null && !page.pageLoaded
        }

    init {
        // Page 1 is registered at construction, so the first retry emission finds key 1 and
        // triggers a full load.
        initFirstPage()
    }

    fun setRetryFlow(flow: Flow<*>) {
        // Every emission starts one load attempt, and collection lasts as long as viewScope.
        viewScope.launch { flow.collect { loadNext() } }
    }

    private fun initFirstPage() {
        pageStates[1] = PageState(bundle = null)
    }

    // Restarts from the first page when it is the last known one, otherwise loads the last pending page.
    private fun loadNext() {
        // Keys keep insertion order, so the last key is the newest registered page. Once page 1
        // loads with more data, it is 2.
        val key = pageStates.keys.lastOrNull() ?: return
        when (key) {
            1 -> {
                // When page 1 is the last key, no later page is known. Any attached jobs are
                // therefore cancelled and items dropped before page 1 is requested again.
                reset()
                loadPage(key)
            }

            else -> {
                if (key.canLoadPage) {
                    loadPage(key)
                }
            }
        }
    }

    private fun loadPage(page: Int): Job {
        return presenterScope.launch(coroutineDispatchers.main()) {
            val bundle = pageStates[page]?.bundle
            val pageState = pageStates[page]
            if (pageState != null) {
                // The job is stored before the network call, so canLoadPage rejects further loads
                // of this page while it runs.
                pageStates[page] = pageState.copy(job = coroutineContext.job)
            } else {
                pageStates[page] = PageState(job = coroutineContext.job, bundle = bundle)
            }
            try {
                val result = withContext(coroutineDispatchers.io()) {
                    networkStorage.loadPage(page, pageSize, bundle)
                }
                withContext(coroutineDispatchers.main()) {
                    when (result) {
                        is LoadResult.Data -> {
                            // The merger receives the accumulated items plus the new page. Its
                            // result replaces items, so the next page merges against it.
                            val reduced = reducer.merge(items, result.pageData)
                            items.clear()
                            items.addAll(reduced)
                            // Without a mapper, the published list is the merged list itself.
                            val list = mapper?.filter(reduced, result.hasNextPage) ?: reduced
                            val state = pageStates[page]
                            if (state != null) {
                                pageStates[page] = state.copy(pageLoaded = true)
                            }

                            if (result.hasNextPage) {
                                // Registering page + 1 makes it the last key, so the next retry
                                // loads it with the bundle from this response.
                                pageStates[page + 1] = PageState(bundle = result.bundle)
                            }
                            mutableState.value = BusinessResult.Factory.success(list)
                        }

                        is LoadResult.Error -> {
                            val state = pageStates[page]
                            if (state != null) {
                                // Clearing the job lets a later retry load this page again.
                                pageStates[page] = state.copy(pageLoaded = false, job = null)
                            }
                            mutableState.value = BusinessResult.Factory.error(result.throwable)
                        }
                    }
                }

            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling a job, as reset does, is not
                // published as an error.
                throw e
            } catch (e: Exception) {
                mutableState.value = BusinessResult.Factory.error(e)
            }
        }
    }

    private fun reset() {
        // Cancels any jobs still attached to pages before the map is cleared.
        pageStates.values.forEach { it.job?.cancel() }
        pageStates.clear()
        items.clear()
        initFirstPage()
    }

    /**
     * bundle has no default, so every entry states explicitly what request data, if any, its page
     * needs.
     */
    private data class PageState(val pageLoaded: Boolean = false, val job: Job? = null, val bundle: Any?)
}

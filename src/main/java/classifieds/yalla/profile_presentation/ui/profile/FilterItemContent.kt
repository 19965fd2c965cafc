/*
 * Draws one row of a lazy list of FilterParam items. A FilterSearchParam becomes a ProfileSearch
 * bar, and any other FilterParam becomes a FilterParamWidgetFactory widget. The caller's changed
 * bitmask is widened into dirty, which decides between the H branch and drawing the row. Listener
 * objects are built from controller, connection or controller.viewModel. A new one is built only
 * when B returns true for an input or z yields Composer.a.a(), and it is then given to r.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.State
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import app.filter3.FilterParam
import app.filter3.FilterSearchParam
import widgets.FilterParamWidgetFactory
import classifieds.yalla.profile_presentation.ui.widget.ProfileSearch
import classifieds.yalla.profile_presentation.ui.widget.SwipeActionsNestedScrollState

class FilterItemContent(
    private val items: List<Any?>,
    private val controller: ProfileController,
    private val connection: SwipeActionsNestedScrollState,
    private val gridScrollState: LazyStaggeredGridState,
    private val popupDialogShowsDelegate: State,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 2 and 4 (mask 6) describe itemScope. When the caller left both clear, dirty gets 4
        // if composer.S(itemScope) is true, and 2 otherwise.
        if (changed and 6 == 0) dirty =
            changed or if (composer!!.S(itemScope)) 4 else 2
        // In the same way, bits 16 and 32 (mask 48) describe index and are set from
        // composer.c(index).
        if (changed and 48 == 0) dirty =
            dirty or if (composer!!.c(index)) 32 else 16
        // Mask 147 keeps bits 1, 2, 16 and 128. Example: with changed = 128 and S and c both
        // false, dirty = 128|2|16 = 146, so H is called when i() is true. With changed = 0 and S
        // true, dirty = 20 and 20 and 147 = 16, so the row is drawn.
        if (dirty and 147 == 146 && composer!!.i()) {
            composer!!.H()
        } else {
            // Both the start and the end of the trace check isTraceInProgress, so a section opened
            // here is also closed below.
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)",
                )
            }
            // Every item must be a FilterParam; any other value makes this cast throw
            // ClassCastException.
            val filterParam = items[index] as FilterParam
            // Each T call with an integer key is matched by a later M; this one is closed after
            // the if/else. Any edit must keep these pairs balanced in both branches.
            composer!!.T(206153350)
            if (filterParam is FilterSearchParam) {
                composer!!.T(206202515)
                val modifier = with(itemScope) { Modifier.animateItem() }
                val filterSearchParam = filterParam as FilterSearchParam
                composer!!.T(1115041421)
                // The non-short-circuit or means B runs for both controller and filterParam. The
                // query listener is therefore rebuilt whenever either call returns true.
                val queryChanged = composer!!.B(controller) or composer!!.B(
                    filterParam,
                )
                var queryRemembered = composer!!.z()
                if (queryChanged || (queryRemembered === Composer.a.a())) {
                    queryRemembered =
                        OnQueryChangeListener(
                            controller,
                            filterParam,
                        )
                    composer!!.r(queryRemembered)
                }
                val queryChangeListener = queryRemembered as OnQueryChangeListener
                composer!!.M()
                composer!!.T(1115038877)
                // The close listener depends only on connection, so connection alone feeds its
                // rebuild check.
                val closeChanged = composer!!.B(connection)
                var closeRemembered = composer!!.z()
                if (closeChanged || (closeRemembered === Composer.a.a())) {
                    closeRemembered =
                        OnCloseClickListener(
                            connection,
                        )
                    composer!!.r(closeRemembered)
                }
                val closeClickListener = closeRemembered as OnCloseClickListener
                composer!!.M()
                val scrollState = gridScrollState
                composer!!.T(1115044701)
                val clearChanged = composer!!.B(controller) or composer!!.B(
                    filterParam,
                )
                var clearRemembered = composer!!.z()
                if (clearChanged || (clearRemembered === Composer.a.a())) {
                    clearRemembered =
                        OnClearClickListener(
                            controller,
                            filterParam,
                        )
                    composer!!.r(clearRemembered)
                }
                val clearClickListener = clearRemembered as OnClearClickListener
                composer!!.M()
                ProfileSearch(
                    modifier,
                    filterSearchParam,
                    queryChangeListener,
                    closeClickListener,
                    scrollState,
                    clearClickListener,
                    composer!!,
                    LazyStaggeredGridState.x shl 12,
                    0,
                )
                composer!!.M()
            } else {
                composer!!.T(1115052144)
                val modifier = with(itemScope) { Modifier.animateItem() }
                // Both handlers depend only on controller.viewModel. They receive the FilterParam
                // when invoked, so filterParam is not part of their rebuild checks.
                val paramViewModel = controller.viewModel
                composer!!.T(1115057665)
                val paramChanged = composer!!.B(paramViewModel)
                var paramRemembered = composer!!.z()
                if (paramChanged || (paramRemembered === Composer.a.a())) {
                    paramRemembered = FilterParamClickHandler(paramViewModel)
                    composer!!.r(paramRemembered)
                }
                val paramClickHandler = paramRemembered as FilterParamClickHandler
                composer!!.M()
                val clearViewModel = controller.viewModel
                composer!!.T(1115060262)
                val clearParamChanged = composer!!.B(clearViewModel)
                var clearParamRemembered = composer!!.z()
                if (clearParamChanged || clearParamRemembered === Composer.a.a()) {
                    clearParamRemembered =
                        ClearFilterParamClickHandler(
                            clearViewModel,
                        )
                    composer!!.r(clearParamRemembered)
                }
                composer!!.M()
                // Clicks reach onAdClicked and clears reach onAdSelected through the two handlers.
                // Visibility comes from
                // ProfileController.isFilterVisible(popupDialogShowsDelegate).
                FilterParamWidgetFactory(
                    modifier,
                    filterParam,
                    paramClickHandler,
                    clearParamRemembered as ClearFilterParamClickHandler,
                    ProfileController.isFilterVisible(popupDialogShowsDelegate),
                    false,
                    composer!!,
                    0,
                    32,
                )
                composer!!.M()
            }
            composer!!.M()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

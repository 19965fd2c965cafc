package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.features.filter.models.ReloadAction
import models.ProfileEfficiencyState
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

/**
 * flatMapLatest transform for reload actions: loads the recommendation categories
 * and emits the resulting states into [collector].
 */
internal suspend fun ProfileEfficiencyPresenter.collectRecommendationsCategories(
    collector: FlowCollector<ProfileEfficiencyState>,
    action: ReloadAction
) {
    // Loaded when collection starts, after the loading state, and an
    // exception from this call is handled by the catch below.
    val categories = flow { emit(operations.getEfficiencyRecommendationsCategories()) }
    // Emits a loading state on start, then one state per loaded value through
    // RecommendationsMapFlow. onEmpty falls back to the current state when nothing was emitted.
    collector.emitAll(
        RecommendationsMapFlow(upstream = categories, presenter = this)
            .onStart { emit(reducer.reduceLoading(state)) }
            .catch { t ->
                RxErrorReporter.report(t, RxCrimeScene.factory.create())
                emit(reducer.reduceError(state, t))
            }
            .onEmpty { emit(state) }
    )
}

/** Error handler of the outer recommendation categories flow: only reports the error. */
internal val reportRecommendationsCategoriesError: suspend FlowCollector<ProfileEfficiencyState>.(Throwable) -> Unit =
    { t ->
        RxErrorReporter.report(t, RxCrimeScene.factory.create())
    }

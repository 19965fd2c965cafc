package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import models.StepsLoadConfig

class StepsFlatMapLatest(private val presenter: ProfileEfficiencyPresenter) {

    // Loads the steps of the category and emits the loading, loaded, error or unchanged state.
    suspend operator fun invoke(flowCollector: FlowCollector<Any>, stepsLoadConfig: StepsLoadConfig) {
        val id = stepsLoadConfig.category.id()
        val feedState = presenter.state.feedState
        // The steps are fetched inside the flow, after the loading state below is emitted.
        val steps = flowOf(Unit).map { presenter.operations.getEfficiencyRecommendationsSteps(id, feedState) }

        val flow = steps.map { presenter.reducer.reduceSteps(stepsLoadConfig, presenter.state, it) }

        // Emits the loading state first, then the reduced steps. An error raised inside this flow
        // is reported and replaced by the error state.
        val flow2 = flow
            .onStart { emit(presenter.reducer.reduceStepsLoading(stepsLoadConfig, presenter.state)) }
            .catch { e ->
                RxErrorReporter.report(e, RxCrimeScene.getCrimeScene())
                emit(presenter.reducer.reduceStepsError(stepsLoadConfig, presenter.state, e))
            }
            .onEmpty { emit(presenter.state) }


        // Each reducer reads presenter.state when its value is emitted, not when this call began.
        flowCollector.emitAll(flow2)
    }
}

/*
 * Turns events on the profile efficiency screen into new ProfileEfficiencyState values: a load
 * starting, data arriving, or a load failing. The events cover the analytics chart, the
 * recommendation categories and the recommendation steps. Each public method edits the list held
 * in state.items in place and returns a state copy carrying that same list. Recommendation methods
 * first remove every ContentState, LoadingItem and HeaderItem, then add their own, so a leftover
 * placeholder does not stay on screen. reduceFeedTrigger starts over with a list holding only the
 * chart. Most methods reset selectedList and allFeedStepsLoaded to null, so those values only
 * appear on the state that produced them.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.data.api.ex.NetworkException
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.features.profile.efficiency.models.ChartPeriod
import classifieds.yalla.features.profile.efficiency.models.ProfileMeasurementsParamVM
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.string as StringRes
import efficiencymodels.AnalyticsData
import efficiencymodels.CategoryItem
import efficiencymodels.ChartVM
import efficiencymodels.ContentState
import efficiencymodels.HeaderItem
import efficiencymodels.LoadingItem
import models.ProfileEfficiencyState
import efficiencymodels.RecommendationCategories
import efficiencymodels.StepItem
import efficiencymodels.StepsLoadConfig
import paging.FeedState
import org.threeten.bp.LocalDate

class ProfileEfficiencyReducer(resStorage: ResourceStorage) : BaseReducer(resStorage) {

	/**
	 * Builds the chart from the current parameters, keeping the period and date of any chart
	 * already in items so a rebuild does not lose what the user picked.
	 */
	private fun buildChartVM(state: ProfileEfficiencyState): ChartVM {
		val actualChart = state.items.find { it is ChartVM } as? ChartVM
		val selectedParam = state.params.find { it.isSelected }
		val title = resStorage.getString(StringRes.profile_analytics__select_metric)

		val paramsVM = ProfileMeasurementsParamVM(
				title = title,
				params = state.params,
				selectedParam = selectedParam,
				hint = title,
				isButtonEnabled = true
		)

		// With no chart in items yet, the chart opens on ChartPeriod.DAYS_30 ending today.
		val actualParam: ChartPeriod = actualChart?.param ?: ChartPeriod.DAYS_30
		val actualDate = actualChart?.date ?: LocalDate.now()
		val dataForParam = mapDate(actualParam, actualDate)

		val headerTitle = resStorage.analyticsTitle()
		val headerSubTitle = resStorage.analyticsSubtitle()

		return ChartVM(
				params = listOf(paramsVM),
				title = headerTitle,
				subtitle = headerSubTitle,
				chartData = dataForParam,
				param = actualParam,
				date = actualDate
		)
	}

	/**
	 * Marks the chart as failed and stops its spinner; the chart is found in items by id and
	 * replaced in place.
	 */
	fun onChartError(
			chartVM: ChartVM,
			state: ProfileEfficiencyState,
			e: Throwable
	): ProfileEfficiencyState {
		//chartVM is not null if we are here
		val oldList = state.items
		// Network failures take precedence: a NetworkException gives network error true and API
		// error false. Any other BaseApiException gives API error true. A different Throwable
		// leaves both flags false.
		val isNetError = e is NetworkException
		val isError = !isNetError && e is BaseApiException
		val updatedChart = chartVM.copy(
				isRefreshing = false,
				isNetworkError = isNetError,
				isApiError = isError,
		)
		val index = oldList.indexOfFirst { it is ChartVM && it.id == chartVM.id }
		oldList[index] = updatedChart
		return state.copy(
				items = oldList,
				noSelection = false,
				selectedList = null,
				allFeedStepsLoaded = null
		)
	}

	/**
	 * Sets the chart's spinner state and clears both error flags, so starting a retry hides the
	 * previous error.
	 */
	fun setChartRefreshing(
			chartVM: ChartVM, state: ProfileEfficiencyState, isRefreshing: Boolean
	): ProfileEfficiencyState {
		//chartVM is not null if we are here
		val oldList = state.items
		val updatedChart = chartVM.copy(
				isRefreshing = isRefreshing,
				isNetworkError = false,
				isApiError = false,
		)
		val index = oldList.indexOfFirst { it is ChartVM && it.id == chartVM.id }
		oldList[index] = updatedChart
		return state.copy(
				items = oldList,
				noSelection = false,
				selectedList = null,
				allFeedStepsLoaded = null
		)
	}

	/**
	 * Stores loaded analytics on the chart, stopping the spinner and clearing errors in one step.
	 */
	fun setChartAnalytics(
			analyticsData: AnalyticsData, chartVM: ChartVM, state: ProfileEfficiencyState
	): ProfileEfficiencyState {
		//chartVM is not null if we are here
		val oldList = state.items
		val updatedChart = chartVM.copy(
				analyticsData = analyticsData,
				isRefreshing = false,
				isNetworkError = false,
				isApiError = false,
		)
		val index = oldList.indexOfFirst { it is ChartVM && it.id == chartVM.id }
		oldList[index] = updatedChart
		return state.copy(
				items = oldList,
				noSelection = false,
				selectedList = null,
				allFeedStepsLoaded = null
		)
	}

	/**
	 * Unlike the chart methods, this writes the error flags on the screen state itself and stops
	 * the screen-level reload.
	 */
	fun onRecommendationsError(state: ProfileEfficiencyState, e: Throwable): ProfileEfficiencyState {
		val isNetError = e is NetworkException
		val isError = !isNetError && e is BaseApiException

		return state.copy(
				isReloading = false,
				isNetworkError = isNetError,
				isApiError = isError,
				noSelection = false,
				selectedList = null,
				allFeedStepsLoaded = null
		)
	}

	fun onReload(state: ProfileEfficiencyState, triggerByParam: FeedItem): ProfileEfficiencyState {
		// Only a ReloadAction turns the reload indicator on; any other trigger keeps the current
		// value.
		val isRefreshing = if (triggerByParam is ReloadAction) true else state.isReloading
		return state.copy(
				isReloading = isRefreshing,
				isNetworkError = false,
				isApiError = false,
				noSelection = false,
				selectedList = null,
				allFeedStepsLoaded = null
		)
	}

	fun mapRecommendationsCategoriesErrorState(
			state: ProfileEfficiencyState, e: Throwable
	): ProfileEfficiencyState {
		val newItems = state.items
		// Clears the placeholder slot so the error ContentState is the only placeholder left.
		newItems.removeIf { it is ContentState || it is LoadingItem || it is HeaderItem }
		newItems.add(ContentState(
				hasRecommendations = false,
				isError = true,
				noSelectedItem = true,
		))

		return state.copy(
				items = newItems,
				noSelection = false,
				selectedList = null,
				allFeedStepsLoaded = null
		)
	}

	/**
	 * Shows a single LoadingItem in place of any earlier placeholder while categories load.
	 */
	fun mapRecommendationsCategoriesLoadingState(state: ProfileEfficiencyState): ProfileEfficiencyState {
		val newItems = state.items
		newItems.removeIf { it is ContentState || it is LoadingItem || it is HeaderItem }
		newItems.add(LoadingItem())

		return state.copy(
				items = newItems,
				noSelection = false,
				selectedList = null,
				allFeedStepsLoaded = null
		)
	}

	fun mapRecommendationsCategoriesToUiModel(
			recommendationCategories: RecommendationCategories,
			state: ProfileEfficiencyState
	): ProfileEfficiencyState {
		val newItems = state.items
		newItems.removeIf { it is ContentState || it is LoadingItem || it is HeaderItem }

		// The selection is read from the categories block already in items, before the new one is
		// added. noSelection is true when that block had no selected CategoryItem, or when there
		// was no block.
		val mutableItem = newItems.find { it is RecommendationCategories } as? RecommendationCategories
		val actualSelectedListItem = mutableItem?.categories?.find { it is CategoryItem && it.isSelected } as? CategoryItem
		val selectedItem = recommendationCategories.categories.find { it is CategoryItem && it.isSelected } as? CategoryItem

		newItems.add(recommendationCategories)
		// An empty category list still adds the block and also shows a ContentState with
		// hasRecommendations true.
		if (recommendationCategories.categories.isEmpty()) {
			newItems.add(ContentState(
					hasRecommendations = true,
					isError = false
			))
		}

		return state.copy(
				items = newItems,
				selectedItem = selectedItem,
				noSelection = actualSelectedListItem == null,
				selectedList = null,
				allFeedStepsLoaded = null
		)
	}

	/**
	 * Keeps the selected item from the load config even on failure, so the selection survives the
	 * error.
	 */
	fun mapRecommendationsStepsErrorState(
			stepsLoadConfig: StepsLoadConfig, state: ProfileEfficiencyState, e: Throwable
	): ProfileEfficiencyState {
		val newItems = state.items
		newItems.removeIf { it is ContentState || it is LoadingItem || it is HeaderItem }
		newItems.add(ContentState(
				hasRecommendations = false,
				isError = true,
				isEmpty = true,
		))

		return state.copy(
				items = newItems,
				noSelection = false,
				selectedItem = stepsLoadConfig.selectedItem,
				selectedList = null,
				allFeedStepsLoaded = null
		)
	}

	fun mapRecommendationsStepsLoadingState(
			stepsLoadConfig: StepsLoadConfig, state: ProfileEfficiencyState
	): ProfileEfficiencyState {
		val newItems = state.items
		// For a pagination load, existing StepItems are removed too, so the new page replaces the
		// old steps rather than adding to them.
		newItems.removeIf { it is ContentState || it is LoadingItem || it is HeaderItem || (stepsLoadConfig.isPagination && it is StepItem) }
		newItems.add(LoadingItem())

		return state.copy(
				items = newItems,
				noSelection = false,
				selectedItem = stepsLoadConfig.selectedItem,
				selectedList = null,
				allFeedStepsLoaded = null
		)
	}

	fun mapRecommendationsStepsToUiModel(
			stepsLoadConfig: StepsLoadConfig,
			recommendationSteps: FeedState,
			state: ProfileEfficiencyState
	): ProfileEfficiencyState {
		val newItems = state.items
		newItems.removeIf { it is ContentState || it is LoadingItem || it is HeaderItem }

		if (recommendationSteps.items.isNotEmpty()) {
			newItems.addAll(recommendationSteps.items)
			// A header is added after the steps only when more pages remain and the meta title is
			// neither null nor empty. A last page, or a missing title, adds no header.
			if (!recommendationSteps.isLastPage) {
				val meta = recommendationSteps.meta
				val header = meta?.title
				val subtitle = recommendationSteps.meta?.subtitle
				if (!header.isNullOrEmpty()) {
					newItems.add(HeaderItem(
							subTitle = subtitle,
							title = header
					))
				}
			}
		} else {
			// No steps returned shows a ContentState with hasRecommendations true instead.
			newItems.add(ContentState(
					hasRecommendations = true,
					isError = false,
			))
		}

		// This is the only method that sets allFeedStepsLoaded to a value; it passes the received
		// page on to the state.
		return state.copy(
				items = newItems,
				noSelection = false,
				selectedItem = stepsLoadConfig.selectedItem,
				selectedList = null,
				allFeedStepsLoaded = recommendationSteps
		)
	}

	/**
	 * Replaces the whole item list with one freshly built chart, dropping categories, steps and
	 * placeholders. A ReloadAction also ends the reload indicator.
	 */
	fun reduceFeedTrigger(
			state: ProfileEfficiencyState, triggerByParam: FeedItem
	): ProfileEfficiencyState {
		val mutableList = mutableListOf<FeedItem>()

		//search for an actual analytics
		val chartVM = state.items.find { it is ChartVM } as? ChartVM

		// build analytics vm
		val newChartVM = buildChartVM(state)
		mutableList.add(newChartVM)

		// This is read before the new list is installed. selectedList is set to the new chart only
		// on a first load, when items were empty and held no chart.
		val isEmptyList = state.items.isEmpty()

		return state.copy(
				items = mutableList,
				isReloading = if (triggerByParam is ReloadAction) false else state.isReloading,
				noSelection = false,
				selectedList = if (isEmptyList && chartVM == null) newChartVM else null,
				allFeedStepsLoaded = null,
		)
	}

}

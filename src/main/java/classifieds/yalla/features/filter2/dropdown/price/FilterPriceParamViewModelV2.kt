/*
 * Backs a price filter dropdown: the selected dropdown item and a price label are held here as
 * state flows, and the from/to values are handled through the delegated FromToValueDelegate.
 * setBundle must run before onCreate or any other method that reads the bundle, because bundle is
 * lateinit. onCreate seeds all state from the bundle's param. From then on, every edit schedules a
 * debounced counter fetch that merges the current selection and bounds into the bundle's filter
 * request. submitResult builds the same param, delivers it under the bundle's request code and
 * navigates back.
 */
package classifieds.yalla.features.filter2.dropdown.price

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.filter.FilterMapper2
import classifieds.yalla.features.filter2.delegate.ApplyButtonDelegate
import classifieds.yalla.features.filter2.delegate.FromToValueDelegate
import classifieds.yalla.features.filter2.delegate.MaxMinPlaceholderDelegate
import classifieds.yalla.features.search.params.price.FeedPriceParamBundle
import classifieds.yalla.features.search.params.price.FeedPriceParamResult
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.TabMenuRouter
import filtermodel.FilterDropdownItem
import filtermodel.PriceFilterParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mappers.FeedPriceParamMapper
import results.ResultHandler

/**
 * Implements the three delegate interfaces by forwarding their members to the injected instances.
 */
public class FilterPriceParamViewModelV2(
  private val resultHandler: ResultHandler,
  private val tabMenuRouter: TabMenuRouter,
  private final val filterApplyButtonDelegate: ApplyButtonDelegate,
  private final val filterMaxMinPlaceholderDelegate: MaxMinPlaceholderDelegate,
  private final val filterFromToValueDelegate: FromToValueDelegate
) : BasePresenter<ViewMarker>(), ApplyButtonDelegate by filterApplyButtonDelegate,
    MaxMinPlaceholderDelegate by filterMaxMinPlaceholderDelegate,
    FromToValueDelegate by filterFromToValueDelegate {
  private lateinit var bundle: FeedPriceParamBundle

  private val selectedParamFlow: MutableStateFlow<FilterDropdownItem?> = MutableStateFlow<FilterDropdownItem?>(null)

  public val selectedParamState: StateFlow<FilterDropdownItem?>
    get() = this.selectedParamFlow

  private val priceFlow: MutableStateFlow<String> = MutableStateFlow("")

  public val priceState: StateFlow<String>
    get() = this.priceFlow

  /**
   * Holds the pending debounced fetch so that the next change can cancel it.
   */
  private var counterJob: Job? = null

  /**
   * Starts from the bundle's param mapped to a model, then overwrites the selection and bounds
   * with current state; text that is not a number, such as "12a" or "", becomes null.
   */
  private fun buildParam(): PriceFilterParam {
    val model = FeedPriceParamMapper.toModel(bundle.param);
    return model.copy(selectedItem = selectedParamState.value,
        minPrice = fromPriceState.value.toLongOrNull(),
        maxPrice = toPriceState.value.toLongOrNull());
  }


  private suspend fun fetchCounter() {
    val buildParam = buildParam();
    val toRequest = FilterMapper2.toRequest(bundle.filter);
    // Currency falls back to the default item's label when nothing is selected; if both are null,
    // the request carries no currency.
    val requestWithPrice = toRequest.copy(
        currency = buildParam.selectedItem?.label ?: buildParam.defaultItem?.label,
        minPrice = buildParam.minPrice, maxPrice = buildParam.maxPrice);
    loadCounter(buildParam, requestWithPrice) { result ->
      // Take over the placeholders of the "price" param from the counter response
      val filterParam = result.params.firstOrNull { it.key == "price" };
      if (filterParam != null) {
        this@FilterPriceParamViewModelV2.applyParam(filterParam);
      }
    };
  }

  public fun setSelectedParam(param: FilterDropdownItem) {
    selectedParamFlow.value = param;
    scheduleCounterUpdate();
  }

  public fun setFromPrice(price: String) {
    setFromValue(price);
    scheduleCounterUpdate();
  }

  public fun setToPrice(price: String) {
    setToValue(price);
    scheduleCounterUpdate();
  }

  public fun setBundle(bundle: FeedPriceParamBundle) {
    this.bundle = bundle;
  }

  /**
   * Uses current state directly, so a pending counter job is neither awaited nor needed.
   */
  public fun submitResult() {
    val resultHandler = this.resultHandler;
    val requestCode = bundle.requestCode;
    val info = FeedPriceParamResult(FeedPriceParamMapper.toResult(buildParam()));
    resultHandler.deliver(requestCode, info);
    tabMenuRouter.goBack();
  }

  public override fun onCreate() {
    super<BasePresenter>.onCreate();
    // The label starts as the bundle param's name.
    priceFlow.value = bundle.param.name;
    val model = FeedPriceParamMapper.toModel(bundle.param);
    // Falls back to the default item when no item was selected before.
    selectedParamFlow.value = if (model.selectedItem == null) model.defaultItem else model.selectedItem;
    val minPrice = model.minPrice;
    // Null bounds become empty strings, so minPrice 500 with maxPrice null gives "500" and "".
    var minString = if (minPrice == null) null else minPrice.toString();
    if (minString == null) {
      minString = "";
    }
    val maxPrice = model.maxPrice;
    var maxValue = if (maxPrice == null) "" else maxPrice.toString()

    filterFromToValueDelegate.setFromAndTo(minString, maxValue)

    // The first fetch also waits out the 700 ms debounce.
    scheduleCounterUpdate()
  }

  // Debounces counter reloads: a pending reload is cancelled by the next change
  private fun scheduleCounterUpdate() {
    counterJob?.cancel()
    counterJob = presenterScope.launch {
      // Three keystrokes 200 ms apart cancel the first two jobs during this delay, so only one
      // fetch runs, 700 ms after the last keystroke.
      delay(700)
      fetchCounter()
    }
  }

  /**
   * Clears the typed values but keeps the placeholders.
   */
  fun clearValuesAndUpdate() {
    filterFromToValueDelegate.clearValues()
    scheduleCounterUpdate()
  }

  /**
   * Clears both placeholders and values; the refetch may then restore placeholders through
   * applyParam.
   */
  fun resetAndUpdate() {
    filterFromToValueDelegate.clearPlaceholders()
    filterFromToValueDelegate.clearValues()
    scheduleCounterUpdate()
  }

  /**
   * Keeps the typed values and drops only the placeholders.
   */
  fun clearPlaceholdersAndUpdate() {
    filterFromToValueDelegate.clearPlaceholders()
    scheduleCounterUpdate()
  }
}

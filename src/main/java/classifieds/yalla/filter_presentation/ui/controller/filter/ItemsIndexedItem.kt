/*
 * Renders one row of the filter's lazy list by dispatching on the concrete type of the parameter
 * at the given index to the matching controller method. Each row gets an animateItem modifier
 * built from the lazy item scope. The keyboard controller, focus manager and focus requester held
 * by the instance are passed only to the row kinds that take them. A parameter of any type not
 * listed renders nothing.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.filter3.FilterCategoryParam
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterFromToInputParam
import app.filter3.FilterInputParam
import app.filter3.FilterLocationParam
import app.filter3.FilterMultiChoiceParam
import app.filter3.FilterParam
import app.filter3.FilterPriceParam
import app.filter3.FilterSearchParam
import app.filter3.FilterSingleChoiceParam
import app.filter3.FilterSortByParam

class ItemsIndexedItem(
  private val items: List<FilterParam>,
  private val controller: FilterController,
  private val keyboardController: SoftwareKeyboardController?,
  private val focusManager: FocusManager,
  private val focusRequester: FocusRequester
) {

  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    // index comes from the lazy list and must lie within items, otherwise the list lookup throws.
    val item = items[index]
    // animateItem is a LazyItemScope extension, so the scope supplied by the list is brought into
    // context to build the modifier.
    val modifier = with(scope) { Modifier.animateItem() }

    // Branches are checked in order, so if one listed type extends another, the parameter goes to
    // whichever branch comes first.
    when (item) {
      is FilterSearchParam -> {
        controller.searchParamItem(
          modifier = modifier,
          filterParam = item,
          keyboardController = keyboardController
        )
      }
      is FilterCategoryParam -> {
        controller.categoryParamItem(
          modifier = modifier,
          filterParam = item,
          keyboardController = keyboardController
        )
      }
      is FilterLocationParam -> {
        controller.locationParamItem(
          modifier = modifier,
          filterParam = item
        )
      }
      is FilterPriceParam -> {
        controller.priceParamItem(
          modifier = modifier,
          filterParam = item,
          focusManager = focusManager,
          focusRequester = focusRequester
        )
      }
      is FilterSingleChoiceParam -> {
        // sendAnalyticsEvent runs during composition with the item's id, so it runs again on each
        // recomposition of this row; only single and multi choice rows call it.
        controller.sendAnalyticsEvent(item.id, item)
        controller.singleChoiceParamItem(
          modifier = modifier,
          filterParam = item
        )
      }
      is FilterMultiChoiceParam -> {
        controller.sendAnalyticsEvent(item.id, item)
        controller.multiChoiceParamItem(
          modifier = modifier,
          filterParam = item
        )
      }
      is FilterFromToInputParam -> {
        controller.fromToInputParamItem(
          modifier = modifier,
          filterParam = item,
          focusManager = focusManager,
          focusRequester = focusRequester
        )
      }
      is FilterDropdownFromToParam -> {
        controller.dropdownFromToParamItem(
          modifier = modifier,
          filterParam = item,
          keyboardController = keyboardController
        )
      }
      is FilterDropdownSingleChoiceParam -> {
        controller.dropdownSingleChoiceParamItem(
          modifier = modifier,
          filterParam = item,
          keyboardController = keyboardController,
        )
      }
      is FilterDropdownMultiChoiceParam -> {
        // Dropdown multi choice rows, and input rows below, are called without the animateItem
        // modifier.
        controller.dropdownMultiChoiceParamItem(
          filterParam = item,
          keyboardController = keyboardController,
        )
      }
      is FilterInputParam -> {
        controller.inputParamItem(
          filterParam = item,
          focusManager = focusManager,
          focusRequester = focusRequester
        )
      }
      is FilterSortByParam -> {
        controller.sortByParamItem(
          modifier = modifier,
          filterParam = item,
        )
      }
      else -> Unit
    }
  }
}

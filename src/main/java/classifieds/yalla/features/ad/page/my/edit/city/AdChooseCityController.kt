/*
 * Shows a searchable city picker built with Compose inside a controller, and takes all of its
 * display state from the presenter's uiState flow. Search edits, back navigation, clear clicks and
 * city taps go back to the presenter as calls. setupPresenter gives the presenter the bundle.
 * After that, each new uiState value redraws the screen from the search query, the filtered city
 * list and two loading flags.
 */
package classifieds.yalla.features.ad.page.my.edit.city

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.ad.page.my.edit.city.models.CityVM
import classifieds.yalla.features.ad.page.my.edit.city.models.NothingFoundVM
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.NothingFoundUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.RadioButtonUI
import classifieds.yalla.shared.compose.widgets.SearchAppBar
import classifieds.yalla.shared.conductor.MvpControllerCompose
import classifieds.yalla.shared.conductor.ViewMarker
import common.model.Identifiable
import blocks.BlockList
import classifieds.yalla.shared.compose.theme.AppTheme

class AdChooseCityController(
    private val bundle: AdChooseCityBundle,
    presenter: AdChooseCityPresenter
) : MvpControllerCompose<AdChooseCityPresenter>(presenter, bundle), ViewMarker {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                // collectAsState recomposes the screen on every new uiState value, so the search
                // results and selection marks change without any manual refresh.
                val state by presenter.uiState.collectAsState()
                Scaffold(modifier = Modifier.statusBarsPadding(), backgroundColor = MaterialTheme.colors.background,
                topBar = {
                    SearchAppBar(
                        query = state.searchQuery,
                        onNavigate = { presenter.onBackPressed() },
                        onValueChange = { presenter.onSearchTextChanged(it) },
                        onClearButtonClick = { presenter.onClearButtonClick() }
                    )
                }) { paddingValues ->
                    loadingUI(isLoading = state.isLoading)
                    // The list is shown only when isLoading is false, so it fades out while
                    // loading and fades back in afterwards; for example, isLoading true gives
                    // isVisible false.
                    ContentUI(paddingValues, state.searchFilteredCities, state.isLoading.not())
                    // The dialog is drawn after the content so it sits on top of the list, and it
                    // depends only on isDialogLoading, not on isLoading.
                    if (state.isDialogLoading) {
                        progressDialog()
                    }
                }
            }
        }
    }

    override fun setupPresenter() {
        // Handing over the bundle here gives the presenter its screen arguments before it produces
        // state for this view.
        presenter.setBundle(bundle)
    }

    @Composable
    fun ContentUI(paddingValues: PaddingValues, list: BlockList, isVisible: Boolean) {
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Only the bottom inset of the Scaffold padding is applied, and imePadding is added so
            // the end of the list stays above the soft keyboard.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .imePadding()
                    .padding(bottom = paddingValues.calculateBottomPadding())) {
                LazyColumn {
                    // The when has no else branch, so an item that is neither CityVM nor
                    // NothingFoundVM draws nothing.
                    items(list.items) { item ->
                        when (item) {
                            is CityVM -> {
                                // The radio mark comes only from item.selected, so a tap changes
                                // it only after the presenter emits new state with that city
                                // selected.
                                RadioButtonUI(name = item.name, selected = item.selected, onClick = { presenter.onCityClick(item) })
                            }
                            is NothingFoundVM -> {
                                NothingFoundUI()
                            }
                        }
                    }
                }
            }
        }
    }
}

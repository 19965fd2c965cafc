/*
 * Renders a country picker screen in Compose and drives it entirely from state flows on the view
 * model. The top bar's back arrow follows initialFlow, isLoading switches between a loading
 * indicator and the list, and savingFlow overlays a progress dialog. Each row's click is sent back
 * to the view model, and the selection shown comes from the isSelected flag in the countries list.
 * The view model gets the bundle in setupViewModel, after the base setup.
 */
package classifieds.yalla.features.settings.location.country

import android.os.Bundle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import app.resources2.ColorIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.HeaderTitle
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController

internal class SelectCountryController(
    private val viewModel: SelectCountryViewModel,
    private val bundle: SelectCountryBundle) : ViewModelController(bundle, viewModel) {

    /**
     * The same bundle goes to the base controller through the constructor and to the view model in
     * setupViewModel.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        view.setContent {
            AppTheme {
                setSystemUiDefault()
                val backgroundColor = colorResource(ColorIds.themed_controller_background)
                Scaffold(
                    // window-insets padding
                    modifier = Modifier.safeDrawingPadding(),
                    topBar = {
                        val stateInitial = viewModel.initialFlow.collectAsState()
                        TopAppBar(
                            title = stringResource(StringResources.country),
                            navigationIconVisible = stateInitial.value,
                            onNavigate = viewModel::onBackPressed
                        )
                    },
                    backgroundColor = backgroundColor,
                ) {
                    val stateLoading = viewModel.isLoading.collectAsState()
                    val countries = viewModel.countries.collectAsState()
                    // loadingUI and ContentUI take the same isLoading value, so exactly one of
                    // them is shown at a time, with the list fading in once loading ends.
                    loadingUI(stateLoading.value)
                    ContentUI(paddingValues = it, list = countries.value, stateLoading.value.not())
                    // This is placed after the content so the dialog draws on top of the list
                    // while a save runs.
                    if (viewModel.savingFlow.collectAsState().value)
                        progressDialog()
                }
            }
        }
    }

    @Composable
    fun ContentUI(paddingValues: PaddingValues, list: List<CountryVM>, visible: Boolean) {
        AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
            Column(
                // window-insets padding
                modifier = Modifier.navigationBarsPadding().padding(bottom = paddingValues.calculateBottomPadding())
            ) {
                HeaderTitle(text = stringResource(StringResources.choose_country))
                LazyColumn {
                    // No key is given, so rows are identified by their position in the list.
                    items(list) { item ->
                        SubTitledRadioButtonUI(
                            name = item.name,
                            subTitle = item.countryInfo,
                            isSelected = item.isSelected,
                            onClick = { viewModel.onCountryClicked(item) }
                        )
                    }
                }
            }
        }
    }

    override fun setupViewModel() {
        // The base setup runs first, and then the view model receives the bundle.
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}

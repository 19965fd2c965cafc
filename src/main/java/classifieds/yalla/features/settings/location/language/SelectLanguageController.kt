/*
 * Shows a Compose screen that lists locales as radio buttons, reading isLoading, languages and
 * blocking as state from SelectLanguageViewModel. A tap on a row sends that LocaleModel to
 * viewModel.onLanguagePicked. Back presses from the top bar and from the host both go to
 * viewModel.onBackPressed. setupViewModel passes the bundle to the view model once the base setup
 * has run.
 */
package classifieds.yalla.features.settings.location.language

import android.os.Bundle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import locale.LocaleModel
import app.resources2.ColorIds
import app.resources4.StringResources as StringIds
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme
import classifieds.yalla.shared.compose.widgets.HeaderTitle
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.RadioButtonUI
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController

class SelectLanguageController(
    private val viewModel: SelectLanguageViewModel,
    private val bundle: SelectLanguageBundle,
) : ViewModelController(bundle, viewModel) {

    /**
     * The header and list are drawn only while isContent is true, fading in and out. Each row's
     * checked state comes straight from LocaleModel.isSelected, so the view model controls which
     * row is marked.
     */
    @Composable
    fun ContentUI(
        paddingValues: PaddingValues,
        list: List<LocaleModel>,
        isContent: Boolean,
    ) {
        AnimatedVisibility(
            visible = isContent,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column(
                // Window insets padding, plus the scaffold's padding at the bottom
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(bottom = paddingValues.calculateBottomPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HeaderTitle(
                    text = stringResource(StringIds.choose_language)
                )
                LazyColumn {
                    // The click lambda is remembered per controller and language, so a
                    // recomposition with the same item reuses the same callback. The lambda
                    // ignores its own argument and passes the LocaleModel captured here.
                    items(list) { language ->
                        RadioButtonUI(
                            name = language.name,
                            selected = language.isSelected,
                            onClick = remember(this@SelectLanguageController, language) { { _ -> viewModel.onLanguagePicked(language) } },
                            dividerColor = colorResource(ColorIds.themed_divider_color_v2),
                            textColor = colorResource(ColorIds.primary_text)
                        )
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, savedBundle: Bundle?) {
        view.setContent {
            AppTheme {
                setSystemUiDefault()
                Scaffold(
                    // Window insets padding
                    modifier = Modifier.safeDrawingPadding(),
                    backgroundColor = colorResource(ColorIds.themed_controller_background),
                    topBar = {
                        topAppBar(
                            title = stringResource(StringIds.lang),
                            onBackPressed = { viewModel.onBackPressed() }
                        )
                    }
                ) { innerPadding ->
                    val isLoading by viewModel.isLoading.collectAsState()
                    // Every flow is collected inside the Scaffold content, so any change to one of
                    // them recomposes this block.
                    val languages by viewModel.languages.collectAsState()
                    loadingUI(isLoading)
                    // The content is passed !isLoading, so the loading indicator and the list
                    // replace each other instead of showing at once. For example, isLoading = true
                    // gives loadingUI(true) with the list hidden.
                    ContentUI(innerPadding, languages, !isLoading)
                    // The blocking flow is separate from isLoading, so the progress dialog can
                    // appear over the visible list.
                    val isBlocking by viewModel.blocking.collectAsState()
                    if (isBlocking) progressDialog()
                }
            }
        }
    }

    /**
     * super.setupViewModel runs first, and only then does the view model receive the bundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /**
     * The Boolean from the view model is returned unchanged and tells the host whether the back
     * press was handled.
     */
    override fun onBackPressed(): Boolean = viewModel.onBackPressed()
}

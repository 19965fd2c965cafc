/*
 * Shows the resume-creation prompt in Compose: a top bar with a back arrow, and an empty-state
 * panel whose action button starts resume creation. Both clicks go to the view model, which also
 * handles the system back press, so the controller holds no navigation logic of its own. The
 * bundle reaches the view model in setupViewModel, after the base setup has run.
 */
package classifieds.yalla.features.cv.create

import android.os.Bundle
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme
import classifieds.yalla.shared.compose.widgets.EmptyViewUINew
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController

class CreateCVController(
  private val bundle: CreateCVBundle,
  private val viewModel: CreateCVViewModel,
) : ViewModelController(bundle, viewModel) {

  override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
    view.setContent {
      AppTheme {
        setSystemUiDefault()
        val bgColor = colorResource(com.lalafo.R.color.themed_controller_background)
        // The status and navigation bar insets are applied on the Scaffold itself, so the content
        // below uses only the bottom part of innerPadding.
        Scaffold(
          // two window-insets paddings from the foundation layout library
          modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
          topBar = {
            topAppBar(
              navigationIcon = painterResource(com.lalafo.R.drawable.ic_arrow_back),
              title = stringResource(com.lalafo.R.string.cv_create_resume),
              onNavigationClick = viewModel::onBackPressed,
            )
          },
          backgroundColor = bgColor,
        ) { innerPadding ->
          EmptyViewUINew(
            modifier = Modifier.padding(bottom = innerPadding.calculateBottomPadding()),
            icon = painterResource(com.lalafo.R.drawable.ic_create_cv),
            title = stringResource(com.lalafo.R.string.cv_apply_job_long),
            message = stringResource(com.lalafo.R.string.cv_create_description),
            showActionButton = true,
            onActionClick = viewModel::onCreateCVClicked,
            actionButtonText = stringResource(com.lalafo.R.string.cv_create_resume),
          )
        }
      }
    }
  }

  override fun setupViewModel() {
    super.setupViewModel()
    // This must run before any click reaches the view model, because onCreateCVClicked reads its
    // lateinit bundle.
    viewModel.setBundle(bundle)
  }

  /**
   * Delegates to the view model, which exits the router and always reports the press as handled.
   */
  override fun onBackPressed(): Boolean = viewModel.onBackPressed()
}

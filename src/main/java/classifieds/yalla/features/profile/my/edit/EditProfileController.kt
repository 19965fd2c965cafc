/*
 * Builds the basic-info profile edit screen in Jetpack Compose, with everything drawn from the
 * presenter's `uiState`. `onCreateView` sets up the theme, system UI and a scaffold with a
 * back-navigating top bar. It then collects `uiState` and passes each emitted state to
 * `ContentUI`, with a loading overlay on top. `ContentUI` turns the ordered `params.items` list
 * into one widget per item type. Every user action (avatar edit, text input, back, save) goes
 * straight to the presenter, and the screen only changes when the presenter emits a new state.
 */
package classifieds.yalla.features.profile.my.edit

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.blocks.DividerVM
import app.blocks.TitleVM
import business.gallery.edit.EditProfileAvatar
import com.lalafo.R
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.profile.my.business.edit.widgets.EditProfileAvatarUI
import classifieds.yalla.features.profile.my.business.edit.widgets.ParamTitleUI
import classifieds.yalla.features.profile.my.edit_v2.models.ImageCardVM
import classifieds.yalla.features.profile.my.edit_v2.widget.ExampleProfileUI
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.SetSystemUiWithSubmitPanel
import classifieds.yalla.shared.compose.widgets.InputText
import classifieds.yalla.shared.compose.widgets.InputTextArea
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.submitButton
import classifieds.yalla.shared.conductor.MvpControllerCompose
import classifieds.yalla.shared.conductor.TabMenuHidingListener
import androidx.compose.material.Divider

/**
 * Screen controller whose view is a `ComposeView`. It holds no UI state of its own, and all
 * decisions go through the presenter passed to the base class.
 */
class EditProfileController2(
    presenter: EditProfilePresenter
) : MvpControllerCompose<EditProfilePresenter>(presenter), EditProfileView {

    /**
     * Registered once at construction, so the listener is attached before the controller's first
     * lifecycle event.
     */
    init {
        this.addLifecycleListener(TabMenuHidingListener())
    }

    override fun onCreateView(
        view: ComposeView,
        savedViewState: Bundle?
    ) {
        // Replaces the whole composition tree of the supplied view. The same setup runs each time
        // the controller creates its view.
        view.setContent {
            AppTheme {
                SetSystemUiWithSubmitPanel()

                Scaffold(
                    modifier = Modifier
                        .systemBarsPadding(),
                    topBar = {
                        val keyboardController = LocalSoftwareKeyboardController.current
                        TopAppBar(
                            title = stringResource(id = R.string.edit_profile_basic_info),
                            onNavigate = {
                                keyboardController?.hide()
                                presenter.onBackPressed()
                            }
                        )
                    }
                ) { paddingValues ->
                    val uiState by presenter.uiState.collectAsState()

                    // Receives the latest collected state. Each new value from `presenter.uiState`
                    // recomposes the form, so the text fields show what the presenter holds, not
                    // local edits.
                    ContentUI(
                        modifier = Modifier.padding(
                            bottom = paddingValues.calculateBottomPadding()
                        ),
                        state = uiState
                    )

                    // Composed after `ContentUI` inside the same scaffold content, so while
                    // `isLoading` is true the indicator is drawn above the form.
                    loadingUI(uiState.isLoading)
                }
            }
        }
    }

    /**
     * Lays out the editable parameters in a scrolling column, with a save button pinned to the
     * bottom of the enclosing `Box`. `state.params.items` is read in list order, so reordering
     * that list reorders the screen.
     */
    @Composable
    fun ContentUI(
        modifier: Modifier,
        state: EditProfileUiState
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current

        Box(
            modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {

            // One `FocusRequester` is remembered across recompositions and shared by every `Text`
            // and `TextArea` input, so all of those fields are given the same requester.
            val focusRequester = remember {
                FocusRequester()
            }
            val focusManager = LocalFocusManager.current
            // Only this column scrolls. The save button lives outside it in the `Box`, so it stays
            // fixed while the fields scroll underneath it.
            Column(
                Modifier
                    // leaves room for the save button pinned to the bottom
                    .padding(
                        bottom = 70.dp,
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Items whose type matches none of the branches below produce no UI at all,
                // because the `when` has no else branch.
                state.params.items.forEach {
                    when (it) {
                        is EditProfileAvatar -> {
                            // The click lambda passes the whole avatar item back to the presenter.
                            // The presenter decides what editing the photo means.
                            EditProfileAvatarUI(
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 16.dp,
                                        bottom = 16.dp,
                                    ),
                                text = it.image,
                                onEditClick = {
                                    presenter.onPhotoItemClicked(it)
                                }
                            )
                        }

                        is InputVM -> {
                            // Only `Text` and `TextArea` inputs get an editor. Any other block
                            // type becomes an empty `Spacer` and cannot be edited here.
                            when (it.blockType) {
                                BlockType.Text -> {
                                    // The field shows the validator's message (errorText) in its sub-label.
                                    InputText(
                                        item = it.copy(subLabel = it.errorText.orEmpty()),
                                        onInputParamChanged = { input ->
                                            presenter.onInputParamChanged(input)
                                        },
                                        focusManager = focusManager,
                                        focusRequester = focusRequester
                                    )
                                }

                                // Same wiring as the single-line field: the `errorText` is copied
                                // into `subLabel` (empty when null), and every change is forwarded
                                // to the presenter.
                                BlockType.TextArea -> {
                                    InputTextArea(
                                        item = it.copy(subLabel = it.errorText.orEmpty()),
                                        onInputParamChanged = { input ->
                                            presenter.onInputParamChanged(input)
                                        },
                                        focusManager = focusManager,
                                        focusRequester = focusRequester
                                    )
                                }

                                else -> Spacer(Modifier)
                            }
                        }

                        is DividerVM -> {
                            // A full-width band 16dp thick in the themed divider colour, used to
                            // separate groups of fields.
                            Divider(
                                Modifier.fillMaxWidth(),
                                colorResource(id = R.color.themed_divider),
                                thickness = 16.dp
                            )
                        }

                        is TitleVM -> {
                            // isRequired marks the title as required, so its asterisk follows
                            // whether the parameter is required.
                            ParamTitleUI(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 16.dp
                                    ),
                                text = it.text,
                                isRequired = it.isRequired
                            )
                        }
                        is ImageCardVM -> {
                            // Shows a static example card whose title comes from the item's string
                            // resource id. Nothing here reports clicks back to the presenter.
                            ExampleProfileUI(
                                titleResId = it.textResId
                            )
                        }
                    }
                }
            }

            // `enabled` follows `state.isChanged`, so saving is only possible after the presenter
            // reports a change. On submit, the keyboard is hidden first so it is already closed
            // when the presenter starts `updateProfile`.
            submitButton(
                modifier = Modifier.align(Alignment.BottomCenter),
                text = stringResource(id = R.string.all_save),
                enabled = state.isChanged,
                onSubmit = {
                    keyboardController?.hide()
                    presenter.updateProfile()
                }
            )
        }
    }
}

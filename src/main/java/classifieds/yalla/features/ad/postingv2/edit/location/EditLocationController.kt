/*
 * Provides a Compose screen, hosted in a Conductor-style controller, where the user edits a
 * location by typing a search query or by tapping on a Google map. All screen state comes from
 * StateFlows on the view model (query, loading flag, empty and hint flags, text-field focus flag,
 * selected LatLng), which are collected with collectAsState so the UI recomposes when they change.
 * User actions flow the other way as direct view model calls: query edits, focus changes, map
 * taps, the device location, back and apply. The body below the search bar is hidden while
 * loading, and otherwise shows one of three views: an empty-result message, a typing hint, or the
 * map. The bundle reaches the view model twice, through the superclass constructor and through
 * setBundle after setupViewModel.
 */
package classifieds.yalla.features.ad.postingv2.edit.location

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowLeft
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.BigGoogleMap
import classifieds.yalla.design_system.design.compose.MapDefaults
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.DefaultAnimatedVisibility
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import com.lalafo.R as StringsR
import app.permissions.ui.ShowSettingsDialog
import app.permissions.ui.clickWithMultiplePermissionCheck
import app.permissions.ui.getDialogStateNew as getDialogState
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import com.lalafo.R
import androidx.compose.ui.res.painterResource as drawablePainter
import localization.localizedString

/**
 * Keeps both the view model and the bundle: the bundle goes to the superclass constructor and is
 * passed again to the view model in setupViewModel.
 */
class EditLocationController(val viewModel: EditLocationViewModel, private val bundle: EditLocationBundle) : ViewModelController(bundle, viewModel) {

    /**
     * Full-screen centred column shown when viewModel.emptyState is true. It stacks a search icon,
     * a subtitle and a secondary-colour body text, separated by fixed spacers.
     */
    @Composable
    fun EmptyStateView(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier
                .padding(horizontal = Spacing.contentPadding)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                modifier = Modifier.size(SizeTokens.emptyStateIcon),
                painter = drawablePainter(R.drawable.ic_search),
                contentDescription = null,
                tint = AppTheme.colors.neutral.icon
            )
            Spacer(modifier = Modifier.height(Spacing.iconTextSpacing))
            Text(
                text = localizedString(StringsR.string.set_location_couldnt_find_address),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle,
            )
            Spacer(modifier = Modifier.height(Spacing.contentPadding))
            Text(
                text = localizedString(StringsR.string.set_location_try_to_enter_full_name),
                color = AppTheme.colors.neutral.secondaryText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }
    }

    /**
     * Single centred line of text shown when hintState is true and emptyState is false. The
     * caller, not this view, centres it inside the body Box.
     */
    @Composable
    fun HintView(modifier: Modifier = Modifier) {
        Text(
            modifier = modifier.padding(horizontal = Spacing.contentPadding),
            text = localizedString(StringsR.string.set_location_enter_at_least_two_symbols),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle,
        )
    }

    /**
     * Wraps onClick in clickWithMultiplePermissionCheck, so the location callback is passed
     * through that helper together with the permission and dialog states. isDialogEnabled becomes
     * showSettingsDialog and defaults to false, and MapView does not override it.
     */
    @Composable
    private fun MyLocationButton(modifier: Modifier = Modifier, onClick: () -> Unit, permissionState: MultiplePermissionsState, dialogState: MutableState<AlertDialogState>, isDialogEnabled: Boolean = false) {
        IconButton(
            onClick = clickWithMultiplePermissionCheck(
                permissionState = permissionState,
                dialogState = dialogState,
                showSettingsDialog = isDialogEnabled,
                onClick = onClick
            ),
            modifier = modifier
                .padding(Spacing.contentPadding)
                .background(AppTheme.colors.neutral.background, shape = AppTheme.shapes.round)
        ) {
            Icon(
                painter = drawablePainter(R.drawable.ic_my_location),
                contentDescription = null
            )
        }

        // Renders from the same dialogState that the click wrapper receives, so whatever that
        // wrapper writes into it is shown here, beside the button.
        ShowSettingsDialog(dialogState)
    }

    /**
     * MissingPermission is suppressed because the lastLocation read happens inside the onClick
     * handed to clickWithMultiplePermissionCheck. The camera follows viewModel.latLng, map taps go
     * to onMapPositionChanged, and the marker is drawn at the collected position.
     */
    @SuppressLint("MissingPermission")
    @Composable
    fun MapView() {
        // Remembered so the camera state survives recomposition; the LaunchedEffect below drives
        // it with animate.
        val cameraPositionState: CameraPositionState = rememberCameraPositionState()
        val lastMapClickPosition by viewModel.latLng.collectAsState()
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // Set only in onMapLoaded. It gates camera animation so that a position collected before
        // the map finished loading is applied once loading completes.
        var isGoogleMapInitialized by remember { mutableStateOf(false) }

        // Moves the camera to the selected position once the map is ready
        LaunchedEffect(key1 = lastMapClickPosition.hashCode(), key2 = isGoogleMapInitialized) {
            // The effect restarts when the position's hashCode or the loaded flag changes. For
            // example, a position arrives before load, so the effect runs and does nothing;
            // onMapLoaded then flips the flag, the effect reruns and the camera animates there.
            // Two positions with equal hash codes do not restart it.
            if (isGoogleMapInitialized) {
                // Always zooms to 12. Because animate suspends, a key change while the camera is
                // moving cancels the running animation, and the new one starts from wherever the
                // camera is.
                cameraPositionState.animate(CameraUpdateFactory.newLatLngZoom(lastMapClickPosition, 12.0f))
            }
        }

        // The map's own my-location button is enabled in uiSettings, and a separate
        // permission-checked button is placed in content. Tapping the map sends the tapped LatLng
        // to the view model; it does not move the marker directly.
        BigGoogleMap(
            modifier = Modifier
                .fillMaxSize()
                .animateContentSize(),
            cameraPositionState = cameraPositionState,
            uiSettings = MapDefaults.bigMapUiSettings(myLocationButtonEnabled = true),
            onMapClick = viewModel::onMapPositionChanged,
            mapStyle = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style),
            content = {
                val permissionState = rememberMultiplePermissionsState(
                    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                )
                val permissionDialogState = getDialogState(
                    StringsR.string.title_permission_location_dialog,
                    StringsR.string.message_permission_location_dialog
                )
                MyLocationButton(
                    onClick = {
                        coroutineScope.launch {
                            // A fused location client is obtained on every click, inside a
                            // coroutine tied to this composition.
                            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                            // Reads the last cached fix, which can be null when the device has
                            // none.
                            val location = fusedLocationProviderClient.lastLocation.await()
                            // With no fix, the click does nothing: no request for a fresh location
                            // is made and no message is shown.
                            if (location != null) {
                                // Only forwards the coordinates. The marker and camera move only
                                // if the view model then updates latLng.
                                viewModel.clickOnMyLocation(LatLng(location.latitude, location.longitude))
                            }
                        }
                    },
                    permissionState = permissionState,
                    dialogState = permissionDialogState
                )
            },
            mapContent = {
                MarkerComposable(state = MarkerState(lastMapClickPosition)) {
                    // MarkerState is rebuilt from lastMapClickPosition on every recomposition, so
                    // the marker tracks the collected position instead of keeping its own.
                    Icon(
                        imageVector = Icons.Filled.LocationOn,
                        contentDescription = null
                    )
                }
            },
            onMapLoaded = {
                isGoogleMapInitialized = true
            }
        )
    }

    /**
     * Everything is built inside setContent under AppTheme. Six view model flows are collected
     * here, and only the body area depends on loading and the empty or hint flags.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                val keyboardController = LocalSoftwareKeyboardController.current
                val searchValue by viewModel.query.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                val focusManager = LocalFocusManager.current
                val emptyState by viewModel.emptyState.collectAsState()
                val hintState by viewModel.hintState.collectAsState()
                val isTextFieldActive by viewModel.isTextFieldActive.collectAsState()

                AppScaffold(
                    modifier = Modifier
                        .statusBarsPadding()
                        .imePadding(),
                    topBar = {
                        Row(
                            modifier = Modifier.padding(horizontal = Spacing.contentPadding),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Back navigation is delegated entirely to the view model.
                            IconButton(
                                modifier = Modifier
                                    .padding(end = Spacing.buttonEndPadding)
                                    .size(SizeTokens.iconButton),
                                onClick = viewModel::onBackPressed
                            ) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowLeft,
                                    contentDescription = null
                                )
                            }

                            // Seeded from searchValue only on first composition. Later query
                            // changes coming from the view model do not overwrite it, so local
                            // edits and the clear button must update both this state and the view
                            // model, as they do below.
                            var textFieldValue by remember { mutableStateOf(TextFieldValue(text = searchValue)) }

                            // Focus reports true to updateTextFieldActiveState and onDone reports
                            // false. The IME Done action instead calls updateStates(false, false),
                            // clears focus and hides the software keyboard.
                            SearchTextField(
                                modifier = Modifier
                                    .padding(
                                        top = Spacing.fieldVerticalPadding,
                                        end = Spacing.contentPadding,
                                        bottom = Spacing.fieldVerticalPadding
                                    )
                                    .weight(1f),
                                onValueChange = {
                                    textFieldValue = it
                                    viewModel.onQueryChanged(it.text)
                                },
                                onClearButtonClick = {
                                    textFieldValue = TextFieldValue(text = "")
                                    viewModel.onQueryChanged("")
                                },
                                onFocus = { viewModel.updateTextFieldActiveState(true) },
                                onDone = { viewModel.updateTextFieldActiveState(false) },
                                isLoading = isLoading,
                                value = textFieldValue,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                keyboardActions = KeyboardActions(onDone = {
                                    viewModel.updateStates(false, false)
                                    focusManager.clearFocus()
                                    keyboardController?.hide()
                                })
                            )

                            // The accent-coloured text appears only while the field is active.
                            // Tapping it clears focus and makes the same updateStates(false,
                            // false) call as IME Done, without the explicit keyboard hide.
                            if (isTextFieldActive) {
                                Text(
                                    modifier = Modifier.clickable {
                                        focusManager.clearFocus()
                                        viewModel.updateStates(false, false)
                                    },
                                    text = localizedString(StringsR.string.confirm_account_deletion_keep),
                                    color = AppTheme.colors.accent,
                                    style = AppTheme.typography.body
                                )
                            }
                        }
                    },
                    bottomBar = {
                        HorizontalButtonsContainer(
                            firstButton = {
                                PrimaryButton(
                                    onClick = viewModel::clickOnApply,
                                    text = localizedString(StringsR.string.apply),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .navigationBarsPadding()
                                        .animateContentSize()
                                )
                            }
                        )
                    }
                ) { paddingValues ->
                    DefaultAnimatedVisibility(isVisible = !isLoading) {
                        // Lives inside DefaultAnimatedVisibility, so the whole body is hidden
                        // while isLoading is true. Scaffold padding keeps it clear of the top and
                        // bottom bars.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(paddingValues)
                        ) {
                            // emptyState has priority over hintState. For example, with both true,
                            // EmptyStateView is shown; the map appears only when both are false.
                            if (emptyState) {
                                EmptyStateView()
                            } else if (hintState) {
                                HintView(Modifier.align(Alignment.Center))
                            } else {
                                MapView()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The superclass setup runs first, and only then is the bundle handed to the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}

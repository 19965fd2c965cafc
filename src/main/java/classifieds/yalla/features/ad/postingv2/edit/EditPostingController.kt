/*
 * Runs the ad-editing screen. It inflates an EditPostingLayout, connects its widgets and three
 * list adapters to the presenter, and implements EditPostingView so the presenter can push images,
 * params, category, phone, name, description and location into the screen. User edits go back as
 * flows: text and phone flows are read straight from the views, while price and input-param edits
 * travel through two shared flows handed to the params renderer builder. The embedded MapView gets
 * its lifecycle calls by hand in onBindView, onAttach, onDetach, onSaveViewState and
 * onDestroyView. The adapters are created in onContextAvailable, so that call must come before
 * onBindView assigns them.
 */
package classifieds.yalla.features.ad.postingv2.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.logging.AppLogger
import app.resources2.ResourceIds
import com.lalafo.R.string as StringResources
import localization.localizedString as localizedStringResource
import app.subscription.event.WalletBalanceChangedEvent
import classifieds.yalla.shared.compose.theme.AppTheme
import toast.Toaster
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.postingv2.FillAdController
import classifieds.yalla.features.ad.postingv2.PostingValidator
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.features.ad.postingv2.image.ImageAttachViewHelper
import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import classifieds.yalla.features.ad.postingv2.image.UploadImageRendererBuilder
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.createCircleOptions
import classifieds.yalla.shared.compose.widgets.CheckBoxItem
import classifieds.yalla.shared.compose.widgets.DropdownField
import classifieds.yalla.shared.getDefaultZoom
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.presentation.collection.Pair
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import classifieds.yalla.shared.textChangesFlow
import classifieds.yalla.shared.toCameraUpdate
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.widgets.CheckBox
import classifieds.yalla.shared.widgets.CodeAndPhone
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import common.model.Identifiable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.renderer.BaseRVAdapter
import app.renderer.FeedItemAdapter

class EditPostingController(
    presenter: EditPostingPresenter, private val bundle: EditPostingBundle,
    toaster: Toaster,
    eventBus: EventBus,
    private val postingValidator: PostingValidator,
    private val cellSizeProvider: UploadGalleryCellSizeProvider,
    private val countryManager: CountryManager,
    private val resStorage: LocalizedResources
) : FillAdController<EditPostingPresenter, EditPostingView>(
    presenter,
    bundle,
    toaster, eventBus
), EditPostingView {
    /**
     * Assigned only in inflateView. Every view method dereferences it, so calling one before
     * inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var layout: EditPostingLayout
    /**
     * Created in onContextAvailable and attached to paramEditRv in onBindView. It is the only
     * adapter refreshed by notifyDataSetChanged.
     */
    private lateinit var editParamsAdapter: BaseRVAdapter
    private lateinit var attachImageAdapter: FeedItemAdapter
    private lateinit var selectedCategoryAdapter: BaseRVAdapter
    /**
     * Passed to EditParamsRendererBuilder and returned as is by priceChanges(), so the presenter
     * collects the same stream the renderers are given.
     */
    private val priceChanges = createSharedFlow<PostingPriceParamVM>()
    /**
     * Shared with EditParamsRendererBuilder in the same way as priceChanges, and returned by
     * inputParamChanges().
     */
    private val inputParamChanges = createSharedFlow<PostingInputParamVM>()
    /**
     * Stays null until the getMapAsync callback in onAttach runs. Until then, setLocationMarker
     * does nothing.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Builds a new flow over the current etDescription on each call, so the layout must already be
     * inflated.
     */
    override fun descriptionTextChanges(): Flow<String> {
        return layout.scrollViewContent.etDescription.textChangesFlow()
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun hideMap() {
        layout.scrollViewContent.mapView.setVisibleOrGoneDefaults(false)
    }

    override fun hideNameError() {
        layout.scrollViewContent.nameView.clearError()
    }

    override fun hidePhoneError() {
        layout.scrollViewContent.phoneView.clearError()
    }

    /**
     * Keeps the created layout so that all later view accessors reach the same instance.
     */
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedViewState: Bundle?
    ): View {
        layout = EditPostingLayout(parent.context, resStorage)
        return layout
    }

    override fun inputParamChanges(): Flow<PostingInputParamVM> {
        return inputParamChanges
    }

    override fun nameChanges(): Flow<String> {
        // The field's text flow is mapped through toString, so the presenter receives plain String
        // values.
        return layout.scrollViewContent.nameView.inputTextFlow().map { it.toString() }
    }

    override fun notifyDataSetChanged() {
        editParamsAdapter.notifyDataSetChanged()
    }

    /**
     * The map is started and resumed on every attach. This pairs with onPause/onStop in onDetach.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        layout.scrollViewContent.mapView.apply {
            onStart()
            onResume()
            // Runs asynchronously. googleMap is assigned before presenter.setLocation(), so a
            // marker requested from that call can be drawn. A failure while loading the style is
            // only logged, and setLocation still runs.
            getMapAsync { map ->
                map.setOnMapClickListener { presenter.onMapClicked() }
                googleMap = map
                try {
                    map.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            context, ResourceIds.map_style
                        )
                    )
                } catch (e: Throwable) {
                    AppLogger.logExceptionWithMessage(e, "Error on setting style")
                }
                presenter.setLocation()
            }
        }
    }

    /**
     * After a configuration change, the image grid is set up again with the provider's current
     * cell size and 4dp spacing, and its items are redrawn.
     */
    override fun onAttachedConfigurationChanged() {
        attachImageAdapter.notifyDataSetChanged()
        ImageAttachViewHelper.initialize(
            layout.scrollViewContent.rvAttachImages,
            dpToPx(layout.resources, 4f),
            cellSizeProvider.imageCellSize
        )
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        // The footer panel and the header continue button go to different presenter calls,
        // although both publish.
        layout.publishBtnPanel.setOnClickListener { presenter.onFooterPublish() }
        layout.continueBtn.setOnClickListener { presenter.onHeaderPublish() }
        layout.toolbar.setOnNavigationClickListener {
            onBackPressed()
        }
        layout.scrollViewContent.run {
            ImageAttachViewHelper.initialize(
                rvAttachImages,
                dpToPx(rvAttachImages.resources, 4f),
                cellSizeProvider.imageCellSize
            )
            rvAttachImages.adapter = attachImageAdapter
            selectedCategoryRv.adapter = selectedCategoryAdapter
            paramEditRv.adapter = editParamsAdapter
            // Any exception from mapView.onCreate is logged instead of rethrown, so the rest of
            // the binding still runs.
            try {
                mapView.onCreate(savedViewState)
            } catch (ex: Exception) {
                AppLogger.logThrowable(ex)
            }
            // Collection runs in viewScope. Each event received from this queue is forwarded to
            // mapView.onLowMemory().
            viewScope.launch {
                eventBus.observe(
                    QueueRegistry.createQueue("LOW_MEMORY_EVENT", WalletBalanceChangedEvent::class.java)
                )
                    .collect {
                        mapView.onLowMemory()
                    }
            }

            hidePhoneView.setContent {
                AppTheme {
                    // The starting value is read from the presenter once and then remembered.
                    // After that, taps update the local state and notify the presenter, so the
                    // checkbox does not re-read getHidePhoneChecked.
                    val hidePhoneChecked = remember { mutableStateOf(presenter.getHidePhoneChecked()) }
                    CheckBoxItem(
                        name = localizedStringResource(StringResources.ad_edit_hide_phone_number_in_the_ad),
                        checked = hidePhoneChecked.value,
                        onClick = {
                            hidePhoneChecked.value = it
                            presenter.onHidePhoneChecked(it)
                        },
                        false,
                        false
                    )
                }
            }
            // Multi phone codes are enabled, and the code view is made clickable, only while the
            // current country is Poland. In any other country, taps on the code do not reach the
            // presenter.
            phoneView.getPhoneCode().setMultiPhoneCode(countryManager.isPolandCurrent())
            if (countryManager.isPolandCurrent()) {
                phoneView.getPhoneCode().setOnClickListener {
                    presenter.onPhoneCodeClicked()
                }
            }
            // Forwards every user toggle to the presenter. setPostingInSewingCategoryChecked also
            // sets this checkbox, and whether that fires this listener depends on CheckBox.
            checkBox.setOnCheckedChangeListener(object : CheckBox.CheckedChangeListener {
                override fun onCheckedChanged(buttonView: CheckBox, isChecked: Boolean) {
                    presenter.setPostingInSewingCategoryChecked(isChecked)
                }
            })
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The param-click lambda casts its argument to PostingParam, so the renderers must only
        // report PostingParam items. showRequiredParamIds is read from the presenter once, when
        // the adapter is built.
        editParamsAdapter = BaseRVAdapter(
            EditParamsRendererBuilder(
                postingValidator,
                inputParamChanges,
                priceChanges,
                { presenter.onPriceFieldClick() },
                { presenter.onParamClick(it as PostingParam) },
                presenter.showRequiredParamIds,
                resStorage
            )
        )
        // The second callback is an empty lambda, so that renderer event is ignored. The
        // controller itself is also passed to the builder.
        attachImageAdapter = FeedItemAdapter(
            UploadImageRendererBuilder(
                { presenter.onImageClick(it) },
                {},
                { presenter.onAddImageClick() },
                cellSizeProvider,
                this
            )
        )
        selectedCategoryAdapter = BaseRVAdapter(
            SelectedCategoryRendererBuilder {
                presenter.onCategoryClick(it)
            }
        )
    }

    /**
     * The map is destroyed before super.onDestroyView, while the layout reference still points at
     * the view being torn down.
     */
    override fun onDestroyView(view: View) {
        layout.scrollViewContent.mapView.onDestroy()
        super.onDestroyView(view)
    }

    /**
     * Pause and stop mirror the start and resume calls made in onAttach, so the map only runs
     * while the view is attached.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        layout.scrollViewContent.mapView.apply {
            onPause()
            onStop()
        }
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
        // The map writes its own state into the same Bundle that onBindView later passes to
        // mapView.onCreate.
        layout.scrollViewContent.mapView.onSaveInstanceState(outState)
    }

    /**
     * combine emits nothing until both the code flow and the text flow have emitted once. After
     * that, each change to either one pairs the latest values; for example, code "+48" and text
     * "123" give Pair("+48", "123").
     */
    override fun phoneChanges(): Flow<Pair<String, String>> {
        return combine(
            layout.scrollViewContent.phoneView.phoneCodeChanges(),
            layout.scrollViewContent.phoneView.inputTextFlow()
        ) { code, phone -> Pair(code, phone.toString()) }
    }

    override fun priceChanges(): Flow<PostingPriceParamVM> {
        return priceChanges
    }

    override fun setDescription(description: String) {
        layout.scrollViewContent.etDescription.setText(description)
    }

    override fun setDescriptionHint(hint: String) {
        layout.scrollViewContent.etDescription.hint = hint
    }

    override fun setHeaderPublishButtonVisibility(visibility: Boolean) {
        layout.continueBtn.setVisibleOrGoneDefaults(visibility)
    }

    override fun setImages(items: List<UploadImageItem>) {
        attachImageAdapter.set(items)
    }

    override fun setLoadAdProgress(show: Boolean) {
        layout.setProgress(show)
    }

    /**
     * Removes every existing overlay, centres the camera at the default zoom and draws one circle,
     * so repeated calls never leave more than one marker.
     */
    override fun setLocationMarker(location: LatLng) {
        googleMap?.apply {
            clear()
            moveCamera(location.toCameraUpdate(getDefaultZoom()))
            addCircle(createCircleOptions(layout.context, location))
        }
    }

    override fun setNameVisibility(show: Boolean) {
        layout.scrollViewContent.nameView.setVisibleOrGoneDefaults(show)
    }

    /**
     * Replaces the whole param list shown in paramEditRv.
     */
    override fun setParams(params: Collection<Identifiable>) {
        editParamsAdapter.set(params)
    }

    override fun setPhone(phone: CodeAndPhone) {
        layout.scrollViewContent.phoneView.setCodeAndPhone(phone)
    }

    /**
     * The checkbox and its separate label are shown or hidden together.
     */
    override fun setPostingInSewingCategoryCheckBoxVisibility(visibility: Boolean) {
        layout.scrollViewContent.checkBox.setVisibleOrGoneDefaults(visibility)
        layout.scrollViewContent.checkBoxText.setVisibleOrGoneDefaults(visibility)
    }

    override fun setPostingInSewingCategoryChecked(enable: Boolean) {
        layout.scrollViewContent.checkBox.setChecked(enable)
    }

    /**
     * Sets the value of the completeness bar at the top of the form.
     */
    override fun setProgress(progress: Int) {
        layout.scrollViewContent.completenessProgressBar.setProgress(progress)
    }

    override fun setPublishButtonText(text: CharSequence) {
        layout.publishBtnPanel.button.setText(text)
    }

    override fun setSelectedCategory(category: Collection<PostingCategoryVM>) {
        selectedCategoryAdapter.set(category)
    }

    /**
     * While progress is shown, both the footer button and the header button ignore taps, so
     * another publish cannot start until progress is hidden.
     */
    override fun setSubmitButtonProgress(show: Boolean) {
        layout.publishBtnPanel.apply {
            setProgress(show)
            button.isClickable = !show
        }
        layout.continueBtn.isClickable = !show
    }

    override fun setUsername(name: String) {
        layout.scrollViewContent.nameView.setText(name)
    }

    override fun setupPhoneView(code: CountryPhoneCode) {
        layout.scrollViewContent.phoneView.setCountryCallingCode(code)
    }

    /**
     * Hands the bundle from the constructor to the presenter.
     */
    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }

    override fun setupPublishButtonText(text: String) {
        layout.setPublishButtonText(text)
    }

    override fun showNameError(errorMsg: String) {
        layout.scrollViewContent.nameView.showError(errorMsg)
    }

    override fun showNameHint(hint: String) {
        layout.scrollViewContent.nameView.showWarning(hint)
    }

    /**
     * The scroll is requested before the error text is set, and it uses the field's current
     * position.
     */
    override fun showPhoneError(errorMsg: String) {
        layout.scrollViewContent.phoneView.run {
            layout.scrollView.let {
                // top and bottom are relative to phoneView's parent. For example, top 400 and
                // bottom 520 give height 120, so the scroll target is y = 340, which brings the
                // field and its error text into view.
                val height = bottom - top
                it.smoothScrollTo(
                    0,
                    top - height / 2
                )
            }
            // Shows the message on the phone field once the scroll has been started.
            showError(errorMsg)
        }
    }

    override fun showPhoneHint(hint: String) {
        layout.scrollViewContent.phoneView.showWarning(hint)
    }

    /**
     * Each call makes the city view visible and replaces its composed content. collectAsState
     * recomposes the dropdown whenever presenter.selectCityParam changes.
     */
    override fun showSelectCity(){
        layout.scrollViewContent.cityView.setVisibleOrGoneDefaults(true)
        layout.scrollViewContent.cityView.setContent {
            AppTheme {
                val param = presenter.selectCityParam.collectAsState()
                // If no city is selected, the name falls back to an empty string. A click passes
                // the param value current at that moment to the presenter.
                DropdownField(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                    name = param.value.selectedValue?.name ?: "",
                    hint = param.value.hint,
                    messageError = param.value.messageError,
                    arrowRotateAngle = param.value.arrowRotateAngle,
                    onClick = { presenter.onSelectCityClick(param.value) },
                ) {}
            }
        }
    }
}

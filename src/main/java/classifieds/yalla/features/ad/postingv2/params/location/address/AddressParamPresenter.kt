/*
 * Drives a posting screen that lists an address parameter together with other posting parameters,
 * keeping the current list in params and pushing it to the view. Edits arrive through four shared
 * flows (paramChanges, addressParamChanges, paramDropdownChanges, reloadStream), which
 * observeFilterChanges merges into one stream. Reload requests and address edits fetch a fresh
 * list from addressParamOperations on the io dispatcher, while other edits keep the current list.
 * Picked locations come from the event bus and dropdown picks come back through resultHandler.
 * setBundle must run before onAttachView or any other method that reads bundle, because bundle is
 * lateinit.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.data.api.ex.NetworkException
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.PostingPresenter
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper
import classifieds.yalla.features.ad.postingv2.params.ChooseParamBundle
import classifieds.yalla.features.ad.postingv2.params.ChooseParamScreen
import classifieds.yalla.features.ad.postingv2.params.dropdown.multi.PostingDropdownMultiChoiceParamBundle
import classifieds.yalla.features.ad.postingv2.params.dropdown.multi.PostingDropdownMultiChoiceParamResult
import classifieds.yalla.features.ad.postingv2.params.dropdown.multi.PostingDropdownMultiChoiceParamScreen
import classifieds.yalla.features.ad.postingv2.params.dropdown.single.PostingDropdownSingleChoiceParamBundle
import classifieds.yalla.features.ad.postingv2.params.dropdown.single.PostingDropdownSingleChoiceParamResult
import classifieds.yalla.features.ad.postingv2.params.dropdown.single.PostingDropdownSingleChoiceParamScreen
import classifieds.yalla.features.ad.postingv2.params.location.AddressMapParamBundle
import classifieds.yalla.features.ad.postingv2.params.location.AddressMapParamScreen
import classifieds.yalla.features.ad.postingv2.params.location.address.models.AddressParamVM
import classifieds.yalla.features.ad.postingv2.params.location.address.models.HideHouseNumberSwitchVM
import classifieds.yalla.features.ad.postingv2.params.models.AddressValue
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.category.shared.models.AdsCountFormatter
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.shared.createMutableSharedFlow
import classifieds.yalla.shared.eventbus.BusEvent
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.utils.ConnectivityChecker
import classifieds.yalla.translations.data.local.ResourceStorage
import dispatchers.CoroutineDispatchers
import results.ResultHandler
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.collections.c1

class AddressParamPresenter @Inject constructor(
    resStorage: ResourceStorage,
    appRouter: AppRouter,
    resultHandler: ResultHandler,
    private val eventBus: EventBus,
    private val connectivity: ConnectivityChecker,
    private val postingStorage: PostingInMemStorage,
    private val addressParamOperations: AddressParamOperations,
    private val categoryMapper: CategoryMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) : PostingPresenter<AddressParamView>(resultHandler, appRouter, resStorage) {

    /**
     * Set only through setBundle, so reading it earlier throws
     * UninitializedPropertyAccessException. Its mode chooses between the ADD and EDIT branches in
     * this class.
     */
    private lateinit var bundle: AddressParamBundle

    /**
     * The list the view shows. The collector in observeFilterChanges replaces it whole, and
     * updateAdapterDataSet patches single entries in place.
     */
    private var params = mutableListOf<FeedItem>()

    /**
     * Each emission first patches its matching row through notifyUIChanged and only then reaches
     * loadParams.
     */
    val paramChanges = createMutableSharedFlow<PostingParam>()

    /**
     * Fed by onLocationChosen. Each emission patches the address row and then triggers a reload
     * with isAddressChanges set to true.
     */
    val addressParamChanges = createMutableSharedFlow<FeedItem>()

    /**
     * Private because only the dropdown result listeners in onCreate emit into it, and they patch
     * the row themselves before emitting.
     */
    private val paramDropdownChanges = createMutableSharedFlow<FeedItem>()

    /**
     * Emitted on the first attach while params is empty, and by onRetry when online. Every item
     * leads to a full reload.
     */
    val reloadStream = createMutableSharedFlow<ReloadAction>()

    companion object {
        // Handed to the base presenter through getConfirmExitDialogRequestCodes.
        private const val CONFIRM_EXIT_REQUEST_CODE = 353
        // Keys under which onCreate registers the dropdown result listeners and onDestroy removes
        // them.
        private const val SELECT_SINGLE_DROPDOWN_REQUEST_CODE = 356
        private const val SELECT_MULTI_DROPDOWN_REQUEST_CODE = 355
    }

    fun setBundle(bundle: AddressParamBundle) {
        this.bundle = bundle
    }

    // Params are reloaded only for reload requests and address changes
    private suspend fun loadParams(param: FeedItem): List<FeedItem> = run {
        // Despite its name, ctgId holds a list: either the loaded list or the current params. Any
        // other item, such as a dropdown result, skips the fetch and returns params unchanged.
        val ctgId = if (param is ReloadAction || param is AddressParamVM) {
            try {
                view?.showProgress()
                // Only the fetch runs on the io dispatcher. The view calls around it stay on the
                // collecting coroutine.
                val result = withContext(coroutineDispatchers.io()) {
                    addressParamOperations.loadParamsForAddress(
                        isAddressChanges = param is AddressParamVM,
                        mode = bundle.mode,
                        existedParams = params
                    )
                }
                // Skipped when the fetch throws. On that path the collector's hideProgress call
                // takes the progress down.
                view?.hideProgress()
                result
            } catch (throwable: Throwable) {
                // Every failure is reported, but only NetworkException and BaseApiException show a
                // message. Any other error falls back to the current list without a message.
                RxErrorReporter.report(throwable, RxCrimeScene.factory.create())
                when (throwable) {
                    is NetworkException -> view?.showNetworkErrorMessage()
                    is BaseApiException -> view?.showUnknownErrorMessage()
                }
                // Returning the old list lets the collector still redraw a consistent list after a
                // failed load.
                params
            }
        } else {
            params
        }
        ctgId
    }

    private fun notifyUIChanged(param: FeedItem) {
        // When the item's id is missing from params, updateAdapterDataSet returns 0, so position 0
        // is redrawn even though nothing changed.
        val position = updateAdapterDataSet(param)
        view?.notifyItemChanged(position, 1)
    }

    private fun observeFilterChanges() = viewScope.launch {
        // Items are handled one at a time by the suspending map, so a slow reload delays any items
        // that arrive after it.
        merge(
            paramDropdownChanges,
            reloadStream,
            paramChanges.onEach { notifyUIChanged(it) },
            addressParamChanges.onEach { notifyUIChanged(it) }
        )
            .map { loadParams(it) }
            .collect {
                // Replacing params here is what lets later patches and the OK validation see the
                // reloaded list.
                params = it.toMutableList()
                view?.apply {
                    hideProgress()
                    setParams(it)
                    notifyDataSetChanged()
                    // Only ADD mode shows the selected category summary. EDIT mode hides it in
                    // onAttachView.
                    if (bundle.mode == PostingMode.ADD) {
                        val selectedCategory = AdsCountFormatter.toSelectedCategories(
                            postingStorage.getSelectedCategoryFlow().c1()
                        )
                        val selectedItems = categoryMapper.mapToSelectedValue(selectedCategory, isSmallCategory = false)
                        showSelectedItems(selectedItems)
                    }
                }
            }
    }

    private fun observeLocationResult() =
        viewScope.launch {
            // Each address-location event from the bus is passed to onLocationChosen.
            eventBus.observe(EventType.UnauthorisedEventType.addressLocationChosen()).collectReplayQueue(::onLocationChosen)
        }

    /**
     * Does nothing when params holds no AddressParamVM, for example before the first load
     * finishes. Otherwise it writes the location and address to postingStorage and then emits the
     * patched copy.
     */
    private fun onLocationChosen(event: AddressLocationEvent) {
        (params.firstOrNull { it is AddressParamVM } as? AddressParamVM)?.let { param ->
            val addressParam = param.copy(
                value = AddressValue(event.address, event.location)
            )
            postingStorage.setLocation(event.location)
            postingStorage.setAddress(event.address)
            addressParamChanges.tryEmit(addressParam)
        }
    }

    /**
     * Returns the index of the replaced item. An empty list or an unknown id returns 0 and leaves
     * params unchanged. For example, with params [A (id 1), B (id 2)], an item with id 2 replaces
     * B and the method returns 1.
     */
    private fun updateAdapterDataSet(param: FeedItem): Int {
        if (params.isEmpty()) {
            return 0
        }
        val index = params.indexOfFirst { param.id() == it.id() }
        if (index == -1) {
            return 0
        }
        params[index] = param
        // Pushes the patched list to the view before the caller redraws the row.
        view?.setParams(params)
        return index
    }

    fun clickDropdownMultiChoiceListener(param: PostingMultiChoiceParamVM) {
        router.navigateTo(PostingDropdownMultiChoiceParamScreen(
            PostingDropdownMultiChoiceParamBundle(param))
        )
    }

    fun clickDropdownSingleChoiceListener(param: PostingSingleChoiceParamVM) {
        // The single-choice picker is opened with clearing turned off.
        router.navigateTo(PostingDropdownSingleChoiceParamScreen(PostingDropdownSingleChoiceParamBundle(param, canClear = false)))
    }

    fun onAddressClick(param: AddressParamVM) {
        router.navigateTo(AddressMapParamScreen(AddressMapParamBundle(mode = PostingMode.EDIT)))
    }

    override fun onBackPressed(): Boolean {
        // Always consumes the back press by leaving the screen.
        router.exit()
        return true
    }

    override fun getConfirmExitDialogRequestCodes(): Int = CONFIRM_EXIT_REQUEST_CODE

    override fun onCreate() {
        super.onCreate()
        // Both listeners cast the result to the type that matches their request code, patch the
        // visible row, and then emit so that the merged stream redraws the whole list.
        resultHandler.setResultListener(SELECT_SINGLE_DROPDOWN_REQUEST_CODE) { result ->
            val singleChoiceParam = (result as PostingDropdownSingleChoiceParamResult).param
            notifyUIChanged(singleChoiceParam)
            paramDropdownChanges.tryEmit(singleChoiceParam)
        }
        resultHandler.setResultListener(SELECT_MULTI_DROPDOWN_REQUEST_CODE) { result ->
            val multiChoiceParam = (result as PostingDropdownMultiChoiceParamResult).param
            notifyUIChanged(multiChoiceParam)
            paramDropdownChanges.tryEmit(multiChoiceParam)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal mirrors the registration in onCreate, so each listener lives only as long as
        // this presenter.
        resultHandler.removeResultListener(SELECT_SINGLE_DROPDOWN_REQUEST_CODE)
        resultHandler.removeResultListener(SELECT_MULTI_DROPDOWN_REQUEST_CODE)
    }

    fun onHidePhoneSwitch(param: HideHouseNumberSwitchVM) {
        // Only stores the flag. Neither params nor the view is touched.
        postingStorage.setHideHouseNumber(param.hideHouseNumber)
    }

    fun onOkButtonClick() {
        // Remember the hint of the first param that still needs a value
        var isParamNotSelected = false
        var warningParamName = ""
        // Example: if a required PostingParam hinted Brand has no value and the address is also
        // empty, only Brand is reported, because the flag stops changing once a check fails.
        for (param in params) {
            if (param is PostingParam) {
                if (!isParamNotSelected) {
                    isParamNotSelected = param.isRequired && !param.hasSelectedValue()
                    if (isParamNotSelected) warningParamName = param.hint
                }
            } else if (param is AddressParamVM) {
                if (!isParamNotSelected) {
                    // An address counts as missing when its text is empty or its location is null.
                    isParamNotSelected = param.value.address.isEmpty() || param.value.location == null
                    if (isParamNotSelected) warningParamName = param.hint
                }
            }

        }
        if (isParamNotSelected) {
            view?.showErrorMsg(warningParamName)
        } else {
            // Only PostingParam items are saved here, because onLocationChosen has already written
            // the address and location to postingStorage.
            for (param in params) {
                if (param is PostingParam) {
                    postingStorage.saveParam(param)
                }
            }
            if (bundle.mode == PostingMode.ADD) {
                router.navigateTo(ChooseParamScreen(ChooseParamBundle(PostingMode.ADD)))
            } else {
                // In EDIT mode, listeners are told through the event bus that the params changed
                // before the screen closes.
                eventBus.post(EventType.UnauthorisedEventType.postingParamsUpdated(), BusEvent())
                router.exit()
            }
        }
    }

    override fun onRetry() {
        // Offline retries do nothing and leave the current error state on screen.
        if (connectivity.isConnected()) {
            reloadStream.tryEmit(ReloadAction())
        }
    }

    override fun onAttachView(view: AddressParamView) {
        super.onAttachView(view)
        // Modes other than ADD and EDIT change neither the completeness bar nor the selected
        // params.
        if (bundle.mode == PostingMode.ADD) {
            view.showCompletenessProgress()
            view.setProgress(postingStorage.getProgress())
        } else if (bundle.mode == PostingMode.EDIT) {
            view.hideCompletenessProgress()
            view.hideSelectedParams()
        }
        // Both observers are launched before the initial ReloadAction is emitted below.
        observeFilterChanges()
        observeLocationResult()
        // The first attach loads the list. Reattaching with params already loaded redraws them
        // without a fetch.
        if (params.isEmpty()) {
            reloadStream.tryEmit(ReloadAction())
        } else {
            view.setParams(params)
            view.notifyDataSetChanged()
        }
    }
}

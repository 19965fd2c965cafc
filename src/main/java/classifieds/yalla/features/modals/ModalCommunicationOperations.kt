package classifieds.yalla.features.modals

import classifieds.yalla.app.RunOnUIThreadInteractor
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.modals.models.DropdownMultiSelectParamVM
import classifieds.yalla.features.modals.models.DropdownSingleSelectParamVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.modals.models.ParamValueVM
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.modals.models.entity.ModalBlockValue
import classifieds.yalla.features.modals.models.entity.ModalEntity
import classifieds.yalla.features.modals.models.entity.ModalEntityRequest
import classifieds.yalla.features.modals.models.entity.ModalMultiSelectValue
import classifieds.yalla.features.modals.models.entity.ShowConditionsEntity
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.handleRxError
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.BaseAppRouter
import classifieds.yalla.shared.navigation.bundles.StringExtra
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import modalcommunication.ModalCommunicationHandler
import app.user.query.FeatureCallback
import app.blocks.DateTimeParamVM
import app.blocks.DateParamVM
import app.blocks.UIState
import app.blocks.MultiSelectParamVM
import app.blocks.RatingParamVM
import app.blocks.ChipsSelectParamVM
import app.blocks.SingleSelectParamVM
import app.blocks.ModalCacheNode
import app.blocks.TimeParamVM
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import popup.ModalCommunicationPopupScreen
import app.navigation.ScreenNavigator
import wrappers.ModalHolder
import java.time.LocalTime

/**
 * Bridges screen changes, locally stored modal forms and the router: screen updates are pushed
 * into storage.subject, subscribeOnModalCommunication turns matching entries into navigation, and
 * the suspend methods read, save, map and send forms on the IO dispatcher.
 */
class ModalCommunicationOperations(
    private val apiManagerType: APIManagerType,
    private val modalCommunicationMapper: ModalCommunicationMapper,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val storage: ModalCommunicationStorage,
    private val analytics: ModalCommunicationAnalytics,
    private val runOnUIThreadInteractor: RunOnUIThreadInteractor
) : ModalCommunicationHandler, FeatureCallback {

    /**
     * Waits 1000 ms before updating the current screen and emitting into the subject, so
     * subscribers see the change only after that delay.
     */
    override fun onScreenChanged(screen: String) {
        runOnUIThreadInteractor.postWithDelay({ updateScreen(this, screen) }, 1000L)
    }

    /**
     * The navigator is cast to BaseAppRouter, so passing any other ScreenNavigator implementation
     * throws ClassCastException.
     */
    override fun subscribe(router: ScreenNavigator): io.reactivex.disposables.Disposable {
        return subscribeOnModalCommunication(router as BaseAppRouter)
    }

    /**
     * This method, createRequest(ScreenNavigator) and logEvent all delegate to subscribe or
     * onScreenChanged, so every path leads to the same subscription or delayed screen update.
     */
    fun subscribeRouter(router: ScreenNavigator): io.reactivex.disposables.Disposable = subscribe(router)

    override fun logEvent(event: String) = onScreenChanged(event)

    override fun createRequest(screenNavigator: ScreenNavigator): io.reactivex.disposables.Disposable = subscribe(screenNavigator)

    /**
     * onScreenAttached, setScreen, saveScreen and saveScreenAndNotify all behave the same way:
     * each schedules the same delayed updateScreen call.
     */
    fun onScreenAttached(screen: String) = onScreenChanged(screen)

    fun setScreen(screen: String) = onScreenChanged(screen)

    fun saveScreen(screen: String) = onScreenChanged(screen)

    fun saveScreenAndNotify(screen: String) = onScreenChanged(screen)

    /**
     * Matches on any of three cases: the entity's screen equals the given screen, the part of
     * event before the first ":" equals it, or both screen and event are null. For example, event
     * "home:open" matches screen "home". An event with no ":" is compared whole.
     */
    private fun matchesScreen(entity: ShowConditionsEntity, screen: String): Boolean {
        val parts = entity.event?.split(":")
        val event = parts?.firstOrNull()
        return (entity.screen == screen || event == screen || (entity.screen == null && entity.event == null))
    }

    /**
     * Builds the payload from the blocks that hold a value, in block order; unfilled blocks and
     * unhandled block classes add nothing, so the list can be empty.
     */
    private fun createRequest(uiState: UIState): ModalEntityRequest {
        val list = mutableListOf<ModalBlockValue>()
        for (block in uiState.blocks.items) {
            if (block is RatingParamVM) {
                // Only rating blocks of type Number10, Number5 or Smile are sent; a rating block
                // of any other type is skipped silently, as is one with no selection.
                if (block.blockType == BlockType.Number10 || block.blockType == BlockType.Number5 || block.blockType == BlockType.Smile)
                    if (block.selected == null) {
                        continue
                    } else {
                        list.add(
                            ModalBlockValue(
                                block.id,
                                block.blockKind.id,
                                block.blockType.id,
                                null,
                                block.selected?.value.toString()
                            )
                        )
                    }
            } else if (block is SingleSelectParamVM) {
                // The fourth argument is false for single selects, true for the multi-select
                // kinds, the chip block's own isMultiSelect flag for chips, and null for ratings,
                // inputs and dates.
                if (block.selectedValue != null) {
                    list.add(
                        ModalBlockValue(
                            block.id,
                            block.blockKind.id,
                            block.blockType.id,
                            false,
                            block.selectedValue!!.value
                        )
                    )
                }
            } else if (block is MultiSelectParamVM) {
                // The value here is a list of ModalMultiSelectValue pairs, not a string; an empty
                // selection sends nothing.
                if (block.selectedValues.isNotEmpty()) {
                    list.add(
                        ModalBlockValue(
                            block.id,
                            block.blockKind.id,
                            block.blockType.id,
                            true,
                            block.selectedValues.map {
                                ModalMultiSelectValue(it.id, it.value)
                            }
                        )
                    )
                }
            } else if (block is DropdownSingleSelectParamVM) {
                if (block.selectedValue != null) {
                    list.add(
                        ModalBlockValue(
                            block.id,
                            block.blockKind.id,
                            block.blockType.id,
                            false,
                            block.selectedValue!!.value
                        )
                    )
                }
            } else if (block is DropdownMultiSelectParamVM) {
                if (block.selectedValues.isNotEmpty()) {
                    list.add(
                        ModalBlockValue(
                            block.id,
                            block.blockKind.id,
                            block.blockType.id,
                            true,
                            block.selectedValues.map {
                                // The id comes from each value's extra, which must be a
                                // StringExtra; any other extra type makes the cast throw and
                                // aborts building the whole request.
                                ModalMultiSelectValue(
                                    (it.extra as StringExtra).value,
                                    it.value
                                )
                            }
                        )
                    )
                }
            } else if (block is ChipsSelectParamVM) {
                if (block.selectedValues.isNotEmpty()) {
                    list.add(
                        ModalBlockValue(
                            block.id,
                            block.blockKind.id,
                            block.blockType.id,
                            block.isMultiSelect,
                            if (block.isMultiSelect) block.selectedValues
                                .filterIsInstance<ParamValueVM>().map {
                                    // In multi mode only ParamValueVM entries are kept and sent
                                    // with their UI text; in single mode only the first selected
                                    // value is sent, and it must be a SelectedValue.
                                    ModalMultiSelectValue(it.id, it.valueForUi())
                                } else (block.selectedValues.first() as SelectedValue).valueForUi()
                        )
                    )
                }
            } else if (block is InputVM) {
                // Only Email, Integer, Text and TextArea inputs are sent, and only when non-empty;
                // other input types are skipped.
                if (block.blockType == BlockType.Email || block.blockType == BlockType.Integer || block.blockType == BlockType.Text || block.blockType == BlockType.TextArea)
                    if (block.value.isEmpty()) {
                        continue
                    } else {
                        list.add(
                            ModalBlockValue(
                                block.id,
                                block.blockKind.id,
                                block.blockType.id,
                                null,
                                block.value
                            )
                        )
                    }
            } else if (block is MobileInputVM) {
                // The phone code is prefixed to the number with no separator, so code "+1" and
                // value "5550100" send "+15550100".
                if (block.value.isEmpty()) {
                    continue
                } else {
                    list.add(
                        ModalBlockValue(
                            block.id,
                            block.blockKind.id,
                            block.blockType.id,
                            null,
                            block.phoneCode.code + block.value
                        )
                    )
                }
            } else if (block is DateTimeParamVM) {
                // All five fields must be set, or the block is skipped. The result is whole
                // seconds since the epoch in the device's default zone; the division truncates, so
                // 1,700,000,999 ms becomes 1,700,000.
                if (block.date.year != null && block.date.month != null && block.date.day != null && block.time
                        .hour != null && block.time.minute != null
                ) {
                    val date = LocalDateTime.of(
                        block.date.year!!,
                        block.date.month!!,
                        block.date.day!!,
                        block.time.hour!!,
                        block.time.minute!!
                    ).atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli() / 1000

                    list.add(
                        ModalBlockValue(
                            block.id,
                            block.blockKind.id,
                            block.blockType.id,
                            null,
                            date.toString()
                        )
                    )
                }
            } else if (block is DateParamVM) {
                if (block.year != null && block.month != null && block.day != null) {
                    // A date block has no time, so the current hour and minute are used, with
                    // seconds zero; the same date can therefore give different values at different
                    // times of day.
                    val time = LocalTime.now()
                    val date = LocalDateTime.of(
                        block.year!!,
                        block.month!!,
                        block.day!!,
                        time.hour,
                        time.minute
                    ).atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli() / 1000

                    list.add(
                        ModalBlockValue(
                            block.id,
                            block.blockKind.id,
                            block.blockType.id,
                            null,
                            date.toString()
                        )
                    )
                }
            } else if (block is TimeParamVM) {
                if (block.hour != null && block.minute != null) {
                    val time = LocalTime.of(
                        block.hour!!,
                        block.minute!!
                    )
                    // Today's date is combined with the chosen hour and minute. The current second
                    // and nanosecond are kept before the value is truncated to whole seconds.
                    val date = LocalDateTime.now().withHour(time.hour).withMinute(time.minute)
                        .atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli() / 1000
                    list.add(
                        ModalBlockValue(
                            block.id,
                            block.blockKind.id,
                            block.blockType.id,
                            null,
                            date.toString()
                        )
                    )
                }
            }
        }
        return ModalEntityRequest(uiState.id, uiState.eventId, list)
    }

    /**
     * Each subject emission is filtered against storage.currentScreen as it stands at emission
     * time, then resolved to a stored entry. The work runs on the computation scheduler, and
     * navigation happens on the Android main thread.
     */
    fun subscribeOnModalCommunication(router: BaseAppRouter) =
        storage.subject.distinctUntilChanged().filter {
            matchesScreen(it, storage.currentScreen)
        }.map {
            // No stored entry matches these conditions, so an empty holder is passed on and
            // nothing is shown.
            val entity = storage.findMatching(it) ?: return@map ModalHolder(null)
            // When isStale returns true for the save time, the entry is shown. Otherwise the entry
            // is tracked as deleted and removed, and nothing is shown.
            if (storage.isStale(entity.saveTime)) {
                return@map ModalHolder(entity)
            } else {
                // runBlocking holds the computation thread until the analytics call and the
                // removal finish, so the entry is gone before the empty holder moves downstream.
                runBlocking {
                    analytics.trackFormDelete(entity.entity.id, entity.entity.eventId, false, true)
                    storage.removeMatching(entity.entity.showConditions)
                }
                return@map ModalHolder(null)
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
            {
                // The holder is empty both when there is no match and after a removal, so
                // navigation only happens for an entry that was kept.
                it.modal()?.let { node ->
                    val bundle =
                        ModalCommunicationBundle(
                            storage.currentScreen,
                            node.entity.showConditions,
                            node.entity.id,
                            node.entity.eventId
                        )
                    // Only the exact type "full" opens the full screen; every other type,
                    // including null, opens the popup.
                    if (node.entity.type == "full") {
                        router.navigateToScreen(ModalCommunicationScreen(bundle))
                    } else {
                        router.navigateToScreen(ModalCommunicationPopupScreen(bundle))
                    }
                }
            },
            {
                // Errors go to handleRxError; under RxJava rules the stream ends after onError, so
                // later subject emissions are no longer handled by this subscription.
                handleRxError(it, RxCrimeScene.create())
            }
        )

    /**
     * This method, getModalForm and init all run their storage work on the IO dispatcher; callers
     * must call them from a coroutine.
     */
    suspend fun deleteModalForm(entity: ShowConditionsEntity) {
        withContext(coroutineDispatchers.io()) {
            storage.removeMatching(entity)
        }
    }

    suspend fun getModalForm(entity: ShowConditionsEntity) =
        withContext(coroutineDispatchers.io()) {
            return@withContext storage.findMatching(entity)
        }

    suspend fun init() {
        withContext(coroutineDispatchers.io()) {
            storage.init()
        }
    }

    /**
     * Hands the node's entity and the router to the mapper on the IO dispatcher and returns
     * whatever reduce produces.
     */
    suspend fun mapForm(router: AppRouter, node: ModalCacheNode) =
        withContext(coroutineDispatchers.io()) {
            modalCommunicationMapper.reduce(router, node.entity)
        }

    /**
     * Produces one entry per handled block, keyed by block id. A later block with the same id
     * overwrites an earlier one, and missing values are recorded as the string "null".
     */
    suspend fun mapParamsForAnalytics(uiState: UIState): Map<String, String> =
        withContext(coroutineDispatchers.io()) {
            val map = mutableMapOf<String, String>()
            uiState.blocks.items.forEach { block ->
                if (block is RatingParamVM) {
                    // A null selection gives the string "null", because toString is called on a
                    // nullable value.
                    map[block.id] = block.selected?.value.toString()
                } else if (block is SingleSelectParamVM) {
                    map[block.id] = block.selectedValue?.value ?: "null"
                } else if (block is MultiSelectParamVM) {
                    // joinToString uses ", " as the separator, so two selections "a" and "b"
                    // record "a, b", and an empty selection records an empty string.
                    map[block.id] = block.selectedValues.joinToString {
                        it.value
                    }
                } else if (block is DropdownSingleSelectParamVM) {
                    map[block.id] = block.selectedValue?.value ?: "null"
                } else if (block is DropdownMultiSelectParamVM) {
                    map[block.id] = block.selectedValues.joinToString {
                        it.value
                    }
                } else if (block is ChipsSelectParamVM) {
                    map[block.id] = block.selectedValues.joinToString {
                        (it as SelectedValue).valueForUi()
                    }
                } else if (block is InputVM) {
                    // An empty input records "null"; unlike the request, inputs of every block
                    // type are included here.
                    map[block.id] = block.value.ifEmpty { null } ?: "null"
                } else if (block is MobileInputVM) {
                    // Only the number is recorded, without the phone code that the request adds.
                    map[block.id] = block.value.ifEmpty { null } ?: "null"
                } else if (block is DateTimeParamVM) {
                    // As in the request, analytics needs all five date and time fields; any
                    // missing field records the string "null".
                    val date = if (block.date.year != null && block.date.month != null && block.date
                            .day != null && block.time.hour != null && block.time
                            .minute != null
                    ) LocalDateTime.of(
                        block.date.year!!,
                        block.date.month!!,
                        block.date.day!!,
                        block.time.hour!!,
                        block.time.minute!!
                    ).atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli() / 1000 else null

                    // When the timestamp is null, toString gives "null", matching the other
                    // missing values.
                    map[block.id] = date.toString()
                } else if (block is DateParamVM) {
                    // As in the request, the current hour and minute fill in the missing time, so
                    // the value depends on when analytics is collected.
                    val date = if (block.year != null && block.month != null && block.day != null) {
                        val time = LocalTime.now()
                        LocalDateTime.of(
                            block.year!!,
                            block.month!!,
                            block.day!!,
                            time.hour,
                            time.minute
                        ).atZone(ZoneId.systemDefault()).toInstant()
                            .toEpochMilli() / 1000
                    } else null

                    map[block.id] = date.toString()
                } else if (block is TimeParamVM) {
                    // The time is set on today's date and kept in whole seconds; any missing field
                    // records "null".
                    val date = if (block.hour != null && block.minute != null) {
                        val time = LocalTime.of(
                            block.hour!!,
                            block.minute!!
                        )
                        LocalDateTime.now().withHour(time.hour).withMinute(time.minute)
                            .atZone(ZoneId.systemDefault()).toInstant()
                            .toEpochMilli() / 1000
                    } else null

                    map[block.id] = date.toString()
                }
            }

            return@withContext map
        }

    /**
     * Rebuilds the whole cache: it records receipt of the form, drops entries for which isStale is
     * false (tracking each one as deleted), then replaces any entry with the same event and screen
     * before appending the new form.
     */
    suspend fun saveModalForm(entity: ModalEntity) {
        withContext(coroutineDispatchers.io()) {
            analytics.trackUserReceivedForm(storage.currentScreen, entity.id, entity.eventId)
            val list = mutableListOf<ModalCacheNode>()
            storage.items.forEach {
                // An entry is kept only when isStale returns true for its save time; the same test
                // decides whether an entry is shown in subscribeOnModalCommunication.
                if (storage.isStale(it.saveTime)) {
                    list.add(it)
                } else {
                    analytics.trackFormDelete(it.entity.id, it.entity.eventId, false, true)
                }
            }
            // find returns only the first entry that matches on event and screen, so only one
            // existing entry is replaced even if several match.
            val list2 = list.toList()
            val item = list2.find {
                storage.matchesEventAndScreen(entity.showConditions, it.entity.showConditions)
            }
            val mutableList = list2.toMutableList()
            if (item != null) {
                // The flags passed here are true, false, the reverse of the expiry deletions, so
                // analytics can tell a replacement from an expiry.
                analytics.trackFormDelete(item.entity.id, item.entity.eventId, true, false)

                mutableList.remove(item)
            }
            // The new form is stamped with the current time, which later isStale checks compare
            // against.
            mutableList.add(
                ModalCacheNode(
                    entity,
                    System.currentTimeMillis()
                )
            )
            // The saved list replaces the stored items, so dropped and replaced entries are no
            // longer available to findMatching.
            storage.saveItems(mutableList)
            // Only forms without an event are pushed into the subject here; forms with an event
            // are not pushed by this method.
            if (entity.showConditions.event == null) {
                storage.subject.onNext(entity.showConditions)
            }
        }
    }

    /**
     * Builds the request from the current UI state and sends it on the IO dispatcher; any
     * exception from the API call propagates to the caller.
     */
    suspend fun sendForm(uiState: UIState) {
        withContext(coroutineDispatchers.io()) {
            apiManagerType.sendUserModals(createRequest(uiState))
        }
    }

    /**
     * Always receives this instance from onScreenChanged, so it updates this object's own storage.
     */
    private fun updateScreen(operations: ModalCommunicationOperations, screen: String) {
        try {
            // The screen is stored before either emission, because the subscription filter reads
            // currentScreen when each emission arrives.
            operations.storage.currentScreen = screen
            // Two show-condition entities are emitted in turn: first one built from the screen,
            // then one built with no arguments.
            operations.storage.subject.onNext(ShowConditionsEntity(screen))
            operations.storage.subject.onNext(ShowConditionsEntity())
        } catch (e: NullPointerException) {
            // ignored
        }
    }
}

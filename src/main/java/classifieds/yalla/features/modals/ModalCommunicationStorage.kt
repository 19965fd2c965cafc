/*
 * Keeps the cached modal forms in memory, backed by ModalFormsProtoDataStore, and broadcasts show
 * conditions built from a screen and an analytics event. Call init before findMatching so that
 * items holds the stored list. Matching compares only event and screen, and removeMatching drops
 * every node that shares both.
 */
package classifieds.yalla.features.modals

import app.analytics3.AnalyticsEvent
import app.blocks.ModalCacheNode
import classifieds.yalla.features.modals.models.entity.ShowConditionsEntity
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ModalCommunicationStorage(private val cacheStorage: ModalFormsProtoDataStore) {

    /**
     * PublishSubject delivers only the conditions emitted after a subscriber subscribes.
     */
    val subject = PublishSubject.create<ShowConditionsEntity>()
    var currentScreen = ""

    var items = listOf<ModalCacheNode>()
        private set

    suspend fun removeMatching(entity: ShowConditionsEntity) {
        val mutItems = items.toMutableList()

        // The removal works on a copy, and saveItems then replaces items as a whole.
        mutItems.removeIf { item -> matchesEventAndScreen(item.entity.showConditions, entity) }

        saveItems(mutItems)
    }

    fun matchesEventAndScreen(new: ShowConditionsEntity, old: ShowConditionsEntity) =
        old.event == new.event  &&
        old.screen == new.screen

    fun findMatching(showConditions: ShowConditionsEntity): ModalCacheNode? {
        return items.firstOrNull {
            matchesEventAndScreen(showConditions, it.entity.showConditions)
        }
    }

    suspend fun init() {
        items = cacheStorage.getModalForms()
    }

    // True when there is no fetch date or it lies less than a day back
    fun isStale(fetchDate: Long?): Boolean {
        return when(fetchDate) {
            null -> true
            else ->  System.currentTimeMillis() - fetchDate < TimeUnit.DAYS.toMillis(1)
        }
    }

    fun emitConditions(
        screen: String,
        analyticsEvent: AnalyticsEvent?,
    ) {
        val section = analyticsEvent?.section ?: ""
        val component = analyticsEvent?.component ?: ""
        val element = analyticsEvent?.element ?: ""
        val action = analyticsEvent?.action ?: ""

        // Missing analytics fields become empty strings. A null event on screen "home" yields
        // "home::::".
        val t =
            "$screen:" +
                    "$section:" +
                    "$component:" +
                    "$element:" +
                    "$action"

        // The screen field is left null, and the screen travels only inside the event string.
        subject.onNext(ShowConditionsEntity(screen = null, event = t))
    }

    suspend fun saveItems(list: List<ModalCacheNode>) {
        // items is updated before the suspending save, so readers see the new list before
        // persistence finishes.
        items = list
        cacheStorage.save(items)
    }
}

/*
 * Clears the app's cached data on an injected RxJava 1 Scheduler and announces the change on an
 * event bus. The Observable-returning methods are lazy: nothing is cleared until a subscriber
 * subscribes. The API-dependent clear runs its own group of caches first. It then chains into the
 * user-data clear, so the account-configuration event is posted last. The language-dependent clear
 * runs synchronously on the caller's thread.
 */
package classifieds.yalla.model.users;

import classifieds.yalla.data.storage.AdsStorage;
import classifieds.yalla.features.category.CategoryRepository;
import classifieds.yalla.features.chats.list.ChatOperations;
import classifieds.yalla.features.location.CurrencyRepository;
import classifieds.yalla.features.location.InMemParamsStorage;
import classifieds.yalla.features.location.LocationStorage;
import classifieds.yalla.features.upload.images.DraftStorage;
import classifieds.yalla.shared.bus.events.ActivityResultEmitter;
import classifieds.yalla.shared.bus.events.AnalyticsEvent;
import classifieds.yalla.shared.events.AccountConfigurationChanged;

import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;

@Singleton
public class CacheInspector {

    private final AdsStorage adsStorage;
    private final Scheduler scheduler;
    private final InMemParamsStorage inMemParamsStorage;
    private final LocationStorage locationStorage;
    private final CurrencyRepository getParamsOperations;
    private final ChatOperations chatOperations;
    private final CategoryRepository categoryOperations;
    private final DraftStorage imageUploadOperations;
    private final ActivityResultEmitter eventBus;

    @Inject
    public CacheInspector(AdsStorage adsStorage, Scheduler scheduler,
                          InMemParamsStorage inMemParamsStorage, LocationStorage locationStorage,
                          CurrencyRepository getParamsOperations, ChatOperations chatOperations,
                          CategoryRepository categoryOperations, DraftStorage imageUploadOperations,
                          ActivityResultEmitter eventBus) {
        this.adsStorage = adsStorage;
        this.scheduler = scheduler;
        this.inMemParamsStorage = inMemParamsStorage;
        this.locationStorage = locationStorage;
        this.getParamsOperations = getParamsOperations;
        this.chatOperations = chatOperations;
        this.categoryOperations = categoryOperations;
        this.imageUploadOperations = imageUploadOperations;
        this.eventBus = eventBus;
    }

    /**
     * Posts a fresh AccountConfigurationChanged event under the ACCOUNT_CONFIGURATION_CHANGED
     * analytics key.
     */
    public void postAccountConfigurationChanged() {
        eventBus.post(AnalyticsEvent.ACCOUNT_CONFIGURATION_CHANGED, new AccountConfigurationChanged());
    }

    /**
     * Emits a single true after adsStorage.clear() runs on the scheduler, then posts the event on
     * that same thread. If clear() throws, the error is delivered instead and no event is posted.
     */
    public Observable<Boolean> clearUserDataCache() {
        return Observable.fromCallable((Callable<Boolean>) () -> {
            adsStorage.clear();
            return true;
        })
        .doOnNext(result -> postAccountConfigurationChanged())
        .subscribeOn(scheduler);
    }

    /**
     * Clears six caches in the order written, then flatMaps into clearUserDataCache(), so the ads
     * storage is cleared and the event posted only after all six succeed. An exception from any
     * clear stops the remaining ones and skips the user-data step entirely.
     */
    public Observable<Boolean> clearApiDependentCache() {
        return Observable.fromCallable((Callable<Boolean>) () -> {
            inMemParamsStorage.clear();
            locationStorage.clear();
            chatOperations.clearCache();
            getParamsOperations.clearCache();
            categoryOperations.clearCache();
            imageUploadOperations.clearCache();
            return true;
        }).subscribeOn(scheduler).flatMap(result -> clearUserDataCache());
    }

    /**
     * Runs immediately on the calling thread, touches only the category cache and posts no event.
     */
    public void clearLanguageDependentCache() {
        categoryOperations.clearCache();
    }
}

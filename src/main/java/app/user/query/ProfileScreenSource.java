package app.user.query;

import kotlin.coroutines.Continuation;

/**
 * Each load method is suspending and returns through its continuation. getTitle is a plain
 * synchronous call.
 */
public interface ProfileScreenSource {
    Object loadAll(Continuation continuation);

    Object loadBanners(Continuation continuation);

    Object loadFeatures(Continuation continuation);

    Object loadOffers(Continuation continuation);

    Object loadSettings(Continuation continuation);

    Object loadStatus(Continuation continuation);

    String getTitle();
}

package app.user.query;

import classifieds.yalla.deeplink.data.model.Payload;

import kotlin.coroutines.Continuation;

public interface DeeplinkHandler {
    /**
     * Suspending call. The result comes through the continuation.
     */
    Object handleDeeplink(String link, String screen, Payload payload, String source, Continuation continuation);
}

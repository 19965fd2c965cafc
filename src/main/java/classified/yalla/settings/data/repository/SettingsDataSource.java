package classified.yalla.settings.data.repository;

import kotlin.coroutines.Continuation;

/**
 * Both reads suspend and hand their result to the continuation.
 */
public interface SettingsDataSource {
    Object getActiveSettings(Continuation continuation);

    Object getSettings(Continuation continuation);
}

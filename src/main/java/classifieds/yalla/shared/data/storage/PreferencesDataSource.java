package classifieds.yalla.shared.data.storage;

import kotlin.coroutines.Continuation;

/**
 * Each call takes a Continuation; the returned Object may be the coroutine suspension marker
 * instead of the value.
 */
public interface PreferencesDataSource {
    Object contains(androidx.datastore.preferences.core.c_2.a_2 key, Continuation continuation);

    Object read(androidx.datastore.preferences.core.c_2.a_2 key, Continuation continuation);

    Object write(androidx.datastore.preferences.core.c_2.a_2 key, Object value, Continuation continuation);

    Object remove(androidx.datastore.preferences.core.c_2.a_2 key, Continuation continuation);
}

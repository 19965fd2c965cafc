package classifieds.yalla.translations.domain.usecases;

import kotlin.coroutines.Continuation;

public interface UpdateTranslationsUseCase {
    /**
     * Suspend shape: the Object is either the result or Kotlin's suspension marker.
     */
    Object updateTranslations(boolean force, Continuation continuation);
}

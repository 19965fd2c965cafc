/*
 * Declares one suspending fetch of translations, which Java sees as taking a Continuation and
 * returning Object.
 */
package classifieds.yalla.translations.domain.usecases;

import kotlin.coroutines.Continuation;

public interface GetTranslationsUseCase {
    Object getTranslations(Continuation continuation);
}

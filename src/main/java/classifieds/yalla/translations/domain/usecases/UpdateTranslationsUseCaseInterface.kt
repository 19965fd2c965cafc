/*
 * Suspending update of translations that takes a force flag.
 */
package classifieds.yalla.translations.domain.usecases

interface UpdateTranslationsUseCase {
    suspend fun updateTranslations(force: Boolean)
}

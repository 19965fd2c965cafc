/*
 * Exposes the two category repository classes under the CategoryApi and CategoriesRepository types
 * that consumers inject; each provider just returns its argument, so scope comes from the concrete
 * class.
 */
package app.di3

import categories.CategoriesRepository
import category.CategoryApi
import category.CategoryRepository
import classifieds.yalla.features.category.data.AppCategoriesRepository
import dagger.Module
import dagger.Provides

@Module
object RepositoryModule {
    @Provides
    fun bindRepository(repository: CategoryRepository): CategoryApi = repository

    @Provides
    fun bindAppCategoriesRepository(repository: AppCategoriesRepository): CategoriesRepository = repository
}

package category

/**
 * The repository RepositoryModule.bindRepository hands out as a CategoryApi.
 */
interface CategoryRepository : CategoryApi

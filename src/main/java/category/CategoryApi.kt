package category

/**
 * The category source RepositoryModule.bindRepository exposes; no consumer calls a member yet.
 */
interface CategoryApi

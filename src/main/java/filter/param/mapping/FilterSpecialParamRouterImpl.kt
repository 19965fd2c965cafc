/*
 * Routes filter parameters whose kind names a special part (sort, category tree, price, search,
 * payment, location) to that part's dedicated provider. A null kind and every other kind go to the
 * injected default factory.
 */
package filter.param.mapping

import classifieds.yalla.filter.data.model.FilterParamDTO
import filterparam.DependParamMapper
import javax.inject.Provider

/*Создание специальных частей в фильтре*/
class FilterSpecialParamRouterImpl(
    private val filterPriceParamMapper: Provider<DependParamMapper>,
    private val filterSortParamMapper: Provider<DependParamMapper>,
    private val filterLocationParamMapper: Provider<DependParamMapper>,
    private val filterIsPaymentParamMapper: Provider<DependParamMapper>,
    private val filterSearchParamMapper: Provider<DependParamMapper>,
    private val filterCategoryParamMapper: Provider<DependParamMapper>,
    private val filterDefaultParamMapperFactory: FilterParamsComponentFactory,
) : FilterParamsStateFactory {

    override fun createStateHolder(param: FilterParamDTO): DependParamMapper? {
        return when {
            // A null kind is handed to the default factory rather than matched here.
            param.kind == null -> filterDefaultParamMapperFactory.createStateHolder(param)

            // Kinds are matched by exact, case-sensitive string, so any other spelling reaches the
            // default factory.
            param.kind == "sort_by" -> filterSortParamMapper.get()
            param.kind == "categories_tree" -> filterCategoryParamMapper.get()
            param.kind == "price" -> filterPriceParamMapper.get()
            param.kind == "search_query" -> filterSearchParamMapper.get()

            param.kind == "is_payment" -> filterIsPaymentParamMapper.get()
            param.kind == "location" -> filterLocationParamMapper.get()

            else -> filterDefaultParamMapperFactory.createStateHolder(param)
        }
    }
}

package classifieds.yalla.filter.domain.use_case;

import filterparam.FilterParamValueMapper;

import qb.c_2;
import qb.f_2;

/**
 * get() builds a FilterParamValueListMapper. repositoryProvider must supply a
 * FilterParamValueMapper, since that is what the cast expects.
 */
public final class FilterRepositoryUseCaseFactory implements c_2 {

    private final f_2 repositoryProvider;

    public FilterRepositoryUseCaseFactory(f_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static FilterRepositoryUseCaseFactory create(f_2 repositoryProvider) {
        return new FilterRepositoryUseCaseFactory(repositoryProvider);
    }

    public static FilterParamValueListMapper newInstance(FilterParamValueMapper mapper) {
        return new FilterParamValueListMapper(mapper);
    }

    @Override
    public FilterParamValueListMapper get() {
        return newInstance((FilterParamValueMapper) repositoryProvider.get());
    }
}

/*
 * Dagger-style factory that wraps the mapper from a single provider in a
 * FilterParamValueListMapper. create and the constructor only store the provider, and newInstance
 * is the plain constructor call that get() uses.
 */
package classifieds.yalla.filter.domain.use_case;

import filterparam.FilterParamValueMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() builds a FilterParamValueListMapper. repositoryProvider must supply a
 * FilterParamValueMapper, since that is what the cast expects.
 */
public final class FilterParamValueListMapperFactory implements Factory {

    private final Provider repositoryProvider;

    public FilterParamValueListMapperFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static FilterParamValueListMapperFactory create(Provider repositoryProvider) {
        return new FilterParamValueListMapperFactory(repositoryProvider);
    }

    public static FilterParamValueListMapper newInstance(FilterParamValueMapper mapper) {
        return new FilterParamValueListMapper(mapper);
    }

    @Override
    public FilterParamValueListMapper get() {
        // A new list mapper is built on every get(); if the provider returns another type, the
        // cast throws ClassCastException.
        return newInstance((FilterParamValueMapper) repositoryProvider.get());
    }
}

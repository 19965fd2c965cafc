/*
 * Creates FilterDropdownFromToParamDtoMapper instances through Dagger's Factory interface; the
 * mapper needs no dependencies. One shared factory is created lazily in a nested holder class,
 * while get() and newMapper() build a new mapper on every call.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params;

public final class FilterDropdownFromToParamDtoMapperProvider implements dagger.internal.Factory {

    private abstract static class SingletonHolder {
        static final FilterDropdownFromToParamDtoMapperProvider INSTANCE = new FilterDropdownFromToParamDtoMapperProvider();
    }

    public static FilterDropdownFromToParamDtoMapperProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static FilterDropdownFromToParamDtoMapper newMapper() {
        return new FilterDropdownFromToParamDtoMapper();
    }

    @Override
    public FilterDropdownFromToParamDtoMapper get() {
        return newMapper();
    }
}

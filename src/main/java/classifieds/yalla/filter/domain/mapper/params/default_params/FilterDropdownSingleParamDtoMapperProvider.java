/*
 * Creates FilterDropdownSingleParamDtoMapper instances through Dagger's Factory interface; the
 * mapper needs no dependencies. One shared factory is created lazily in a nested holder class,
 * while get() and newMapper() build a new mapper on every call.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params;

public final class FilterDropdownSingleParamDtoMapperProvider implements dagger.internal.Factory {

    private abstract static class SingletonHolder {
        static final FilterDropdownSingleParamDtoMapperProvider INSTANCE = new FilterDropdownSingleParamDtoMapperProvider();
    }

    public static FilterDropdownSingleParamDtoMapperProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static FilterDropdownSingleParamDtoMapper newMapper() {
        return new FilterDropdownSingleParamDtoMapper();
    }

    @Override
    public FilterDropdownSingleParamDtoMapper get() {
        return newMapper();
    }
}

/*
 * Creates FilterBasicParamDtoMapper instances through Dagger's Factory interface; the mapper needs
 * no dependencies. One shared factory is created lazily in a nested holder class, while get() and
 * newMapper() return a new mapper every time.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params;

public final class FilterBasicParamDtoMapperProvider implements dagger.internal.Factory {

    private abstract static class SingletonHolder {
        static final FilterBasicParamDtoMapperProvider INSTANCE = new FilterBasicParamDtoMapperProvider();
    }

    public static FilterBasicParamDtoMapperProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static FilterBasicParamDtoMapper newMapper() {
        return new FilterBasicParamDtoMapper();
    }

    @Override
    public FilterBasicParamDtoMapper get() {
        return newMapper();
    }
}

package jalvibex;

import classifieds.yalla.loyalty_presentation.ui.knowledge.JalviBexViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class JalviBexContentFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public JalviBexContentFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public JalviBexContent newInstanceWithArguments(Object obj) {
        return new JalviBexContent((JalviBexViewModel) this.viewModelProvider.get());
    }
}

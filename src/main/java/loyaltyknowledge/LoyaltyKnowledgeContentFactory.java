/*
 * Creates the loyalty knowledge controller on request. Each call asks the injected provider for a
 * view model and wraps it in a new LoyaltyKnowledgeContent. The argument passed in is ignored.
 */
package loyaltyknowledge;

import classifieds.yalla.loyalty_presentation.ui.knowledge.LoyaltyKnowledgeViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class LoyaltyKnowledgeContentFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public LoyaltyKnowledgeContentFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public LoyaltyKnowledgeContent newInstanceWithArguments(Object obj) {
        // The provider is untyped, so it must yield a LoyaltyKnowledgeViewModel or this cast
        // throws ClassCastException.
        return new LoyaltyKnowledgeContent((LoyaltyKnowledgeViewModel) this.viewModelProvider.get());
    }
}

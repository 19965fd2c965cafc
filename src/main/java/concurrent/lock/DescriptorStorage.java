/*
 * Contract whose methods create checks and scopes from callback.ClickListener and
 * callback.ClickAction values. It also computes a value for an action and exposes a ValueComputer
 * and a ValueStorage.
 */
package concurrent.lock;

public interface DescriptorStorage {
    ScopeMatcher createScopeCheck(callback.ClickListener listener);

    LazyScope createScopeFilter(callback.ClickListener listener);

    TypeMarker createLazyType(callback.ClickAction action);

    TypeCheck createTypeCheck(callback.ClickAction action);

    TypeCheck createTypeWithDefault(callback.ClickAction action, Object obj);

    TypeCheck createCondition(callback.ClickAction action, callback.ClickListener firstListener, callback.ClickListener secondListener);

    Object computeValue(callback.ClickAction action);

    ValueComputer getLock();

    ValueStorage getValueStorage();
}

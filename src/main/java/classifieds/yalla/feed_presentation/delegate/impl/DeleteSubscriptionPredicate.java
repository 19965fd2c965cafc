/*
 * Adapts a ClickListener into a raw java.util.function.Predicate. test passes the stored listener
 * and the element being tested to the static invokePredicate helper and returns its answer. The
 * and, negate and or combinators are built on that test.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import callbacks.ClickListener;

public final class DeleteSubscriptionPredicate implements Predicate {
    public final ClickListener filterFunction;

    public DeleteSubscriptionPredicate(ClickListener clickListener) {
        this.filterFunction = clickListener;
    }

    // The default combinators are routed through the desugared library.
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return FeedSearchSubscriptionsDelegateImpl$deleteSubscription$1$1.invokePredicate(this.filterFunction, obj);
    }
}

/*
 * Holds one Function1 and routes test through
 * EditBusinessProfileReducer$deletePhone$2.testPredicate. and, negate and or come from the
 * Predicate$_CC helpers, which compose with this object's own test.
 */
package classifieds.yalla.features.profile.my.business.edit;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

// Adapts the Kotlin predicate used when deleting a phone to java.util.function.Predicate.
public final class DeletePhoneFilter implements Predicate {

  public final Function1 condition;

  public DeletePhoneFilter(Function1 content) {
    condition = content;
  }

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
  public final boolean test(Object phone) {
    return EditBusinessProfileReducer$deletePhone$2
        .testPredicate(condition, phone);
  }
}

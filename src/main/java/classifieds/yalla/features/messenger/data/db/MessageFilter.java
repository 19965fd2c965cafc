package classifieds.yalla.features.messenger.data.db;

import java.util.function.Predicate;

import callbacks.ClickListener;

/**
 * Adapts a ClickListener condition to the Predicate interface so it can filter messages; all
 * matching logic lives in MessageStore.testWith.
 */
public final class MessageFilter implements Predicate<Object> {

  public final ClickListener condition;

  /**
   * Creates a new {@link MessageFilter} instance for the given condition.
   * @param condition the condition the filter tests against
   */
  public MessageFilter(ClickListener condition) {
    this.condition = condition;
  }

  /**
   * Tests the given message against the condition.
   * @param message the message to run the test against
   * @return whether the given message passes the filter
   */
  @Override
  public final boolean test(Object message) {
    return MessageStore.testWith(condition, message);
  }
}

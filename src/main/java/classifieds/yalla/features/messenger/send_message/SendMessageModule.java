/*
 * Declares an empty abstract type with no members or behaviour.
 */
package classifieds.yalla.features.messenger.send_message;

public abstract class SendMessageModule {}

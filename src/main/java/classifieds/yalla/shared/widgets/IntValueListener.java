/*
 * Callback that reports an int value on increase, decrease, reset, confirm and cancel.
 */
package classifieds.yalla.shared.widgets;

public interface IntValueListener {

    void onIncrease(int value);

    void onDecrease(int value);

    void onReset(int value);

    void onConfirm(int value);

    void onCancel(int value);
}

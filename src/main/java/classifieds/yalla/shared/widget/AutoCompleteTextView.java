/*
 * Auto-complete field that allows filtering at any text length and exposes its edits as an Rx
 * stream of strings. A static flag records whether the user has focused or tapped the field; while
 * it is set, a back key press only hides the keyboard. textChanges starts from
 * TextChangeOnSubscribe, which pushes the current text and then every edit. It then applies
 * hideDropDown, a 400 ms setting, the main-thread scheduler, isNotCompleting and toString, in that
 * order.
 */
package classifieds.yalla.shared.widget;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import classifieds.yalla.shared.utils.KeyboardUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;
import rx.android.schedulers.AndroidSchedulers;

public class AutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Static, so all instances share one flag, and each constructor resets it to false.
     */
    static boolean dropDownRequested;

    public AutoCompleteTextView(Context context) {
        super(context);
        setupListeners();
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupListeners();
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    private void setupListeners() {
        dropDownRequested = false;
        // These replace any focus or click listener set earlier, and a later outside call to
        // setOnFocusChangeListener or setOnClickListener replaces them in turn.
        setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                dropDownRequested = true;
            }
        });
        setOnClickListener(view -> dropDownRequested = true);
    }

    public Observable<String> textChanges() {
        Observable<CharSequence> textChangedObservable = Observable
                .a(new TextChangeOnSubscribe(this));
        return textChangedObservable
                .b(this::hideDropDown)
                .b(400L, TimeUnit.MILLISECONDS)
                .a(AndroidSchedulers.mainThread())
                .e(this::isNotCompleting)
                .h(CharSequence::toString);
    }

    void hideDropDown(CharSequence s) {
        dismissDropDown();
    }

    Boolean isNotCompleting(CharSequence s) {
        // isPerformingCompletion is true while the field writes a chosen suggestion into itself,
        // so edits made during that write yield false.
        return !isPerformingCompletion();
    }


    static final class TextChangeOnSubscribe implements Observable.OnSubscribe<CharSequence> {
        final TextView view;

        TextChangeOnSubscribe(TextView view) {
            this.view = view;
        }

        @Override
        public void call(Subscriber<? super CharSequence> subscriber) {
            // Subscribing must happen on the main thread because it attaches a TextWatcher to the
            // view.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
            }

            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            this.view.addTextChangedListener(watcher);

            // Unsubscribing removes the watcher on the main thread, so the view stops calling a
            // finished subscriber.
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    AutoCompleteTextView.TextChangeOnSubscribe.this.view.removeTextChangedListener(watcher);
                }
            });

            // Emit initial value.
            subscriber.onNext(this.view.getText());
        }
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        // Returns null for every selected item instead of a text form of that item.
        return null;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean result = true;

        // A back key-down is consumed here (returning true) only while the flag is set. Handling
        // it clears the flag, so the next back press goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && dropDownRequested) {
            KeyboardUtils.hideKeyboard(this);
            dropDownRequested = false;
        } else {
            result = super.onKeyPreIme(keyCode, event);
        }
        return result;
    }
}

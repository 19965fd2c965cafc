/*
 * Compound view, inflated from layout_seekbar_radius, that pairs a seek bar with a radio group of
 * four marks. When the user releases the bar, radiusChanges passes the progress to marksForRadius.
 * That method tests the progress against each mark's radius threshold, applies a mark to the bar
 * and radio group, and maps the mark to its radiusValue. setRadius works in the other direction,
 * selecting the mark whose radiusValue matches.
 */
package classifieds.yalla.shared.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lalafo.R;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class RadiusSeekBarView extends LinearLayout {

    @BindView(R.id.sb_radius)
    AppCompatSeekBar sbRadius;

    @BindView(R.id.radius_marks_rg)
    RadioGroup radiusMarksRg;

    /**
     * Links a progress threshold (radius), the radio button to check, the bar position to move to,
     * and the value reported outward (radiusValue).
     */
    public static class RadiusMark {
        final int radius;
        final int radioId;
        final int progress;
        final int radiusValue;

        public RadiusMark(int radius, int radioId, int progress, int radiusValue) {
            this.radius = radius;
            this.radioId = radioId;
            this.progress = progress;
            this.radiusValue = radiusValue;
        }
    }

    /**
     * Ordered by rising threshold. Each mark's progress and radiusValue differ; for example, the
     * second mark sits at progress 33 and reports 20.
     */
    private final List<RadiusMark> marks = Arrays.asList(
            new RadiusMark(16, R.id.mark1_rb, 0, 10),
            new RadiusMark(49, R.id.mark2_rb, 33, 20),
            new RadiusMark(82, R.id.mark3_rb, 66, 30),
            new RadiusMark(100, R.id.mark4_rb, 100, 0)
    );

    public RadiusSeekBarView(Context context) {
        this(context, null);
    }

    public RadiusSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_seekbar_radius, this);
        ButterKnife.bind(this);
    }

    public Observable<Integer> radiusChanges() {
        return Observable.a(new SeekBarChangeOnSubscribe(sbRadius))
        .b(this::marksForRadius);
    }

    Observable marksForRadius(Integer radius) {
        return Observable.a(marks)
                .m(radiusMark -> radius <= radiusMark.radius)
                .b(this::applyMark)
                .h(radiusMark -> radiusMark.radiusValue);
    }

    void applyMark(RadiusMark radiusMark) {
        radiusMarksRg.check(radiusMark.radioId);
        // Moves the bar to the mark's own progress, replacing the position where the user let go.
        sbRadius.setProgress(radiusMark.progress);
    }

    public void setRadius(int radius) {
        for(RadiusMark radiusMark : marks) {
            // Only an exact radiusValue match changes the view. setRadius(20) checks mark2_rb and
            // sets progress 33, while a value that matches no mark leaves both views untouched.
            if(radiusMark.radiusValue == radius) {
                radiusMarksRg.check(radiusMark.radioId);
                sbRadius.setProgress(radiusMark.progress);
                break;
            }
        }
    }

    static final class SeekBarChangeOnSubscribe implements Observable.OnSubscribe<Integer> {
        final SeekBar seekBar;

        public SeekBarChangeOnSubscribe(final SeekBar seekBar) {
            this.seekBar = seekBar;
        }

        @Override
        public void call(final Subscriber<? super Integer> subscriber) {
            MainThreadSubscription.verifyMainThread();

            SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Emits only when the user ends a touch, so setProgress calls from applyMark
                    // or setRadius do not feed back into the stream.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(seekBar.getProgress());
                    }
                }

            };

            // Replaces any listener already on the bar; unsubscribing then sets the listener to
            // null.
            seekBar.setOnSeekBarChangeListener(listener);

            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    seekBar.setOnSeekBarChangeListener(null);
                }
            });
        }
    }

}

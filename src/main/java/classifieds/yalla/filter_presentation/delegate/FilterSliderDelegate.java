package classifieds.yalla.filter_presentation.delegate;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Price and slider values are observed through read-only StateFlow. The setters push new input.
 */
public interface FilterSliderDelegate {
    StateFlow getPriceState();

    StateFlow getSliderValue();

    void setItems(List list);

    void setStep(float f);

    void setValue2(int i);
}

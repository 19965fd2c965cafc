package classifieds.yalla.ads.domain.use_case;

import app.filter2.Filter;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * firstText/secondText and firstList/secondList share types, so swapped arguments still compile.
 */
public interface AdCreateAdUseCase {
    Object execute(Filter filter, String firstText, String secondText, List firstList, List secondList, Continuation continuation);
}

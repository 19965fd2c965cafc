/*
 * Runs the supplier onboarding stories. bindBundle seeds uiState with the stories and selects the
 * first. onCreate clears the onboarding flag in storage and sizes a timer from the story count, so
 * it must run after bindBundle. Once a view attaches, the timer starts a single time after ten
 * seconds, and each tick selects the next story; showStory changes the selection by hand. A back
 * press, moving past the last story or the timer finishing all end in goNext.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding

import android.os.CountDownTimer

import classifieds.yalla.features.freedom.FreedomNavigationHandler
import classifieds.yalla.features.freedom.suppliers.SuppliersStorage
import classifieds.yalla.features.freedom.suppliers.onboarding.models.OnboardingVM
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.navigation.AppRouter
import onboarding.state.OnboardingUIState
import blocks.BlockList

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class OnboardingPresenter(
    private val suppliersStorage: SuppliersStorage,
    private val onboardingAnalytics: OnboardingAnalytics,
    private val freedomNavigationHandler: FreedomNavigationHandler,
    private val appRouter: AppRouter,
) : BasePresenter<OnboardingView>(), BackPressHandler {

    private lateinit var bundle: OnboardingBundle
    private lateinit var timer: CountDownTimer
    /**
     * Set on the first start so that later view attachments don't restart the timer.
     */
    private var timerStarted = false

    private val mutableUiState = MutableStateFlow(OnboardingUIState())
    val uiState: StateFlow<OnboardingUIState> = mutableUiState


    private fun goNext() {
        presenterScope.launch {
            // Mode 2 leaves through the router, and any other mode continues through the
            // navigation handler.
            if (bundle.mode == 2) appRouter.exit()
            else freedomNavigationHandler.navigate(true)
        }
    }

    override fun onAttachView(view: OnboardingView) {
        super.onAttachView(view)
        viewScope.launch {
            delay(10L.seconds)
            if (timerStarted.not()) {
                timerStarted = true
                timer.start()
            }
        }
    }

    fun showStory(item: OnboardingVM) {
        onboardingAnalytics.trackStoriesViewed(item.trackingInfo)
        mutableUiState.value = uiState.value.copy(selectedStory = item)
    }

    /**
     * first() throws if the bundle has no stories.
     */
    fun bindBundle(bundle: OnboardingBundle) {
        this.bundle = bundle
        mutableUiState.value = uiState.value.copy(
            selectedStory = bundle.stories.first(),
            stories = BlockList(bundle.stories)
        )
    }

    override fun onBackPressed(): Boolean {
        onboardingAnalytics.trackClose()
        goNext()
        // Always consumes the back press, and goNext does the leaving.
        return true
    }

    override fun onCreate() {
        super.onCreate()
        viewScope.launch { suppliersStorage.disableSupplierFlowOnboarding() }
        val duration = 10
        // The value is in seconds despite its name. For example, three stories give 30, so the
        // timer lasts 29,000 ms and ticks every 10,000 ms.
        val millis = uiState.value.stories.items.size * duration.toLong()
        // Moves to the next story every 10 seconds and leaves after the last one
        timer = object : CountDownTimer(
            TimeUnit.SECONDS.toMillis(millis - 1), TimeUnit.SECONDS.toMillis(10)
        ) {
            override fun onTick(millisUntilFinished: Long) {
                val stories = uiState.value.stories.items
                // indexOf matches by equality. A selection that is missing from the list gives -1,
                // so the next index is 0.
                val indexOfCurrentStory = stories.indexOf(mutableUiState.value.selectedStory)
                val nextStoryIndex = indexOfCurrentStory + 1
                if (nextStoryIndex <= stories.size - 1) {
                    val nextStory = stories[nextStoryIndex] as OnboardingVM
                    mutableUiState.value = uiState.value.copy(selectedStory = nextStory)
                } else {
                    // Cancelling here keeps onFinish from calling goNext a second time.
                    cancel()
                    goNext()
                }
            }

            override fun onFinish() {
                goNext()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so that no story change or navigation runs after destruction.
        timer.cancel()
    }

    companion object
}

/*
 * Base view model for the premium screen. It reads the paywall mode and source from saved state,
 * builds a PaywallDelegate, and starts it with OfferPriceHelper callbacks that pick SKU ids and
 * turn fetched offers into an OfferState. The delegate owns state and events, which are re-exposed
 * here. When onboarding applies, a timer is created from the delegate's third callback and
 * cancelled in onCleared. Field order matters: the delegate's construction calls layoutRes, which
 * reads fields declared above it.
 */
package premium

import android.app.Application
import android.content.res.Configuration
import androidx.annotation.LayoutRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.prilaria.office.docx.viewer.pdfreader.free.R
import com.telriro.teldeza.TeldeZa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.model.PaywallArgs
import app.model.PaywallDelegate
import app.model.PaywallMode
import app.model.StateHolder
import settings.PremiumKeys
import theme.ThemeMode
import util.PaywallType
import util.PremiumHelperFormatter

abstract class PremiumViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application), StateHolder<OfferState> {

    var onboardingTimer: OnboardingTimer? = null

    /**
     * Built on the TeldeZa configuration, so SKU keys and CTA flags resolve against it.
     */
    private val offerHelper: OfferPriceHelper =
        OfferPriceHelper(
            application,
            PremiumHelperFormatter(application),
            TeldeZa.getInstance().configuration
        )

    /**
     * Evaluated on first use and cached, so layoutRes and the init callback see the same answer.
     */
    private val shouldShowOnboardingLazy = lazy { TeldeZa.getInstance().configuration.isOnboardingEnabled() }

    /**
     * Read from the saved state, not the delegate, because layoutRes reads it while the delegate
     * is built, so it must stay declared before it.
     */
    val startLikeProMode: Boolean =
        savedStateHandle.get<PaywallMode>("premium_screen_type") == PaywallMode.START_LIKE_PRO

    private val delegate: PaywallDelegate<OfferState> = run {
        val scope = viewModelScope
        // A missing mode falls back to RELAUNCH here, while startLikeProMode treats it as false.
        val screenType =
            savedStateHandle.get<PaywallMode>("premium_screen_type") ?: PaywallMode.RELAUNCH
        val source =
            savedStateHandle.get<String>("source")
        val args =
            PaywallArgs(
                mode = screenType,
                source = source
            )
        // layoutRes runs during this construction, so every field it reads must already be
        // initialized.
        PaywallDelegate(
            scope,
            args,
            null,
            PaywallType.DEFAULT,
            application.resources.getResourceName(layoutRes),
            // Night mode bits of the current UI mode
            if ((application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) ThemeMode.DARK else ThemeMode.LIGHT
        )
    }

    /**
     * Starts as null, meaning no pending event. screenEvent is its read-only view.
     */
    val mutableScreenEvent = MutableStateFlow<PremiumScreenEvent?>(null)

    val screenEvent: StateFlow<PremiumScreenEvent?> = mutableScreenEvent.asStateFlow()

    init {
        // startLikeProMode is passed as the A/B flag to both helper calls. The third callback is
        // suspending and switches to the main thread before creating the timer.
        delegate.start(
            { isProductB -> offerHelper.getOfferSkuIds(startLikeProMode, isProductB) },
            { offers, isProductB -> offerHelper.buildOfferState(offers, startLikeProMode, isProductB) }
        ) {
            // A timer only when onboarding is enabled and the screen is not in start-like-pro
            // mode.
            if (shouldShowOnboarding() && !startLikeProMode) {
                withContext(Dispatchers.Main.immediate) {
                    onboardingTimer = OnboardingTimer(this@PremiumViewModel).also { it.start() }
                }
            }
        }
    }

    override val state get() = delegate.state

    override val events get() = delegate.events

    /**
     * A null timer means onboarding never started, so there is nothing to cancel.
     */
    final override fun onCleared() {
        onboardingTimer?.cancel()
    }

    @get:LayoutRes
    val layoutRes: Int
        get() {
            // Uses the configured layout variant when one is set. Falls back to activity_premium
            // if it is empty or getVariant returns null.
            if (startLikeProMode) {
                val configuration = TeldeZa.getInstance().configuration
                val appConfig = configuration.appConfig
                val variantLayout =
                    if (appConfig.startLikeProActivityLayout.isEmpty()) {
                        null
                    } else {
                        configuration.getVariant(
                            appConfig.startLikeProActivityLayout,
                            PremiumKeys.PH_ONBOARDING_LAYOUT_VARIANT
                        )
                    }
                return variantLayout ?: R.layout.activity_premium
            }
            // Otherwise the onboarding flag chooses between the two configured layouts.
            return if (shouldShowOnboarding()) {
                TeldeZa.getInstance().configuration.onboardingActivityLayout
            } else {
                TeldeZa.getInstance().configuration.activityLayout
            }
        }

    fun shouldShowOnboarding(): Boolean = shouldShowOnboardingLazy.value
}

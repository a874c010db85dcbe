/*
 * Runs a paywall screen's purchase and onboarding steps, reporting to analytics and telling the
 * screen what to do through one-shot events. startPurchase logs the attempt, points the billing
 * offer at the activity's resolved mode, starts the billing flow and collects purchase results.
 * Each success leads to completeOnboarding, which either closes the screen or opens the next
 * activity by sending an event on the channel. pendingJob and pendingOffers are the state shared
 * between these methods, and START_LIKE_PRO is also logged once at construction.
 */
package app.model

import analytics.Analytics
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.billing.BillingFlowHelper
import com.telriro.teldeza.TeldeZa
import com.telriro.teldeza.toto.TotoOffer
import config.ConfigKeys
import extensions.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import onboarding.OnboardingResult
import paywall.PaywallModeResolver
import paywall.PaywallType
import premium.PremiumScreenEvent
import screen.UiState
import attribution.ScreenMode
import java.util.concurrent.CopyOnWriteArrayList

class PaywallDelegate<SS : Any>(
    private val scope: CoroutineScope,
    private val args: PaywallArgs,
    private val helper: TeldeZa = TeldeZa.getInstance(),
    private val paywallType: PaywallType,
    private val layoutId: String?,
    private val screenMode: ScreenMode,
) : StateHolder<SS> {

    private val repository = Analytics.instance
    private val ioDispatcher = Dispatchers.IO

    /**
     * Starts at Loading and is exposed read-only through uiState.
     */
    private val stateFlow = MutableStateFlow<UiState<SS>>(UiState.Loading)
    override val uiState: StateFlow<UiState<SS>> = stateFlow.asStateFlow()

    /**
     * Buffered, so trySend here returns without suspending unless the buffer is full.
     * receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<PremiumScreenEvent>(Channel.BUFFERED)
    override val events: Flow<PremiumScreenEvent> = eventChannel.receiveAsFlow()

    /**
     * Analytics label for this paywall. START_LIKE_PRO always yields "onboarding", while any other
     * mode uses args.offer. For example, RELAUNCH with a null args.offer yields "relaunch".
     */
    private val offer: String = if (args.mode == PaywallMode.START_LIKE_PRO) "onboarding" else args.offer ?: "relaunch"
    private val mode: PaywallMode = args.mode

    /**
     * Only the first entry is read, in completeOnboarding, to work out offerLoaded.
     */
    private val pendingOffers: CopyOnWriteArrayList<BillingFlowHelper> = CopyOnWriteArrayList()
    /**
     * Holds the collector launched by the latest startPurchase call.
     */
    var pendingJob: Job? = null

    init {
        if (mode == PaywallMode.START_LIKE_PRO) {
            // When there is no earlier config response, both the response code and the latency are
            // logged as "not available".
            val lastRawResponse =
                helper.toto.lastGetConfigResponse?.info

            val sku = helper.configuration.get(ConfigKeys.PH_MAIN_SKU)
            val timedOut = helper.timedOut
            val totoResponseCode = lastRawResponse?.responseCode ?: "not available"
            val totoLatency = lastRawResponse?.responseTime ?: "not available"

            helper.analytics.logFirstStartLikeAProShown(sku, timedOut, totoResponseCode, totoLatency)
        }
    }

    /**
     * RELAUNCH registers lifecycle events and closes the screen. START_LIKE_PRO marks onboarding
     * completed before choosing where to go next.
     */
    fun completeOnboarding(result: OnboardingResult?) {
        when (args.mode) {
            PaywallMode.RELAUNCH -> {
                result?.let { }

                helper.lifecycleTracker.registerEvents()
                eventChannel.trySend(PremiumScreenEvent.CloseScreen)
            }

            PaywallMode.START_LIKE_PRO -> {
                val preferences = helper.preferences
                val analytics = helper.analytics
                val configuration = helper.configuration

                preferences.setOnboardingCompleted()

                // True only when the first pending offer is a Purchased with a non-null fallback.
                // An empty list or any other subtype gives false.
                val offerLoaded = pendingOffers.firstOrNull()?.let {
                    (it as? BillingFlowHelper.Purchased)?.run {
                        (this.fallback) != null
                    } ?: false
                } ?: false

                val sku = configuration.get(ConfigKeys.PH_MAIN_SKU)
                analytics.logOnboardingComplete(sku, offerLoaded)

                val introCompleted = helper.hasCompletedIntro()
                // A finished intro leads to the main activity; otherwise the intro activity opens.
                val targetActivityClass = when {
                    introCompleted -> configuration.appConfig.mainActivityClass
                    else -> configuration.appConfig.introActivityClass
                }

                // With no target class the screen just closes, and onboarding stays marked
                // completed.
                if (targetActivityClass == null) {
                    eventChannel.trySend(PremiumScreenEvent.CloseScreen)
                    return
                }

                if (!introCompleted) {
                    analytics.logIntroStarted()
                }

                eventChannel.trySend(
                    PremiumScreenEvent.OpenNewScreen(
                        targetActivityClass
                    )
                )
                return
            }
        }
    }

    fun startPurchase(selectedOffer: BillingFlowHelper, activity: Activity) {
        val sku = selectedOffer.sku

        helper.analytics.logPurchaseStarted(
            offer = offer,
            sku = sku,
            paywallType = paywallType,
            layoutId = layoutId,
            screenMode = screenMode
        )

        // In debug mode an offer without a SKU skips the purchase and completes onboarding directly
        if (helper.configuration.appConfig.isDebugMode && selectedOffer.sku.isEmpty()) {
            completeOnboarding(null)
            return
        }

        // Cancelling the previous job keeps a single collector, so repeated taps don't each
        // complete onboarding.
        pendingJob?.cancel()
        pendingJob = scope.launch {

            with(helper.billing) {
                currentOffer =
                    if (PaywallModeResolver.resolve(activity) == PaywallMode.RELAUNCH) TotoOffer.Relaunch else TotoOffer.Onboarding
            }

            // The billing flow is started only for a LifecycleOwner activity, and it is tied to
            // that activity's lifecycle.
            if (activity is LifecycleOwner)
                activity.lifecycleScope.launch {
                    helper.billing.launchBillingFlow(activity, selectedOffer)
                }

            // Collection lasts until pendingJob is cancelled or the scope ends. Each successful
            // emission calls completeOnboarding again.
            helper.billing
                .purchaseResults
                .asSharedFlow()
                .collect { billingResult ->
                    if (billingResult.result.isSuccess()) {
                        // Uses the last purchase in the result. With no purchases, the order id is
                        // logged as an empty string.
                        val purchaseInfo = billingResult.purchases?.lastOrNull()
                        val orderId = purchaseInfo?.purchase?.orderId

                        helper.analytics.logPurchaseSuccess(offer = offer, sku = selectedOffer.sku, orderId = orderId ?: "", paywallType = paywallType, layoutId =layoutId, screenMode = screenMode )

                        purchaseInfo?.let { purchase ->
                            helper.analytics.onPaidAdImpression(
                                purchase
                            )
                        }

                        completeOnboarding(null)

                    } else {
                        // A failure logs the response code and debug message, then leaves the
                        // screen open while the collector keeps listening.
                        helper.analytics.logPurchaseFailed(offer = offer, sku = selectedOffer.sku, errorCode = billingResult.result.responseCode, errorMessage = billingResult.result.debugMessage, paywallType = paywallType, layoutId = layoutId, screenMode = screenMode)
                    }
                }
        }
    }
}

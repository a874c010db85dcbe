/*
 * Reuses the PremiumActivity screen but backs it with a RelaunchViewModel, supplied through the
 * activity-scoped viewModels delegate.
 */
package com.telriro.premium.base.relaunch

import androidx.activity.viewModels
import relaunch.RelaunchViewModel
import screens.PremiumActivity
import premium.PremiumViewModel

internal class RelaunchActivity : PremiumActivity() {

    override val viewModel: PremiumViewModel by viewModels<RelaunchViewModel>()
}

/*
 * Reuses the PremiumActivity screen, driven here by a StartLikeProViewModel exposed under the base
 * PremiumViewModel type.
 */
package com.telriro.premium.base.startLikePro

import androidx.activity.viewModels
import screens.PremiumActivity
import premium.PremiumViewModel
import startlikepro.StartLikeProViewModel

internal class StartLikeProActivity : PremiumActivity() {

    override val viewModel: PremiumViewModel by viewModels<StartLikeProViewModel>()
}

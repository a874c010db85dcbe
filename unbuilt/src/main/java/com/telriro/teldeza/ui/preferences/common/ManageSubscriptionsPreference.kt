/*
 * A settings preference that opens subscription management through ManageSubscriptionsAction,
 * needs no premium, and is shown only when both the caller and a config flag allow it.
 */
package com.telriro.teldeza.ui.preferences.common

import android.content.Context
import android.util.AttributeSet
import com.google.firebase.heartbeatinfo.ManageSubscriptionsAction
import com.telriro.teldeza.TeldeZa
import com.telriro.teldeza.ui.preferences.PremiumPreference
import core.ConfigKeys

class ManageSubscriptionsPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PremiumPreference(context, attrs) {
    init {
        preferenceHelper.requiresPremium = false
        preferenceAction = ManageSubscriptionsAction(context)
    }

    override fun setManageItemVisible(isVisible: Boolean) {
        val showItem: Boolean = TeldeZa.getInstance().configuration.get(ConfigKeys.PH_SHOW_MANAGE_SUBSCRIPTIONS_SETTINGS_ITEM)
        // Either side can hide the item; the flag is read on each call, so a config change applies
        // at the next visibility update.
        setItemVisible(isVisible && showItem)
    }
}

/*
 * Tests the settings screen through its binding: the list / grid choice saved in preferences, the
 * rows that start other screens or pages, clearing the recent list after a confirm, and which rows
 * show for unpaid and paid users. A recent entry is saved first so that clearing has something to
 * remove. The paid state is switched between the two checks, and a pause and resume makes the
 * screen show it.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.setting;

import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.language.LanguageHomeActivity;
import com.telriro.teldeza.TeldeZa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.document.Document;
import app.ui.binding.SettingBinding;
import prefs.AppPreferences;

/** The settings screen: the list / grid switch and each row. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSwitchAndEachRowDoTheirJob() {
        AppPreferences preferences = AppPreferences.getInstance(app);
        Document recent = new Document();
        recent.path = "/sdcard/a.pdf";
        // One saved recent entry lets the test see that delete really empties the list.
        preferences.saveList("RECENT_LIST_FILE", Collections.singletonList(recent));
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        SettingBinding binding = (SettingBinding) activity.binding;

        // The row and the switch both set the list / grid choice that the All tab reads.
        binding.mViewScroll.performClick();
        // The row turns HORIZONTAL_SCROLL on, and the switch then turns it off again, so both
        // drive the same saved key.
        assertTrue(preferences.preferences.getBoolean("HORIZONTAL_SCROLL", false));
        binding.mSwitchHorizontal.performClick();
        assertFalse(preferences.preferences.getBoolean("HORIZONTAL_SCROLL", true));

        binding.mViewLanguage.performClick();
        assertEquals(LanguageHomeActivity.class.getName(), nextStarted());
        binding.mViewPrivate.performClick();
        // The privacy and terms rows start intents that carry their page addresses as data.
        assertEquals("https://example.com/privacy", shadowOf(app).getNextStartedActivity().getDataString());
        binding.mViewTerms.performClick();
        assertEquals("https://example.com/terms", shadowOf(app).getNextStartedActivity().getDataString());
        binding.mViewFeedback.performClick();
        // The feedback row starts an intent that carries the mail intent in EXTRA_INTENT, as a
        // chooser does.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@example.com", mail.getDataString());

        // Delete asks first, then empties the recent list.
        binding.mViewDelete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the clearing posted after the confirm run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences.getRecentFiles().isEmpty());

        // Unpaid: remove ads shows, the consent row has no form to open; paid: VIP support instead.
        assertEquals(View.VISIBLE, binding.removeAds.getVisibility());
        assertEquals(View.GONE, binding.mViewPersonalizedAds.getVisibility());
        // Switches to the paid state; pausing and resuming makes the screen apply it, hiding
        // remove ads and relabelling the support row.
        TeldeZa.getInstance().e.setPremium(true);
        controller.pause().resume();
        assertEquals(View.GONE, binding.removeAds.getVisibility());
        assertEquals(activity.getString(R.string.contact_vip_support_title), binding.customerSupport.getText().toString());
    }
}

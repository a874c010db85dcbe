/*
 * Settings screen that inflates activity_setting, checks that each required child view exists and
 * wraps the views in a SettingBinding, then connects each settings row to its click listener.
 * setupListeners copies the toolbar, the horizontal-scroll switch and the recent-files title out
 * of the binding into fields. setupViews and loadData dereference those fields, so setupListeners
 * must run before either of them. loadData restores the switch from AppPreferences, and onResume
 * updates the support text and the ad-related rows each time the screen comes back. The toolbar
 * home button is routed through the back-press dispatcher.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.setting;

import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.telriro.teldeza.TeldeZa;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import app.settings.listeners.DeleteRecentClickListener;
import app.settings.listeners.FeedbackClickListener;
import app.settings.listeners.HorizontalScrollListener;
import app.settings.listeners.LanguageClickListener;
import app.settings.listeners.ManageSubscriptionClickListener;
import app.settings.listeners.PrivacyClickListener;
import app.settings.listeners.RemoveAdsClickListener;
import app.settings.listeners.TermsClickListener;
import app.settings.listeners.ToggleSwitchClickListener;

import app.ui.binding.SettingBinding;
import app.ui.binding.ToolbarBinding;

import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;

import prefs.AppPreferences;

import ui.dialog.BaseViewBindingActivity;

import java.util.ArrayList;

public class SettingActivity extends BaseViewBindingActivity {

    /**
     * These three fields are assigned in setupListeners from the binding and stay null until that
     * method runs.
     */
    public AppCompatTextView recentTitle;
    public SwitchCompat horizontalSwitch;
    public Toolbar toolbar;

    public static final int DEFAULT_VALUE = 0;

    public final ArrayList itemList = new ArrayList();

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent, so this view becomes the binding's root, and
        // the ConstraintLayout cast in the SettingBinding constructor call depends on it being the
        // layout's root element.
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // missingId is set just before each lookup, so at any break it holds the ID of the view
        // that was not found.
        int missingId;
        // Each required view is looked up in turn; the first one missing leads to the exception below.
        missingView:
        {
            missingId = R.id.customerSupport;
            AppCompatTextView customerSupport = (AppCompatTextView) ViewFinder.findChildViewById(missingId, view);
            if (customerSupport == null) {
                break missingView;
            }
            missingId = R.id.mImgLanguage;
            // Some views, this one among them, are only checked for presence and are not kept in
            // the binding.
            if ((AppCompatImageView) ViewFinder.findChildViewById(missingId, view) == null) {
                break missingView;
            }
            missingId = R.id.mNestedScrollView;
            if ((NestedScrollView) ViewFinder.findChildViewById(missingId, view) == null) {
                break missingView;
            }
            missingId = R.id.mSwitchHorizontal;
            SwitchCompat mSwitchHorizontal = (SwitchCompat) ViewFinder.findChildViewById(missingId, view);
            if (mSwitchHorizontal == null) {
                break missingView;
            }
            missingId = R.id.mTvLanguage;
            if ((AppCompatTextView) ViewFinder.findChildViewById(missingId, view) == null) {
                break missingView;
            }
            missingId = R.id.mTvPersonalizedAds;
            if ((AppCompatTextView) ViewFinder.findChildViewById(missingId, view) == null) {
                break missingView;
            }
            missingId = R.id.mTvPopupKey;
            if ((AppCompatTextView) ViewFinder.findChildViewById(missingId, view) == null) {
                break missingView;
            }
            missingId = R.id.mTvRecent;
            AppCompatTextView mTvRecent = (AppCompatTextView) ViewFinder.findChildViewById(missingId, view);
            if (mTvRecent == null) {
                break missingView;
            }
            missingId = R.id.mTvShare;
            if ((AppCompatTextView) ViewFinder.findChildViewById(missingId, view) == null) {
                break missingView;
            }
            missingId = R.id.mView;
            if ((CardView) ViewFinder.findChildViewById(missingId, view) == null) {
                break missingView;
            }
            missingId = R.id.mViewDelete;
            AppCompatImageView mViewDelete = (AppCompatImageView) ViewFinder.findChildViewById(missingId, view);
            if (mViewDelete == null) {
                break missingView;
            }
            missingId = R.id.mViewFeedback;
            RelativeLayout mViewFeedback = (RelativeLayout) ViewFinder.findChildViewById(missingId, view);
            if (mViewFeedback == null) {
                break missingView;
            }
            missingId = R.id.mViewLanguage;
            RelativeLayout mViewLanguage = (RelativeLayout) ViewFinder.findChildViewById(missingId, view);
            if (mViewLanguage == null) {
                break missingView;
            }
            missingId = R.id.mViewPersonalizedAds;
            RelativeLayout mViewPersonalizedAds = (RelativeLayout) ViewFinder.findChildViewById(missingId, view);
            if (mViewPersonalizedAds == null) {
                break missingView;
            }
            missingId = R.id.mViewPrivate;
            RelativeLayout mViewPrivate = (RelativeLayout) ViewFinder.findChildViewById(missingId, view);
            if (mViewPrivate == null) {
                break missingView;
            }
            missingId = R.id.mViewRecent;
            RelativeLayout mViewRecent = (RelativeLayout) ViewFinder.findChildViewById(missingId, view);
            if (mViewRecent == null) {
                break missingView;
            }
            missingId = R.id.mViewScroll;
            RelativeLayout mViewScroll = (RelativeLayout) ViewFinder.findChildViewById(missingId, view);
            if (mViewScroll == null) {
                break missingView;
            }
            missingId = R.id.mViewTerms;
            RelativeLayout mViewTerms = (RelativeLayout) ViewFinder.findChildViewById(missingId, view);
            if (mViewTerms == null) {
                break missingView;
            }
            missingId = R.id.mViewToolbar;
            View toolbarView = ViewFinder.findChildViewById(missingId, view);
            if (toolbarView == null) {
                break missingView;
            }
            // The view found under mViewToolbar is cast to Toolbar and passed as both the root and
            // the toolbar of its ToolbarBinding.
            Toolbar toolbarRoot = (Toolbar) toolbarView;
            ToolbarBinding mViewToolbar = new ToolbarBinding(toolbarRoot, toolbarRoot);
            missingId = R.id.removeAds;
            RelativeLayout removeAds = (RelativeLayout) ViewFinder.findChildViewById(missingId, view);
            if (removeAds == null) {
                break missingView;
            }
            missingId = R.id.terms;
            if ((AppCompatTextView) ViewFinder.findChildViewById(missingId, view) == null) {
                break missingView;
            }
            missingId = R.id.tvRemoveAds;
            if ((AppCompatTextView) ViewFinder.findChildViewById(missingId, view) == null) {
                break missingView;
            }
            // Reached only when all 22 lookups succeed; the binding keeps the root and 13 of those
            // views, which are the ones later code reads.
            return new SettingBinding((ConstraintLayout) view, customerSupport, mSwitchHorizontal, mTvRecent,
                    mViewDelete, mViewFeedback, mViewLanguage, mViewPersonalizedAds, mViewPrivate, mViewRecent,
                    mViewScroll, mViewTerms, mViewToolbar, removeAds);
        }
        // getResourceName returns the package:type/entry form, so the exception names the missing
        // view by its resource entry rather than by a raw integer.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
            // A missing key reads as false, so the switch starts off until the preference has been
            // written.
            boolean isHorizontalScroll = AppPreferences.getInstance(this).preferences.getBoolean("HORIZONTAL_SCROLL", false);
            horizontalSwitch.setChecked(isHorizontalScroll);
            // The listener is attached after setChecked, so restoring the saved state does not
            // trigger HorizontalScrollListener.
            horizontalSwitch.setOnCheckedChangeListener(new HorizontalScrollListener(this));
            // The title is the two resource strings joined by a single space.
            recentTitle.setText(getString(R.string.category_file) + " " + getString(R.string.string_home_recent));

            ((SettingBinding) this.binding).mViewScroll.setOnClickListener(new ToggleSwitchClickListener(this));
            ((SettingBinding) this.binding).mViewRecent.setOnClickListener(new DeleteRecentClickListener(this));
            ((SettingBinding) this.binding).mViewLanguage.setOnClickListener(new LanguageClickListener(this));
            ((SettingBinding) this.binding).mViewPrivate.setOnClickListener(new PrivacyClickListener(this));
            ((SettingBinding) this.binding).mViewTerms.setOnClickListener(new TermsClickListener(this));
            ((SettingBinding) this.binding).mViewFeedback.setOnClickListener(new FeedbackClickListener(this));
            ((SettingBinding) this.binding).mViewDelete.setOnClickListener(new DeleteRecentClickListener(this));
            ((SettingBinding) this.binding).removeAds.setOnClickListener(new RemoveAdsClickListener(this));
            ((SettingBinding) this.binding).mViewPersonalizedAds.setOnClickListener(new ManageSubscriptionClickListener(this));
    }

    @Override
    public final void setupViews() {
        // Uses the toolbar field filled by setupListeners; if this ran first, the field would
        // still be null.
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(R.string.nav_draw_setting);
    }

    @Override
    public final void setupListeners() {
        // setupViews and loadData read these three fields instead of going through the binding.
        this.toolbar = ((SettingBinding) this.binding).mViewToolbar.toolbar;
        this.horizontalSwitch = ((SettingBinding) this.binding).mSwitchHorizontal;
        this.recentTitle = ((SettingBinding) this.binding).mTvRecent;
    }

    @Override
    public final void handleBack() {
        // Called ahead of the superclass back handling, so it runs every time the screen is left
        // through handleBack.
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home. Sending it to the back-press
        // dispatcher gives it the same handling as a system back press, and returning true
        // consumes the item.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This check runs on every resume, so the rows follow the current state after returning
        // from other screens. When e.h() is true, the support text changes and both removeAds and
        // mViewPersonalizedAds are hidden.
        if (TeldeZa.Companion.getInstance().e.h()) {
            ((SettingBinding) binding).customerSupport.setText(com.prilaria.office.docx.viewer.pdfreader.free.R.string.contact_vip_support_title);
            ((SettingBinding) binding).removeAds.setVisibility(View.GONE);
            ((SettingBinding) binding).mViewPersonalizedAds.setVisibility(View.GONE);
        } else {
            // Only mViewPersonalizedAds is updated here, and it is shown when p.c() is true.
            // removeAds and the customerSupport text keep whatever state they already have.
            if (TeldeZa.Companion.getInstance().p.c()) {
                ((SettingBinding) binding).mViewPersonalizedAds.setVisibility(View.VISIBLE);
            } else {
                ((SettingBinding) binding).mViewPersonalizedAds.setVisibility(View.GONE);
            }
        }
    }

}

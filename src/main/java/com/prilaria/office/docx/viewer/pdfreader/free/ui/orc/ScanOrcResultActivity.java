/*
 * Shows recognized text received in the "note_text" intent extra in an editable field under an
 * underlined heading, and lets the user copy it or share it. createBinding inflates the layout and
 * requires every child view it looks up, throwing if one is absent. setupListeners then takes the
 * toolbar, text field and heading out of the binding, and loadData fills them and gives three
 * buttons listener objects that hold this activity. Text leaves either through a general chooser
 * (shareText) or a chooser limited to one installed package (shareToApp), and each launch is
 * followed by PremiumReporter.refreshPremiumState.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.orc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import ui.dialog.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import databinding.ActivityTextOrcBinding;
import app.ui.binding.ToolbarBinding;
import ocr.OcrMoreShareListener;
import ocr.OcrFaceShareListener;
import ocr.OcrIntaShareListener;
import app.util3.AdLifecycleHelper;
import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;
import views.ViewFinder;

public class ScanOrcResultActivity extends BaseViewBindingActivity {
    public static final int RESULT_NONE = 0;
    public Toolbar toolbar;
    public AppCompatEditText resultInput;
    public AppCompatTextView resultTitle;

    @Override
    public final ViewBinding createBinding() {
        // With a null parent and attachToRoot false the view stays detached; it becomes the
        // binding's root instead of being added to any hierarchy here.
        View view = getLayoutInflater().inflate(R.layout.activity_text_orc, null, false);
        // Tracks the view being looked up so a missing one can be named in the error
        int missingId = R.id.banner_container;
        // The banner container is only checked for presence and never handed to the binding, yet a
        // layout without it still throws.
        if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, view) != null) {
            missingId = R.id.mBtnFace;
            AppCompatImageView btnFace = (AppCompatImageView) ViewFinder.findChildViewById(R.id.mBtnFace, view);
            if (btnFace != null) {
                missingId = R.id.mBtnInta;
                AppCompatImageView btnInta = (AppCompatImageView) ViewFinder.findChildViewById(R.id.mBtnInta, view);
                if (btnInta != null) {
                    missingId = R.id.mBtnMore;
                    AppCompatImageView btnMore = (AppCompatImageView) ViewFinder.findChildViewById(R.id.mBtnMore, view);
                    if (btnMore != null) {
                        missingId = R.id.mTvContent;
                        AppCompatEditText content = (AppCompatEditText) ViewFinder.findChildViewById(R.id.mTvContent, view);
                        if (content != null) {
                            missingId = R.id.mTvFeature;
                            AppCompatTextView feature = (AppCompatTextView) ViewFinder.findChildViewById(R.id.mTvFeature, view);
                            if (feature != null) {
                                // The inflated root itself is cast to LinearLayout, so the
                                // layout's top element must be one or this cast throws
                                // ClassCastException.
                                LinearLayout rootLayout = (LinearLayout) view;
                                missingId = R.id.mViewReview;
                                if ((CardView) ViewFinder.findChildViewById(R.id.mViewReview, view) != null) {
                                    missingId = R.id.mViewShare;
                                    if ((CardView) ViewFinder.findChildViewById(R.id.mViewShare, view) != null) {
                                        missingId = R.id.mViewToolbar;
                                        View toolbarRoot = ViewFinder.findChildViewById(R.id.mViewToolbar, view);
                                        if (toolbarRoot != null) {
                                            Toolbar toolbarWidget = (Toolbar) toolbarRoot;
                                            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarWidget, toolbarWidget);
                                            return new ActivityTextOrcBinding(rootLayout, btnFace, btnInta, btnMore, content, feature, toolbarBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id set just before the chain stopped; for example, if mBtnFace is
        // found but mBtnInta is not, missingId is R.id.mBtnInta and the message names that
        // resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Uses the toolbar field that setupListeners assigns, so that method must already have run
        // when this is called.
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(getString(R.string.string_detail_scan_text_result));
    }

    @Override
    public final void setupListeners() {
        toolbar = ((ActivityTextOrcBinding) binding).mViewToolbar.toolbar;
        resultInput = ((ActivityTextOrcBinding) binding).mTvContent;
        resultTitle = ((ActivityTextOrcBinding) binding).mTvFeature;
    }

    @Override
    public final void handleBack() {
        // Asks PremiumReporter to show an interstitial on the next activity before the base class
        // does its own back handling.
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public final void loadData() {
        String result = getIntent().getStringExtra("note_text");
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike; the activity
        // then toasts and finishes, and the return keeps the views below from being filled.
        if (TextUtils.isEmpty(result)) {
            showToast(getString(R.string.string_pdf_text_not_found));
            finish();
            return;
        }

        // The heading comes from the layout's own text: trimmed, given a colon and underlined over
        // its whole length, so a heading of " Text " becomes an underlined "Text:".
        String titleText = resultTitle.getText().toString().trim();
        SpannableString spannableString = new SpannableString(titleText + ":");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        resultTitle.setText(spannableString);

        // Only the displayed copy is trimmed; each of the three button listeners receives this
        // activity.
        resultInput.setText(result.trim());
        ((ActivityTextOrcBinding) binding).mBtnFace.setOnClickListener(new OcrFaceShareListener(this));
        ((ActivityTextOrcBinding) binding).mBtnInta.setOnClickListener(new OcrIntaShareListener(this));
        ((ActivityTextOrcBinding) binding).mBtnMore.setOnClickListener(new OcrMoreShareListener(this));
    }

    /**
     * Returns silently on null or empty text; otherwise sends plain-text ACTION_SEND with an empty
     * subject through a chooser titled by R.string.option.
     */
    public final void shareText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.option)));
        PremiumReporter.refreshPremiumState();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ocr_result, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up is sent through the back-pressed dispatcher so it takes the same path as a system
        // back press.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_copy) {
            // Reads the field's current text, so whatever the user edited is what gets copied;
            // empty text is skipped but the item still counts as handled.
            String result = resultInput.getText().toString();
            if (!TextUtils.isEmpty(result)) {
                copyToClipboard(result);
            }
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            String result = resultInput.getText().toString();
            if (!TextUtils.isEmpty(result)) {
                shareText(result);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static helper that shares contentShare with the single app named by packageName; appName is
     * used only in the install toast.
     */
    public static void shareToApp(ScanOrcResultActivity activity, String packageName, String appName, String contentShare) {
        if (contentShare == null || TextUtils.isEmpty(contentShare)) return;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, contentShare);
        // Sharing only goes ahead when the target app is installed
        boolean success = !TextUtils.isEmpty(packageName);
        if (success) {
            PackageManager pm = activity.getPackageManager();
            try {
                // getPackageInfo throws NameNotFoundException when no such package is installed,
                // which turns success off.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException error) {
                success = false;
            }
            if (success) {
                // setPackage limits the ACTION_SEND resolution to the named app's activities
                // before the chooser opens.
                shareIntent.setPackage(packageName);
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
                PremiumReporter.refreshPremiumState();
            }
        }

        if (!success) {
            // Reached for an empty packageName or an uninstalled package; appName is appended to
            // the please_install text directly, with no separator added here.
            activity.showToast(activity.getString(R.string.please_install) + appName);
        }
    }

    @Override
    public final void onPause() {
        // Ad resources are released on each pause and again on destroy.
        AdLifecycleHelper.release(this);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        AdLifecycleHelper.release(this);
        super.onDestroy();
    }
}

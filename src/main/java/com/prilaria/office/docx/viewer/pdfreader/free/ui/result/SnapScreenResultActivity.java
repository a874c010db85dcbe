/*
 * Shows an image whose path arrives in the EXTRA_PATH_RESULT extra and offers ways to share it.
 * loadData checks the path, underlines the title, schedules ResultImageLoader 500 ms later and
 * attaches the three share-button listeners. shareToApp sends the image to one named package,
 * while shareImage, reached from the menu share item, opens a general chooser. Both build a
 * FileProvider content URI from imagePath and grant read access to it, so imagePath must already
 * be set by loadData.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.result;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import ui.dialog.BaseViewBindingActivity;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import databinding.ActivitySnapResultBinding;
import app.ui.binding.ToolbarBinding;

import java.io.File;
import java.util.List;

import share.FaceShareListener;
import share.IntaShareListener;
import share.MoreShareListener;

import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public class SnapScreenResultActivity extends BaseViewBindingActivity {

    /**
     * Set only after loadData has accepted the extra; both share methods build their URI from it.
     */
    public String imagePath;
    public Toolbar toolbar;
    public AppCompatImageView imageView;
    public ProgressBar progressBar;
    public AppCompatTextView titleText;

    @Override
    public final void handleBack() {
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public final void setupViews() {
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(R.string.popup_share_file);

    }

    @Override
    public final void setupListeners() {
        // Caches the bound views; setupViews and loadData read toolbar and titleText, so these
        // assignments must come first.
        toolbar = ((ActivitySnapResultBinding) binding).toolbarBinding.toolbar;
        imageView = ((ActivitySnapResultBinding) binding).imageView;
        progressBar = ((ActivitySnapResultBinding) binding).progressBar;
        titleText = ((ActivitySnapResultBinding) binding).titleText;

    }

    @Override
    public final void loadData() {
        String imgPath = getIntent().getStringExtra("EXTRA_PATH_RESULT");
        // TextUtils.isEmpty also returns true for null, so a missing or empty path closes the
        // screen before any view is touched.
        if (imgPath == null || TextUtils.isEmpty(imgPath)) {
            finish();
            return;
        }
        // Appends a colon to the layout's title and underlines the whole string, so a title T
        // becomes an underlined "T:".
        SpannableString spannableString = new SpannableString(titleText.getText().toString().trim() + ":");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        titleText.setText(spannableString);
        this.imagePath = imgPath;

        // The image is loaded only when the file exists; otherwise the progress bar keeps its
        // layout visibility and the image view stays empty.
        if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
            progressBar.setVisibility(View.VISIBLE);
            // ResultImageLoader runs on the main looper after 500 ms and hides the progress bar
            // when its bitmap arrives.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new ResultImageLoader(this, imgPath), 500);
        }
        ((ActivitySnapResultBinding) binding).faceButton.setOnClickListener(new FaceShareListener(this));

        ((ActivitySnapResultBinding) binding).intaButton.setOnClickListener(new IntaShareListener(this));

        ((ActivitySnapResultBinding) binding).moreButton.setOnClickListener(new MoreShareListener(this));
    }

    public final void shareToApp(String packageName, String appName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The shared text joins the app name with a store listing URL built from this app's
        // package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                this.getString(R.string.app_name) + " Try it Now " + "https://play.google.com/store/apps/details?id="
                + getPackageName());
        shareIntent.setType("image/*");

        // FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside the
        // provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this,
                "com.prilaria.office.docx.viewer.pdfreader.free.fileprovider",
                new File(imagePath));
        shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        boolean installed = false;
        // An empty packageName, or one that getPackageInfo cannot find, ends in a toast showing
        // the please-install string followed by appName.
        if (!TextUtils.isEmpty(packageName)) {
            final PackageManager pm = getPackageManager();
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if (installed) {
                // setPackage limits the chooser to that one app's activities, so only its share
                // targets are offered.
                shareIntent.setPackage(packageName);
                startActivity(Intent.createChooser(
                        shareIntent, getString(R.string.share)));
                // refreshPremiumState is called only after a chooser has started, not on either
                // toast branch.
                PremiumReporter.refreshPremiumState();
            } else {
                super.showToast(this.getString(R.string.please_install) + appName);
            }
        } else
            super.showToast(this.getString(R.string.please_install) + appName);
    }

    public final void shareImage() {
        File imageFile = new File(imagePath);
        Uri contentUri = FileProvider.getUriForFile(this, "com.prilaria.office.docx.viewer.pdfreader.free.fileprovider", imageFile);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooserIntent =
                Intent.createChooser(shareIntent, getString(R.string.share_file));

        // Every activity that resolves for the chooser intent is granted both read and write
        // access to the content URI, in addition to the read flag carried on the intent.
        final List<ResolveInfo> list = getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : list) {
            grantUriPermission(info.activityInfo.packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivity(chooserIntent);

        PremiumReporter.refreshPremiumState();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_snap_result, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        // The share item from menu_snap_result opens the general chooser rather than a single app.
        if (item.getItemId() == R.id.menu_share) {
            shareImage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_snap_result, null, false);
        // Eleven views are checked in order, with id updated before each lookup, so the exception
        // names the first missing one. banner_container, mViewContent, mViewImg and mViewShare
        // must exist but are not stored in the binding.
        int id = R.id.banner_container;
        if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, view) != null) {
            id = R.id.mBtnFace;
            AppCompatImageView faceBtn = (AppCompatImageView) ViewFinder.findChildViewById(R.id.mBtnFace, view);
            if (faceBtn != null) {
                id = R.id.mBtnInta;
                AppCompatImageView intaBtn = (AppCompatImageView) ViewFinder.findChildViewById(R.id.mBtnInta, view);
                if (intaBtn != null) {
                    id = R.id.mBtnMore;
                    AppCompatImageView moreBtn = (AppCompatImageView) ViewFinder.findChildViewById(R.id.mBtnMore, view);
                    if (moreBtn != null) {
                        id = R.id.mImgContent;
                        AppCompatImageView contentImage = (AppCompatImageView) ViewFinder.findChildViewById(R.id.mImgContent,
                                view);
                        if (contentImage != null) {
                            id = R.id.mProgressBar;
                            ProgressBar bar = (ProgressBar) ViewFinder.findChildViewById(R.id.mProgressBar, view);
                            if (bar != null) {
                                id = R.id.mTvFeature;
                                AppCompatTextView featureText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.mTvFeature,
                                        view);
                                if (featureText != null) {
                                    id = R.id.mViewContent;
                                    if ((CardView) ViewFinder.findChildViewById(R.id.mViewContent, view) != null) {
                                        id = R.id.mViewImg;
                                        if ((RelativeLayout) ViewFinder.findChildViewById(R.id.mViewImg, view) != null) {
                                            id = R.id.mViewShare;
                                            if ((CardView) ViewFinder.findChildViewById(R.id.mViewShare, view) != null) {
                                                id = R.id.mViewToolbar;
                                                View toolbarView = ViewFinder.findChildViewById(R.id.mViewToolbar, view);
                                                if (toolbarView != null) {
                                                    Toolbar toolbarWidget = (Toolbar) toolbarView;
                                                    ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarWidget,
                                                            toolbarWidget);
                                                    // The root view is cast to RelativeLayout, so the
                                                    // layout's root must be of that type.
                                                    return new ActivitySnapResultBinding((RelativeLayout) view, faceBtn,
                                                            intaBtn, moreBtn, contentImage, bar, featureText,
                                                            toolbarBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

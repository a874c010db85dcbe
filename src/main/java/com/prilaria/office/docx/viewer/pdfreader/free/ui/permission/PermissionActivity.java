/*
 * Shows a permission screen with one OK card and moves on to HomeActivity as soon as all-files
 * storage access is granted. loadData attaches PermissionClickListener to the card. onResume
 * checks the permission again each time the screen comes back to the foreground, so returning from
 * system settings after granting access continues on its own.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.permission;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.dialog.BaseViewBindingActivity;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.home.HomeActivity;

import app.ui.binding.ViewCardBinding;

import listener.PermissionClickListener;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public class PermissionActivity extends BaseViewBindingActivity {

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {

    }

    @Override
    public final void loadData() {
        ((ViewCardBinding) binding).cardView.setOnClickListener(new PermissionClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Environment.isExternalStorageManager exists only from API 30, so on older devices
        // onResume never leaves this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // finishAffinity closes this activity and those beneath it in the task, so
                // pressing back from HomeActivity does not return to the permission screen.
                finishAffinity();
            }
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_permission, null, false);
        // id tracks the view being checked, so the thrown message names the first missing one.
        // Four views are required, but only the root and the OK card are stored.
        int id = R.id.img;
        if ((AppCompatImageView) ViewFinder.findChildViewById(R.id.img, view) != null) {
            id = R.id.mTvOK;
            if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.mTvOK, view) != null) {
                id = R.id.mViewOK;
                CardView okCard = (CardView) ViewFinder.findChildViewById(R.id.mViewOK, view);
                if (okCard != null) {
                    id = R.id.textView4;
                    if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.textView4, view) != null) {
                        return new ViewCardBinding((ConstraintLayout) view, okCard);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Base for fragments whose layout comes from a view binding. The host activity is captured on
 * attach and on create, and the binding is built in onCreateView. Once the view exists, setupViews
 * runs and then setupData. The binding is cleared when the view is destroyed and the activity
 * reference when the fragment is destroyed, so subclasses may use them only between those points.
 */
package ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import app.util3.PremiumReporter;

import java.io.File;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public FragmentActivity activity;
    public BaseViewBindingActivity host;
    public T binding;

    public abstract ViewBinding createBinding();

    public abstract void setupData();
    public abstract void setupViews();

    /**
     * host is set only when the attaching context is a BaseViewBindingActivity; otherwise it keeps
     * its earlier value, which starts as null.
     */
    public final void onAttach(Context context) {
        super.onAttach(context);

        // lưu context của Activity (nếu là Activity)
        if (context instanceof BaseViewBindingActivity) {
            host = (BaseViewBindingActivity<?>) context;
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check uses getActivity, not the attach context, and any host that is not an
        // AppCompatActivity makes creation fail with a RuntimeException.
        if (!(getActivity() instanceof AppCompatActivity)) {
            throw new RuntimeException("Please implement " + BaseFragment.class.getSimpleName());
        } else {
            this.activity = getActivity();
        }

    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked, so createBinding must return a T; a wrong type only fails later,
        // where a subclass uses binding as T.
        binding = (T) createBinding();
        return binding.getRoot();
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired before data is loaded, so setupData can rely on the widgets and
        // listeners that setupViews prepared.
        this.setupViews();

        this.getArguments();

        setupData();
    }

    public final void onDestroy() {
        super.onDestroy();
        this.activity = null;
    }

    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A path that does not exist does nothing. activity is used here, so a call is valid only
     * between onCreate and onDestroy. Any exception from the provider or the launch is caught, and
     * no message is shown.
     */
    public final void shareFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            try {
                Uri uri = FileProvider.getUriForFile(activity, "com.prilaria.office.docx.viewer.pdfreader.free.fileprovider", file.getAbsoluteFile());
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("*/*");
                share.putExtra("android.intent.extra.STREAM", uri);
                activity.startActivity(Intent.createChooser(share, this.getString(R.string.share_file)));
                PremiumReporter.refreshPremiumState();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}

/*
 * Builds a screen with two lists: storage volumes with their space use, and six document
 * categories in a three-column grid. It then starts a background FileScanTask over external
 * storage, which reports to a FileListCallback. createBinding inflates the layout and checks its
 * views. setupViews copies binding views into fields, and setupData relies on those fields, so it
 * must run after setupViews. setupData fills and wires both lists, and onDestroyView cancels a
 * scan that is still running. Both lists are final and passed to their adapters by reference, so
 * they are cleared and refilled, never replaced.
 */
package app.storage;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import app.document.HomeIcon;
import app.document.RecyclerViewCategoriesMainData;
import app.document.StorageVolume;
import app.merge.CategoryClickHandler;
import app.merge.FileListCallback;
import app.task2.FileScanTask;
import app.ui.binding.CategoryFragmentBinding;
import app.util3.FileRenamer;
import androidx.viewbinding.ViewBinding;
import androidx.core.content.ContextCompat;
import views.ViewFinder;
import ui.dialog.BaseFragment;

import java.io.File;
import java.util.ArrayList;

/** Fragment showing storage volumes and file category choices. */
public class CategoryFragment extends BaseFragment<CategoryFragmentBinding> {

    /**
     * The same list object is given to StorageAdapter.items.
     */
    public final ArrayList<Parcelable> storageItems  = new ArrayList<>();
    /**
     * Shared with CategoryAdapter.items and read by CategoryClickListener by position.
     */
    public final ArrayList<Parcelable> categoryItems = new ArrayList<>();

    public RecyclerView     storageRecycler;
    public RecyclerView     categoryRecycler;
    public AppCompatTextView storageTitle;
    public AppCompatTextView categoryTitle;
    public CategoryAdapter  categoryAdapter;
    public FileScanTask loadTask;

    /**
     * The single entry shown in the dialog opened by StorageClickListener.
     */
    public final CharSequence[] storageOptions = {"Internal"};

    @Override
    public final ViewBinding createBinding() {
        // Bind the layout's views, failing on the first missing one
        View view = getLayoutInflater().inflate(R.layout.fragment_category, null, false);
        // id always holds the view being checked, so the exception below names the first one that
        // is missing.
        int id = R.id.banner_container;
        if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, view) != null) {
            id = R.id.mStorage;
            if ((CardView) ViewFinder.findChildViewById(R.id.mStorage, view) != null) {
                id = R.id.mTvFeature;
                AppCompatTextView featureText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.mTvFeature, view);
                if (featureText != null) {
                    id = R.id.mViewCategory;
                    if ((CardView) ViewFinder.findChildViewById(R.id.mViewCategory, view) != null) {
                        // The layout root must be a NestedScrollView; it is given to the binding
                        // in two slots.
                        NestedScrollView rootView = (NestedScrollView) view;
                        id = R.id.mViewHeader;
                        if ((RelativeLayout) ViewFinder.findChildViewById(R.id.mViewHeader, view) != null) {
                            id = R.id.mViewStorage;
                            AppCompatImageView storageIcon =
                                    (AppCompatImageView) ViewFinder.findChildViewById(R.id.mViewStorage, view);
                            if (storageIcon != null) {
                                id = R.id.main_categories_recyclerview;
                                RecyclerView categoriesList =
                                        (RecyclerView) ViewFinder.findChildViewById(R.id.main_categories_recyclerview, view);
                                if (categoriesList != null) {
                                    id = R.id.main_storage_recyclerview;
                                    RecyclerView storageList =
                                            (RecyclerView) ViewFinder.findChildViewById(R.id.main_storage_recyclerview, view);
                                    if (storageList != null) {
                                        id = R.id.main_title_storage;
                                        AppCompatTextView storageTitleText =
                                                (AppCompatTextView) ViewFinder.findChildViewById(R.id.main_title_storage, view);
                                        if (storageTitleText != null) {
                                            return new CategoryFragmentBinding(rootView, featureText, rootView,
                                                    storageIcon, categoriesList, storageList, storageTitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the message carries that view's resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Caches binding views in fields so that setupData and the listeners can use them.
        storageRecycler = binding.mainStorageRecyclerview;
        categoryRecycler = binding.mainCategoriesRecyclerview;
        storageTitle = binding.mTvFeature;
        categoryTitle = binding.mainTitleStorage;
    }

    @Override
    public final void setupData() {
        // Style section titles
        CharSequence storageText = (storageTitle.getText().toString().trim() + " :");
        SpannableString spannable = new SpannableString(storageText);
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        storageTitle.setText(spannable);

        CharSequence categoryText = (categoryTitle.getText().toString().trim() + " :");
        SpannableString categorySpannable = new SpannableString(categoryText);
        categorySpannable.setSpan(new UnderlineSpan(), 0, categorySpannable.length(), 0);
        categoryTitle.setText(categorySpannable);

        // Build storage list
        long total = 0;
        long free  = 0;
        long avail = 0;
        storageItems.clear();

        ArrayList<Parcelable> list = new ArrayList<>();
        // The first returned directory lies on primary shared storage.
        File[] d = ContextCompat.getExternalFilesDirs(getContext(), null);
        // Free and total space stay 0 when no primary external directory is returned.
        if (d.length > 0 && d[0] != null) {
            free = d[0].getFreeSpace();
            total = d[0].getTotalSpace();
        }
        // The internal volume is always listed, even with zero sizes.
        list.add(new StorageVolume(0, R.drawable.ic_phone, total, free));

        File[] files = ContextCompat.getExternalFilesDirs(getContext(), null);
        // A non-null second entry means a secondary volume is mounted; only then is a type-1 entry
        // added. total is reused and overwritten here, and avail stays 0 if the inner check fails.
        if (files.length > 1 && files[0] != null && files[1] != null) {
            File sdDir = ContextCompat.getExternalFilesDirs(getContext(), null)[1];
            total = sdDir.getTotalSpace();
            File[] files2 = ContextCompat.getExternalFilesDirs(getContext(), null);
            if (1 < files2.length && files2[1] != null) avail = files2[1].getFreeSpace();
            list.add(new StorageVolume(1, R.drawable.ic_sd_storage, total, avail));
        }

        // Appended last, so the button cell (view type 1) follows the volumes.
        list.add(new HomeIcon());
        storageItems.addAll(list);

        storageRecycler.setHasFixedSize(true);
        storageRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Volume cells report their volumeType to this handler, and the button cell reports 0.
        CategoryClickHandler storageClickHandler = new CategoryClickHandler(this, 2);
        StorageAdapter storageAdapter = new StorageAdapter();
        storageAdapter.items = storageItems;
        storageAdapter.listener = storageClickHandler;
        storageRecycler.setAdapter(storageAdapter);
        storageRecycler.setNestedScrollingEnabled(false);

        // Build category list
        categoryRecycler.setHasFixedSize(true);
        // Three columns, so the six categories fill two rows.
        categoryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        categoryItems.clear();
        ArrayList<Parcelable> catList = new ArrayList<>();
        Context ctx = getContext();
        // Each category starts with a null list and isLoaded false, so its cell shows a spinner
        // and "(0)" until isLoaded is set. Type codes are 0, 1, 4, 3, 5, 6 in display order.
        catList.add(new RecyclerViewCategoriesMainData(0, ctx.getString(R.string.category_file_pdf),
                R.drawable.ic_pdf, R.color.color_file_pdf, null, false));
        catList.add(new RecyclerViewCategoriesMainData(1, ctx.getString(R.string.category_file_word),
                R.drawable.ic_word, R.color.color_file_word, null, false));
        catList.add(new RecyclerViewCategoriesMainData(4, ctx.getString(R.string.category_file_ppt),
                R.drawable.ic_powerpoint, R.color.color_file_ppt, null, false));
        catList.add(new RecyclerViewCategoriesMainData(3, ctx.getString(R.string.category_file_excel),
                R.drawable.ic_excel, R.color.color_file_excel, null, false));
        catList.add(new RecyclerViewCategoriesMainData(5, ctx.getString(R.string.category_file_txt),
                R.drawable.ic_txt, R.color.color_file_text, null, false));
        catList.add(new RecyclerViewCategoriesMainData(6, ctx.getString(R.string.category_file_html),
                R.drawable.ic_html, R.color.color_file_html, null, false));
        categoryItems.addAll(catList);

        categoryAdapter = new CategoryAdapter();
        categoryAdapter.items = categoryItems;
        categoryRecycler.setAdapter(categoryAdapter);
        categoryRecycler.setNestedScrollingEnabled(false);
        // Set after the adapter is attached; CategoryClickListener ignores clicks while this is
        // null.
        categoryAdapter.listener = new FragmentHolder(this);

        // Scan external storage in background
        File dir = new File(Environment.getExternalStorageDirectory().toString());
        String[] paths = FileRenamer.getStoragePaths(getActivity());
        FileListCallback cb = new FileListCallback(this);
        loadTask = new FileScanTask(dir, paths, cb);
        // A newly built task is PENDING, so execute runs; an AsyncTask can be executed only once.
        if (loadTask.getStatus() != AsyncTask.Status.RUNNING) loadTask.execute();

        // Tapping the storage header icon opens the storage selection dialog.
        binding.mViewStorage.setOnClickListener(new StorageClickListener(this));
    }

    @Override
    public final void onDestroyView() {
        // Only a running task is cancelled; true allows its worker thread to be interrupted.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        super.onDestroyView();
    }

}

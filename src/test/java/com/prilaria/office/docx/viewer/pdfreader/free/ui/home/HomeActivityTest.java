/*
 * Drives the home screen under Robolectric on a 360 by 640 dp configuration, with documents
 * written into a test storage folder before each activity is built. Every test goes through
 * home(), which builds and resumes the activity and then blocks until the category page's load
 * task and the All page's scan task have both finished, so assertions see scanned lists rather
 * than empty ones. The pager adapter's fragments list is read by index: 0 is the category page, 1
 * the All list and 2 the recent list, matching the tab order the first test checks. Rows are
 * reached through row() and menu(), which scroll a position into view before touching it, and
 * broadcast() pushes update events through the main looper so the receivers have run before the
 * next assertion.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.home;

import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.frames;
import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.nextStarted;
import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.pdf;
import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.TestDevice;
import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.html.HtmlActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.language.LanguageHomeActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint.PowerPointViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.search.SearchFileActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.word.WordViewActivity;
import com.telriro.teldeza.TeldeZa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import app.document.Document;
import app.document.RecyclerViewCategoriesMainData;
import app.document.UpdateDocument;
import app.filebrowser2.FileListFragment;
import app.storage.CategoryFragment;
import homepage.RecentFileFragment;
import prefs.AppPreferences;

/** Home: its tabs, drawer, toolbar and button, each tab, and the update broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder that the tests write their documents into and that the home tabs scan; it is set
     * again before every test.
     */
    private File storage;

    @Before
    public void device() {
        // Each test gets its storage folder from TestDevice and starts with READ_MEDIA_IMAGES
        // granted to the app, so the screens reach the files without waiting on a permission
        // answer.
        storage = TestDevice.storage();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Home, once its tabs have scanned the storage. */
    private ActivityController<HomeActivity> home() {
        // setup() takes the activity through create, start, resume and visible, which is what
        // creates the pager fragments read below.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // Both task fields are checked for null first because the fragments create their tasks
        // some time after setup; the wait ends only when the category load and the All scan both
        // report FINISHED.
        waitFor(() -> {
            CategoryFragment categories = (CategoryFragment) activity.getMHomePagerAdapter().fragments.get(0);
            FileListFragment all = (FileListFragment) activity.getMHomePagerAdapter().fragments.get(1);
            return categories.loadTask != null && categories.loadTask.getStatus() == AsyncTask.Status.FINISHED
                    && all.scanTask != null && all.scanTask.getStatus() == AsyncTask.Status.FINISHED;
        });
        // Lets the activity draw once more, so the freshly loaded lists have view holders before a
        // test looks one up.
        frames(activity);
        return controller;
    }

    @Test
    public void tabsDrawerToolbarAndButtonLeadToTheirScreens() {
        ActivityController<HomeActivity> controller = home();
        HomeActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        // The tab texts fix the page order that fragments.get(0), get(1) and get(2) rely on in
        // every test.
        assertEquals("Category", tabs.getTabAt(0).getText());
        assertEquals("All", tabs.getTabAt(1).getText());
        assertEquals("Recent", tabs.getTabAt(2).getText());

        Menu drawer = ((NavigationView) activity.findViewById(R.id.mNavView)).getMenu();
        // items and screens are parallel arrays: item i of the drawer must start screens[i], and
        // nextStarted() returns the class name of the next started activity.
        int[] items = {R.id.mNavImageToPDF, R.id.mNavMergePDF, R.id.mNavLanguage, R.id.mNavSetting};
        Class<?>[] screens = {SelectPhotoActivity.class, MergePDFActivity.class, LanguageHomeActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), nextStarted());
        }
        // Share starts no screen of the app; it goes out as a chooser intent.
        drawer.performIdentifierAction(R.id.mNavShare, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(activity).clickMenuItem(R.id.menuSearch);
        assertEquals(SearchFileActivity.class.getName(), nextStarted());
        // The floating button leads to the same photo picker as the Image to PDF drawer entry.
        activity.findViewById(R.id.mFloatingActionButton).performClick();
        assertEquals(SelectPhotoActivity.class.getName(), nextStarted());

        // Back closes the open drawer.
        activity.getMDrawerLayout().openDrawer(GravityCompat.START, false);
        // Back is sent through the dispatcher, as a key press would be, so whatever the activity
        // registered there gets to close the drawer.
        activity.getOnBackPressedDispatcher().onBackPressed();
        frames(activity);
        assertFalse(activity.getMDrawerLayout().isDrawerOpen(GravityCompat.START));

        // The premium button goes once the user has paid.
        assertTrue(activity.getMPremiumItemMenu().isVisible());
        // After premium is set to true, a pause and resume cycle is what the test expects to hide
        // the premium menu item.
        TeldeZa.getInstance().e.setPremium(true);
        controller.pause().resume();
        assertFalse(activity.getMPremiumItemMenu().isVisible());
    }

    @Test
    public void recentTabListsTheRecentListAndOpensATappedDocument() throws Exception {
        // A recent entry of type 0, the PDF type, pointing at a real PDF on disk.
        Document recent = new Document();
        recent.type = 0;
        recent.name = "report";
        recent.path = pdf(new File(storage, "report.pdf"), 1).getPath();
        // The list is saved under RECENT_LIST_FILE before home is built, so the recent page finds
        // it when it is created.
        AppPreferences.getInstance(app).saveList("RECENT_LIST_FILE", Collections.singletonList(recent));
        HomeActivity activity = home().get();
        ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabAt(2).select();
        frames(activity);

        RecentFileFragment page = (RecentFileFragment) activity.getMHomePagerAdapter().fragments.get(2);
        assertEquals(Collections.singletonList(recent), page.files);
        // Tapping the first row must open the PDF viewer with the same Document passed as the
        // DOCUMENT_DATA extra.
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DocumentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(recent.path, ((Document) open.getParcelableExtra("DOCUMENT_DATA")).path);
    }

    @Test
    public void categoryTabCountsEachTypeAndOpensItsListTheBrowserAndTheStorageChoice() throws Exception {
        // Two PDFs, one of them in a subfolder, and one empty Word file: the category counts take
        // in nested folders, so PDF shows 2, Word 1 and HTML, at card 5, shows 0.
        pdf(new File(storage, "a.pdf"), 1);
        pdf(new File(storage, "docs/b.pdf"), 1);
        new File(storage, "notes.docx").createNewFile();
        HomeActivity activity = home().get();
        CategoryFragment page = (CategoryFragment) activity.getMHomePagerAdapter().fragments.get(0);

        assertEquals("PDF (2)", total(page.categoryRecycler, 0));
        assertEquals("Word (1)", total(page.categoryRecycler, 1));
        assertEquals("HTML (0)", total(page.categoryRecycler, 5));
        // The PDF card opens the list screen with both PDFs in its CATEGORY_DATA.
        page.categoryRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ListFileActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, ((RecyclerViewCategoriesMainData) list.getParcelableExtra("CATEGORY_DATA")).list.size());

        // The first storage row opens the file browser with TYPE 0; the -1 default would show if
        // the extra were missing.
        page.storageRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(FilesViewActivityView.class.getName(), browser.getComponent().getClassName());
        assertEquals(0, browser.getIntExtra("TYPE", -1));

        // The storage view button opens a dialog instead of starting a screen.
        page.binding.mViewStorage.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void allTabListsEveryDocumentFollowsTheGridSettingAndOpensEachType() throws Exception {
        pdf(new File(storage, "a.pdf"), 1);
        // Six names of which photo.png is not a document type, so with a.pdf the All list holds
        // six entries.
        for (String name : new String[]{"page.html", "readme.txt", "slides.pptx", "sheet.xlsx", "notes.docx", "photo.png"}) {
            new File(storage, name).createNewFile();
        }
        ActivityController<HomeActivity> controller = home();
        HomeActivity activity = controller.get();
        ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        frames(activity);
        FileListFragment page = (FileListFragment) activity.getMHomePagerAdapter().fragments.get(1);

        // In type order: PDF, Word, Excel, PowerPoint, text, HTML; other files are left out.
        assertEquals(Arrays.asList("a", "notes", "sheet", "slides", "readme", "page"),
                page.files.stream().map(d -> d.name).collect(Collectors.toList()));
        // Viewer i belongs to row i of the order above; the text file opens in the Word viewer
        // just as the docx does.
        Class<?>[] viewers = {DocumentActivity.class, WordViewActivity.class, ExcelViewActivity.class,
                PowerPointViewActivity.class, WordViewActivity.class, HtmlActivity.class};
        for (int i = 0; i < viewers.length; i++) {
            row(activity, page.recyclerView, i).performClick();
            assertEquals(viewers[i].getName(), nextStarted());
        }
        assertFalse(page.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        // commit() writes the grid setting at once, so it is already stored when the resume that
        // follows reads it.
        AppPreferences.getInstance(app).preferences.edit().putBoolean("HORIZONTAL_SCROLL", true).commit();
        controller.pause().resume();
        assertTrue(page.recyclerView.getLayoutManager() instanceof GridLayoutManager);

        // Pull to refresh scans again.
        pdf(new File(storage, "b.pdf"), 1);
        // b.pdf was written after the first scan; a refresh has to find it, giving 6 plus 1 = 7
        // entries.
        page.onRefresh();
        waitFor(() -> page.files.size() == 7);
        // Once the last document is gone, a refresh empties the list too.
        for (File file : storage.listFiles()) {
            // Only top-level files exist in this test, so deleting each one empties the folder.
            file.delete();
        }
        page.onRefresh();
        // The wait reads the adapter's count rather than page.files, so it checks what the list
        // shows.
        waitFor(() -> page.recyclerView.getAdapter().getItemCount() == 0);
    }

    @Test
    public void allTabFileMenuRenamesAndDeletesOnDisk() throws Exception {
        File a = pdf(new File(storage, "a.pdf"), 1);
        File b = pdf(new File(storage, "b.pdf"), 1);
        ActivityController<HomeActivity> controller = home();
        HomeActivity activity = controller.get();
        ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        frames(activity);
        FileListFragment page = (FileListFragment) activity.getMHomePagerAdapter().fragments.get(1);
        // The test does not rely on the scan order of a and b; first is the index of a and 1 -
        // first the index of b.
        int first = page.files.get(0).path.equals(a.getPath()) ? 0 : 1;

        // The name typed next carries no extension; the rename keeps .pdf, which is why
        // renamed.pdf is expected.
        menu(activity, page, first, R.id.menu_rename);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.mEdtName)).setText("renamed");
        input.findViewById(R.id.mBtnOk).performClick();
        File renamed = new File(storage, "renamed.pdf");
        // Renaming runs off the test thread, so the test polls until the new file exists and the
        // old one is gone.
        waitFor(() -> renamed.exists() && !a.exists());
        // The row keeps its position and only its path changes.
        assertEquals(renamed.getPath(), page.files.get(first).path);

        menu(activity, page, 1 - first, R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once b is gone only the renamed file is left, so it sits at position 0 for the delete
        // below.
        waitFor(() -> !b.exists() && page.files.size() == 1);

        // Home closed within the delay after a confirmed delete: the file goes all the same.
        menu(activity, page, 0, R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activity is taken all the way to destroy right after the confirmed delete.
        controller.pause().stop().destroy();
        waitFor(() -> !renamed.exists());
    }

    @Test
    public void categoryTabOpensWithoutExternalStorage() {
        // MEDIA_UNKNOWN stands for external storage that is neither mounted nor readable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        CategoryFragment page = (CategoryFragment) home().get().getMHomePagerAdapter().fragments.get(0);
        // The phone's row, with no sizes, and the button.
        assertEquals(2, page.storageItems.size());
    }

    /** Picks an entry of a row's file menu. */
    private static void menu(HomeActivity activity, FileListFragment page, int position, int item) {
        // Opens the row's own menu button, then calls the popup's listener with the chosen item
        // directly, as a tap on that entry would.
        row(activity, page.recyclerView, position).findViewById(R.id.mViewMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void updateBroadcastsPatchTheCategoryAndAllLists() throws Exception {
        // Only a.pdf exists when home scans; b.pdf is written afterwards, so it reaches the lists
        // only through the broadcasts below.
        pdf(new File(storage, "a.pdf"), 1);
        HomeActivity activity = home().get();
        CategoryFragment categories = (CategoryFragment) activity.getMHomePagerAdapter().fragments.get(0);
        FileListFragment all = (FileListFragment) activity.getMHomePagerAdapter().fragments.get(1);
        File added = pdf(new File(storage, "b.pdf"), 1);

        // Action 2 with only a new path adds the file at the head of the PDF category, card 0, and
        // of the All list.
        broadcast(2, "", added.getPath());
        assertEquals(added, ((RecyclerViewCategoriesMainData) categories.categoryItems.get(0)).list.get(0));
        assertEquals(added.getPath(), all.files.get(0).path);
        File renamed = new File(storage, "c.pdf");
        // Action 1 replaces the old path with the new one in both lists, at the same place.
        broadcast(1, added.getPath(), renamed.getPath());
        assertTrue(((RecyclerViewCategoriesMainData) categories.categoryItems.get(0)).list.contains(renamed));
        assertEquals(renamed.getPath(), all.files.get(0).path);
        // Action 0 with only an old path removes the entry, leaving a.pdf alone in both lists.
        broadcast(0, renamed.getPath(), "");
        assertEquals(1, ((RecyclerViewCategoriesMainData) categories.categoryItems.get(0)).list.size());
        assertEquals(1, all.files.size());
    }

    /**
     * Sends an UpdateDocument for a PDF, typeFile 0, as ACTION_UPDATE_DOCUMENT limited to the
     * app's own package, then idles the main looper so the registered receivers have handled it
     * before the caller asserts.
     */
    private void broadcast(int action, String oldPath, String newPath) {
        UpdateDocument update = new UpdateDocument();
        update.action = action;
        update.typeFile = 0;
        update.oldPath = oldPath;
        update.newPath = newPath;
        app.sendBroadcast(new Intent("ACTION_UPDATE_DOCUMENT").setPackage(app.getPackageName()).putExtra("EXTRA_UPDATE_DATA", update));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the count label of the category card at that position, as in "PDF (2)".
     */
    private static String total(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mTvTotal)).getText().toString();
    }

    /** The row at that position, scrolled into view. */
    private static View row(HomeActivity activity, RecyclerView list, int position) {
        // Scrolling first matters because a RecyclerView binds only rows in view;
        // findViewHolderForAdapterPosition returns null for the others.
        list.scrollToPosition(position);
        frames(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Runs the app's home screen: a navigation drawer, a toolbar menu and a three-page ViewPager2
 * whose first two pages are kept in step with document changes sent as "ACTION_UPDATE_DOCUMENT"
 * broadcasts. createBinding builds the HomeBinding by hand from activity_home. setupListeners
 * copies its views into the m-prefixed fields, and setupViews and loadData then configure them;
 * setupViews dereferences mToolbar, which only setupListeners assigns, so the base class must call
 * setupListeners first. The pager is built in loadData only when permissions are already granted;
 * otherwise onResume requests them. UpdateReceiver is registered in onCreate and unregistered in
 * onDestroy, and it edits the pager fragments' lists in place.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import com.prilaria.office.docx.viewer.pdfreader.free.R
import com.prilaria.office.docx.viewer.pdfreader.free.ui.language.LanguageHomeActivity
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity
import com.prilaria.office.docx.viewer.pdfreader.free.ui.permission.PermissionActivity
import com.prilaria.office.docx.viewer.pdfreader.free.ui.search.SearchFileActivity
import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telriro.teldeza.TeldeZa
import com.zx.LB
import java.io.File
import java.lang.ref.WeakReference
import ads.InterstitialCallback
import ui.dialog.BaseViewBindingActivity
import app.storage.CategoryFragment
import compat.ReceiverCompat
import app.ui.binding.HomeBinding
import app.ui.binding.ToolbarBinding
import app.filebrowser2.FileListFragment
import files.FileInfoUtils
import homepage.SetupTabsCallback
import homepage.ImageToPdfClickListener
import homepage.HomeDrawerToggle
import homepage.HomePagerAdapter
import app.document.Document
import app.document.RecyclerViewCategoriesMainData
import app.document.UpdateDocument
import prefs.AppPreferences
import tabs.TabTitles
import unnamed.Game
import app.util3.PremiumReporter
import app.util3.ToolbarHelper
import views.ViewFinder
import timber.log.Timber

/**
 * Handles drawer item clicks itself; loadData registers this activity as the navigation view's
 * item listener.
 */
class HomeActivity : BaseViewBindingActivity<HomeBinding>(),
    NavigationView.OnNavigationItemSelectedListener {
    companion object{
        /**
         * The page selected when the pager is built. Page 0 carries the first tab title, the
         * category page.
         */
        const val DEFAULT_INDEX = 0
    }
    /**
     * This field and the view fields below stay null until setupListeners copies them from the
     * binding, and later code reads them with !!.
     */
    var mToolbar: Toolbar? = null

    var mViewPager: ViewPager2? = null
    var mTabLayout: TabLayout? = null
    var mProgressBar: ProgressBar? = null

    var mDrawerLayout: DrawerLayout? = null
    var mNavView: NavigationView? = null

    /**
     * Captured in onPrepareOptionsMenu so that onResume can hide it again. It stays null until the
     * menu has been prepared, hence the safe calls.
     */
    var mPremiumItemMenu: MenuItem? = null
    /**
     * Null until setupViewPager runs. UpdateReceiver drops every broadcast while it is null.
     */
    var mHomePagerAdapter: HomePagerAdapter? = null

    /**
     * Set in onCreate and cleared in onDestroy right after unregistering, so it is non-null only
     * while the receiver is registered.
     */
    var mUpdateReceiver: UpdateReceiver? = null

    /**
     * As an inner class it reaches the activity's mHomePagerAdapter directly, while the weak
     * reference is used only to check that the activity is still alive.
     */
    inner class UpdateReceiver constructor(activity: HomeActivity) : BroadcastReceiver() {
        val mActivityRef: WeakReference<HomeActivity> = WeakReference(activity)

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            if (mHomePagerAdapter == null) return
            val activity = mActivityRef.get()
            // Updates that arrive after the activity has started finishing are ignored, because
            // the fragments may already be gone.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            var updateDocument: UpdateDocument? = null
            try {
                // A NullPointerException thrown while reading the extra is logged, updateDocument
                // stays null, and the let block below is skipped.
                updateDocument = intent.getParcelableExtra<UpdateDocument>("EXTRA_UPDATE_DATA")
            } catch (e: NullPointerException) {
                PremiumReporter.logNonFatal(e, "Error parsing update document")
            }

            updateDocument?.let { update ->
                // action: 0 = deleted, 1 = renamed, 2 = added
                val action = update.action
                val newPath = update.newPath
                val typeFile = update.typeFile
                val oldPath = update.oldPath
                // The !! relies on the null check made on entry to onReceive.
                val fragments = mHomePagerAdapter!!.fragments
                // Page 0 is treated as the category page. If it holds any other fragment type,
                // neither list is touched, because the all-files update below is nested inside
                // this branch.
                val fragment = fragments?.get(0)
                if (fragment != null && fragment is CategoryFragment) {
                    if (!fragment.isDetached && fragment.isAdded) {
                        val categoryFragment = fragment
                        val data = categoryFragment.categoryItems
                        // An empty category list or a finishing host skips the category edit, but
                        // the all-files update below still runs.
                        if (!data.isEmpty() && categoryFragment.activity != null
                            && !categoryFragment.activity!!.isFinishing
                        ) {
                            var loadRunning = false
                            // While loadTask is running the lists are left alone. If reading its
                            // status throws, the exception is logged and loadRunning stays false,
                            // so the edit goes ahead.
                            try {
                                if (categoryFragment.loadTask != null
                                    && categoryFragment.loadTask!!.status == AsyncTask.Status.RUNNING
                                ) {
                                    loadRunning = true
                                }
                            } catch (e: Exception) {
                                PremiumReporter.logNonFatal(e, "CategoryFragment onUpdateDocument on mReadAllFileAsyncTask try")
                            }
                            if (!loadRunning) {
                                // Delete: in every group whose type matches typeFile, the first
                                // file whose path equals oldPath is removed. The break right after
                                // remove ends the loop before the iterator sees the changed list.
                                if (action == 0) {
                                    for (item in data) {
                                        if (item is RecyclerViewCategoriesMainData) {
                                            val categoriesMainData = item
                                            val files = categoriesMainData.list
                                            if (categoriesMainData.type == typeFile && files != null) {
                                                for (f in files) {
                                                    if (f.path == oldPath) {
                                                        files.remove(f)
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (action == 1) {
                                    // Rename: the old entry is removed and File(newPath) is
                                    // appended at the end of the same group. A file at position 0
                                    // of three therefore ends up at position 2.
                                    for (item in data) {
                                        if (item is RecyclerViewCategoriesMainData) {
                                            val categoriesMainData = item
                                            val files = categoriesMainData.list
                                            if (categoriesMainData.type == typeFile && files != null) {
                                                for (f in files) {
                                                    if (f.path == oldPath) {
                                                        files.remove(f)
                                                        files.add(File(newPath))
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (action == 2) {
                                    // Add: only the first group is changed, and only if it is a
                                    // RecyclerViewCategoriesMainData. The new file goes to its
                                    // front whatever typeFile says; with files [a, b], adding c
                                    // gives [c, a, b].
                                    if (data.size > 0) {
                                        val categoriesMainData = data[0]
                                        if (categoriesMainData is RecyclerViewCategoriesMainData) {
                                            val files = categoriesMainData.list
                                            if (files != null) {
                                                val addFile = File(newPath)
                                                files.add(0, addFile)
                                            }
                                        }
                                    }
                                }
                                // The whole adapter is refreshed, since items may have moved, been
                                // removed or been inserted.
                                if (categoryFragment.categoryAdapter != null) {
                                    categoryFragment.categoryAdapter!!.notifyDataSetChanged()
                                }
                            }
                        }

                        // Page 1 is treated as the all-files page. This block is reached only when
                        // page 0 is an added CategoryFragment.
                        val allFileFragment = fragments?.get(1)

                        if (allFileFragment != null && allFileFragment is FileListFragment) {
                            // Updates whose fromOtherScreen equals 1 leave the all-files list
                            // unchanged.
                            if (!allFileFragment.isDetached && allFileFragment.isAdded
                                && update.fromOtherScreen != 1
                            ) {
                                val dataList = allFileFragment.files
                                val scanTask = allFileFragment.scanTask
                                // Skipped while scanTask is running or the list is empty, so a
                                // scan in progress is never edited underneath.
                                if ((scanTask == null || scanTask.status != AsyncTask.Status.RUNNING)
                                    && !dataList.isEmpty()
                                    && allFileFragment.activity != null
                                    && !allFileFragment.activity!!.isFinishing
                                ) {
                                    // Delete: removes the first document of matching type whose
                                    // path equals oldPath. The break stops iteration straight
                                    // after the removal.
                                    if (action == 0) {
                                        for (document in dataList) {
                                            if (document.type == typeFile) {
                                                val path = document.path
                                                if (path == oldPath) {
                                                    dataList.remove(document)
                                                    break
                                                }
                                            }
                                        }
                                    } else if (action == 1) {
                                        // Rename: the matching document is edited in place, so it
                                        // keeps its position, and its name is taken from
                                        // update.name rather than from newPath.
                                        for (document in dataList) {
                                            if (document.type == typeFile) {
                                                val path = document.path
                                                if (path == oldPath) {
                                                    document.path = newPath
                                                    document.name = update.name
                                                    break
                                                }
                                            }
                                        }
                                    } else if (action == 2) {
                                        // Add: a Document is built only if newPath exists on disk.
                                        // Its name, size and last-modified time are read from the
                                        // file, and it is inserted at index 0 with the PDF icon
                                        // and colour whatever typeFile is.
                                        val f = File(newPath)
                                        if (f.exists()) {
                                            val name = FileInfoUtils.getFileName(f)
                                            val path = f.path
                                            val size = f.length()
                                            val editTime = f.lastModified()
                                            val document = Document(0)
                                            document.type = typeFile
                                            document.name = name
                                            document.path = path
                                            document.size = size
                                            document.editTime = editTime
                                            document.isFavorite = null
                                            document.isSelected = null
                                            document.iconRes = R.drawable.ic_pdf
                                            document.colorRes = R.color.color_file_pdf
                                            dataList.add(0, document)
                                        }
                                    }
                                    if (allFileFragment.adapter != null) {
                                        allFileFragment.adapter!!.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the drawer when it is open. When the drawer is closed this method does nothing
     * further.
     */
    override fun handleBack() {
        if (mDrawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        }
    }

    override fun setupViews() {
        ToolbarHelper.setupToolbar(mToolbar!!, this)
        mToolbar!!.setTitle(R.string.app_name)

        // Enabling home-as-up gives the drawer toggle its place in the toolbar.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
        }
    }

    override fun setupListeners() {
        // Only copies views into fields; no listener is attached here.
        val viewBinding = binding
        mToolbar = (viewBinding as HomeBinding).toolbarBinding.toolbar
        mViewPager = viewBinding.viewPager
        mProgressBar = viewBinding.progressBar
        mTabLayout = viewBinding.tabLayout
        mDrawerLayout = viewBinding.drawerLayout
        mNavView = viewBinding.navigationView
    }

    override fun loadData() {
        // Resets the stored launch count to 0 every time loadData runs.
        AppPreferences.getInstance(this).setLaunchCount(0)
        mNavView!!.setNavigationItemSelectedListener(this)
        mNavView!!.inflateHeaderView(R.layout.view_nav_header)
        // The navigation view's first child is its menu list.
        val paddingView: View = mNavView!!.getChildAt(0)
        // Zeroes the left, top and right padding of the menu list and keeps its bottom padding.
        paddingView.setPadding(0, 0, 0, paddingView.paddingBottom)
        // The toggle is bound to both the drawer and the toolbar, and it is added as a drawer
        // listener so it tracks the drawer opening and closing.
        val drawerToggle = HomeDrawerToggle(this, mDrawerLayout, mToolbar)
        mDrawerLayout!!.addDrawerListener(drawerToggle)
        // The toggle's icon and description follow the drawer's current state.
        drawerToggle.syncState()

        // Marks the first drawer item as the checked one on start.
        mNavView!!.menu.getItem(0).isChecked = true

        // While a permission is missing the pager is not built here; onResume() asks for it.
        if (permissionRequester.request.hasAllPermissions()) {
            setupViewPager()
        }
        (binding as HomeBinding).floatingActionButton.setOnClickListener(ImageToPdfClickListener(this, 0))
    }

    /**
     * Closes every open drawer, not only the start drawer.
     */
    fun closeDrawer() {
        mDrawerLayout!!.closeDrawers()
    }

    /**
     * The progress bar is shown and hidden within this one synchronous call. Each call creates a
     * new adapter, registers another page-change callback and attaches another TabLayoutMediator.
     */
    fun setupViewPager() {
        mProgressBar!!.visibility = View.VISIBLE

        mHomePagerAdapter = HomePagerAdapter(supportFragmentManager, lifecycle)
        mViewPager!!.adapter = mHomePagerAdapter
        // A limit of 3 keeps all three pages created and added. UpdateReceiver can only edit
        // fragments that are added, so this matters.
        mViewPager!!.offscreenPageLimit = 3
        mViewPager!!.currentItem = DEFAULT_INDEX
        mViewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Moving to any tab other than the first asks TeldeZa to show an
                // interstitial.
                if (position != 0) {
                    val activity = this@HomeActivity
                    Timber.d(
                        "InterstitialAd: showInterstitialAd(): Activity=%s (using showInterstitial)",
                        activity.javaClass.simpleName
                    )
                    // A new InterstitialCallback is created for each page change.
                    val callback = InterstitialCallback()
                    TeldeZa.getInstance().E.a.m(activity, callback)
                }
            }
        })

        mProgressBar!!.visibility = View.GONE
        (binding as HomeBinding).floatingActionButton.visibility = View.VISIBLE
        // The titles are in page order: category, all, recent.
        mTabLayout!!.let { tabLayout ->
            val tabs = arrayOf(
                getString(R.string.string_home_category),
                getString(R.string.string_home_all), getString(R.string.string_home_recent)
            )

            // The mediator takes tab titles from TabTitles and keeps the tabs and pages in sync
            // once attached.
            TabLayoutMediator(
                tabLayout, mViewPager!!,
                TabTitles(tabs, 1)
            ).attach()
        }
    }

    /**
     * Every listed item closes the drawer first and then starts its screen or action.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        when (id) {
            R.id.mNavImageToPDF -> {
                closeDrawer()
                startActivity(Intent(this@HomeActivity, SelectPhotoActivity::class.java))
            }

            R.id.mNavMergePDF -> {
                closeDrawer()
                startActivity(Intent(this@HomeActivity, MergePDFActivity::class.java))
            }

            R.id.mNavLike -> {
                closeDrawer()
                val fragmentManager = supportFragmentManager
                val teldeZa = TeldeZa.getInstance()
                // Passes this activity's fragment manager and the constant 14 to TeldeZa.l.
                TeldeZa.l(teldeZa, fragmentManager, 14)
            }

            R.id.mNavShare -> {
                closeDrawer()
                TeldeZa.getInstance().G.a(this)
            }

            R.id.mNavLanguage -> {
                closeDrawer()
                startActivity(Intent(this@HomeActivity, LanguageHomeActivity::class.java))
            }

            R.id.mNavSetting -> {
                closeDrawer()
                startActivity(Intent(this@HomeActivity, SettingActivity::class.java))
            }
            else -> {}
        }

        // Runs after every selection, including ids that match no branch. Returning true marks the
        // item as selected.
        PremiumReporter.showInterstitialOnNextActivity(this@HomeActivity)
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // These two calls run before super.onCreate, so they run before the base class does any
        // setup.
        Game.StartGame(this@HomeActivity)
        LB.ll(this)
        super.onCreate(savedInstanceState)

        // The receiver stays registered for the activity's whole lifetime, including while it is
        // in the background. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        mUpdateReceiver = UpdateReceiver(this)
        val filter = IntentFilter()
        filter.addAction("ACTION_UPDATE_DOCUMENT")
        ReceiverCompat.registerReceiver(
            this,
            mUpdateReceiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflates the toolbar menu that holds the search and premium items handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_home_toolbar, menu)
        return true
    }

    /**
     * Unregisters before super.onDestroy. The null check together with nulling the field prevents
     * a second unregister.
     */
    public override fun onDestroy() {
        if (mUpdateReceiver != null) {
            unregisterReceiver(mUpdateReceiver)
            mUpdateReceiver = null
        }
        super.onDestroy()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Returns true for every item without calling super, including items that match neither
        // branch.
        when (item.itemId) {
            R.id.menuSearch -> {
                startActivity(Intent(this@HomeActivity, SearchFileActivity::class.java))
            }

            R.id.menu_premium -> {
                // Passes this activity and the string "main" to TeldeZa's I.b.
                TeldeZa.getInstance().I.b(this, "main")
            }
        }

        return true
    }

    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        // A fresh reference is kept each time the menu is prepared.
        mPremiumItemMenu = menu.findItem(R.id.menu_premium)

        // The premium item is hidden when e.h() returns true and is never shown again here.
        if (TeldeZa.getInstance().e.h()) {
            mPremiumItemMenu?.setVisible(false)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    public override fun onResume() {
        super.onResume()
        // Checked again on resume because the menu may have been prepared before e.h() changed.
        if (TeldeZa.getInstance().e.h()) {
            mPremiumItemMenu?.setVisible(false)
        }
        // On API 30 and above without all-files access, this opens PermissionActivity and
        // finishAffinity closes this activity and those below it in the task. The return skips the
        // permission request below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                startActivity(Intent(this, PermissionActivity::class.java))
                finishAffinity()
                return
            }
        }
        // Permission is asked for only while one is missing.
        if (!permissionRequester.request.hasAllPermissions()) {
            val requester = permissionRequester
            // SetupTabsCallback is installed as the grant handler before the request is started.
            requester.onGranted = SetupTabsCallback(this)
            requester.request.requestPermissions()
        }
    }

    /**
     * Inflates activity_home with no parent and looks up each required view by id. A missing view
     * throws a NullPointerException naming its resource, and a root that is not a DrawerLayout
     * fails the final cast.
     */
    override fun createBinding(): HomeBinding {

        val view = layoutInflater.inflate(R.layout.activity_home, null, false) as View
        // The id variable is reused so that missingView reports the id that was being looked up.
        var i = R.id.mFloatingActionButton
        val mFloatingActionButton =
            ViewFinder.findChildViewById(i, view) as FloatingActionButton? ?: throw missingView(
                view,
                i
            )

        i = R.id.mNavView
        val mNavView = ViewFinder.findChildViewById(i, view) as NavigationView? ?: throw missingView(view, i)

        i = R.id.mProgressBar
        val mProgressBar = ViewFinder.findChildViewById(i, view) as ProgressBar? ?: throw missingView(view, i)

        i = R.id.mTabLayout
        val mTabLayout = ViewFinder.findChildViewById(i, view) as TabLayout? ?: throw missingView(view, i)

        i = R.id.mViewPager
        val mViewPager = ViewFinder.findChildViewById(i, view) as ViewPager2? ?: throw missingView(view, i)

        i = R.id.mViewToolbar
        val mViewToolbar = ViewFinder.findChildViewById(i, view) as Toolbar? ?: throw missingView(view, i)
        // The toolbar view is passed as both arguments of ToolbarBinding.
        val mToolbarBinding = ToolbarBinding(mViewToolbar, mViewToolbar)

        return HomeBinding(
            view as DrawerLayout, view, mFloatingActionButton,
            mNavView, mProgressBar, mTabLayout,
            mViewPager, mToolbarBinding
        )
    }

    /**
     * Builds the exception that createBinding throws, naming the view's resource name, for example
     * "...:id/mTabLayout", rather than its number.
     */
    private fun missingView(rootView: View, resourceId: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(resourceId))
    }
}

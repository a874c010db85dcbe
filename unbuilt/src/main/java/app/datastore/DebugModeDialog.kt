/*
 * Builds a floating, draggable debug panel that lists log entries of one category at a time,
 * narrowed by a text filter. The constructor inflates the layout, checks that every required child
 * exists and wires the click, text and touch listeners. refreshLogs is the one path that reads the
 * shared log state, filters it and hands the result to LogsAdapter. It runs on show, on expanding,
 * on attach, on debounced filter changes and on every onDataChanged call. The coroutine scope and
 * the debugDataManager registration exist only between window attach and detach.
 */
package app.datastore

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DebugModeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class DebugModeView(context: Context) : FrameLayout(context), DataChangeListener {

    /**
     * Set once in init from the checked views, so it is never null after construction.
     */
    private val binding: DebugModeBinding
    private val logsAdapter = LogsAdapter()

    internal var downX = 0f
    internal var downY = 0f
    /**
     * Only setMinimized and toggleMinimized change this flag.
     */
    private var isMinimized = false
    internal var isDisplayed = false
    /**
     * Full size restored on expanding; setMinimized copies these into layoutParams, so if they are
     * still 0 when the panel expands it gets a 0 by 0 size.
     */
    internal var expandedWidth = 0
    internal var expandedHeight = 0
    /**
     * Receives attach when the panel is attached to a window and detach when it is detached; while
     * null, neither call happens.
     */
    internal var debugDataManager: PanelCallbacks? = null
    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Chooses which log category refreshLogs shows, starting with analytics.
     */
    internal var filterType = FilterType.ANALYTICS

    /**
     * Filter text stream; onAttachedToWindow debounces it and refreshes the list for each settled
     * value.
     */
    internal val filterState = MutableStateFlow("")

    companion object {
        // Flips the current state and applies it in one step.
        fun toggleMinimized(panel: DebugModeView) {
            panel.isMinimized = !panel.isMinimized
            setMinimized(panel.isMinimized, panel)
        }

        // The flag is set before the early return, so without layout params the state changes but
        // the view is not resized. Minimizing hides the content and wraps the panel around the
        // button; expanding restores expandedWidth by expandedHeight and refreshes the list.
        private fun setMinimized(minimized: Boolean, panel: DebugModeView) {
            panel.isMinimized = minimized
            val params = panel.layoutParams ?: return
            if (panel.isMinimized) {
                panel.binding.content.visibility = View.GONE
                panel.binding.collapseExpandButton.text = "Expand"
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                panel.setBackgroundColor(Color.argb(200, 63, 81, 181))
            } else {
                panel.binding.content.visibility = View.VISIBLE
                panel.binding.collapseExpandButton.text = "Collapse"
                params.width = panel.expandedWidth
                params.height = panel.expandedHeight
                panel.setBackgroundColor(Color.argb(200, 0, 0, 0))
                panel.refreshLogs()
            }
            // Assigning layoutParams again makes the view request a layout with the new size.
            panel.layoutParams = params
        }
    }

    init {
        val view =
            LayoutInflater.from(context)
                .inflate(com.prilaria.office.docx.viewer.pdfreader.free.R.layout.dialog_debug_mode, this, false)
        addView(view)

        // Every required child must exist; missingId holds the last id looked up
        var missingId = com.prilaria.office.docx.viewer.pdfreader.free.R.id.btnAds
        // Stays null unless every lookup in the chain succeeds; header_row and sections are only
        // checked, not stored in the binding.
        var created: DebugModeBinding? = null
        val btnAds: RadioButton? = view.findViewById(missingId)
        if (btnAds != null) {
            missingId = com.prilaria.office.docx.viewer.pdfreader.free.R.id.btnAnalytic
            val btnAnalytic: RadioButton? = view.findViewById(missingId)
            if (btnAnalytic != null) {
                missingId = com.prilaria.office.docx.viewer.pdfreader.free.R.id.btnClearAll
                val btnClear: Button? = view.findViewById(missingId)
                if (btnClear != null) {
                    missingId = com.prilaria.office.docx.viewer.pdfreader.free.R.id.btnExportAll
                    val btnExport: Button? = view.findViewById(missingId)
                    if (btnExport != null) {
                        missingId = com.prilaria.office.docx.viewer.pdfreader.free.R.id.btnNetwork
                        val btnNetwork: RadioButton? = view.findViewById(missingId)
                        if (btnNetwork != null) {
                            missingId = com.prilaria.office.docx.viewer.pdfreader.free.R.id.collapse_expand_button
                            val collapseExpandButton: Button? = view.findViewById(missingId)
                            if (collapseExpandButton != null) {
                                missingId = com.wxiwei.office.officereader.R.id.content
                                val content: ConstraintLayout? = view.findViewById(missingId)
                                if (content != null) {
                                    missingId = com.prilaria.office.docx.viewer.pdfreader.free.R.id.edtFilter
                                    val edtFilter: EditText? = view.findViewById(missingId)
                                    if (edtFilter != null) {
                                        missingId = com.prilaria.office.docx.viewer.pdfreader.free.R.id.header_row
                                        if (view.findViewById<LinearLayout>(missingId) != null) {
                                            missingId = com.prilaria.office.docx.viewer.pdfreader.free.R.id.logsList
                                            val logsList: RecyclerView? = view.findViewById(missingId)
                                            if (logsList != null) {
                                                missingId = com.prilaria.office.docx.viewer.pdfreader.free.R.id.sections
                                                if (view.findViewById<RadioGroup>(missingId) != null) {
                                                    // The cast requires the inflated root to be a
                                                    // LinearLayout; any other root type throws
                                                    // ClassCastException here.
                                                    created = DebugModeBinding(
                                                        root = view as LinearLayout,
                                                        btnAds = btnAds,
                                                        btnAnalytic = btnAnalytic,
                                                        btnClear = btnClear,
                                                        btnExport = btnExport,
                                                        btnNetwork = btnNetwork,
                                                        collapseExpandButton = collapseExpandButton,
                                                        content = content,
                                                        edtFilter = edtFilter,
                                                        logsList = logsList
                                                    )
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
        // Lookups stop at the first missing view, so the exception names the resource of exactly
        // that id.
        binding = created
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )

        // Alpha 200 of 255 keeps the panel partly see-through over the app.
        setBackgroundColor(Color.argb(200, 0, 0, 0))
        // Clickable and focusable so touches on the panel background are consumed here instead of
        // reaching views beneath it.
        isClickable = true
        isFocusable = true
        binding.logsList.layoutManager = LinearLayoutManager(context)
        binding.logsList.adapter = logsAdapter
        binding.collapseExpandButton.setOnClickListener(CollapseExpandClickListener(this))
        binding.btnClear.setOnClickListener(PanelActionListener(this))
        binding.btnExport.setOnClickListener(PanelContextClickListener(this, context))
        binding.btnAnalytic.setOnClickListener(
            SwitchClickListener(
                this,
                0
            )
        )
        binding.btnNetwork.setOnClickListener(NetworkModeClickListener(this))
        binding.btnAds.setOnClickListener(AdsModeClickListener(this))
        binding.edtFilter.addTextChangedListener(SearchTextWatcher(this))
        // The touch listener on the panel itself is what lets the whole panel be dragged.
        setOnTouchListener(DragTouchListener(this))
    }

    /**
     * Reads the shared state fresh each time, keeps entries whose category matches filterType,
     * then keeps those whose message contains the trimmed filter text, case-sensitive. The text
     * comes from the EditText directly, not from filterState. Example: with NETWORK selected and
     * filter "timeout", only network entries whose message contains "timeout" remain.
     */
    fun refreshLogs() {
        val debugState = com.telriro.teldeza.TeldeZa.getInstance().l.value
        val selected = when (filterType) {
            FilterType.ANALYTICS -> debugState.logs.filter { it.category == LogCategory.ANALYTICS }.toList()
            FilterType.NETWORK -> debugState.logs.filter { it.category == LogCategory.NETWORK }.toList()
            FilterType.ADS -> debugState.logs.filter { it.category == LogCategory.ADS }.toList()
        }
        val filterText = binding.edtFilter.text.toString().trim()
        val filteredLogs = mutableListOf<LogEntry>()
        for (entry in selected) {
            if (entry.message.contains(filterText)) {
                filteredLogs.add(entry)
            }
        }
        logsAdapter.submitList(filteredLogs)
        // Deferred with post, then scrolls to the last entry so the newest log stays in view.
        binding.logsList.post { binding.logsList.scrollToPosition(logsAdapter.itemCount - 1) }
    }

    /**
     * Always expands the panel; with layout params present, the list is refreshed as well.
     */
    fun show() {
        visibility = View.VISIBLE
        isDisplayed = true
        setMinimized(false, this)
        if (isMinimized) return
        refreshLogs()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new scope on each attach, on the main thread so refreshLogs can touch views;
        // SupervisorJob keeps one failed child from cancelling the scope.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        coroutineScope?.launch {
            // debounce(300) waits until 300 ms pass without a new value, so typing "abc" quickly
            // triggers one refresh rather than three; collectLatest cancels a refresh still in
            // progress when a newer value arrives.
            filterState
                .debounce(300)
                .map {
                    it.trim()
                }
                .collectLatest {
                    refreshLogs()
                }
        }

        // Hands this panel to debugDataManager; the matching detach call is in
        // onDetachedFromWindow.
        debugDataManager?.attach(this)
        if (isMinimized) return
        refreshLogs()
    }

    /**
     * Posted to the view's queue so the refresh runs on the UI thread, whichever thread reports
     * the change.
     */
    override fun onDataChanged() {
        post { refreshLogs() }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the filter collection so no refresh runs on a detached view; the next
        // attach builds a new scope.
        coroutineScope?.cancel()
        coroutineScope = null
        debugDataManager?.detach(this)
        super.onDetachedFromWindow()
    }
}

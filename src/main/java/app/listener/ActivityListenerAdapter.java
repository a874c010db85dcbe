package app.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapScreenActivity;

import java.io.File;

import result.LaunchResult;
import ui.dialog.ResultHandler;
import yads.EventFilter;
import yads.EventFilters;
import yads.TrackedEvent;

/**
 * A single adapter for three interfaces. Each method casts target to its own expected type, so an
 * instance only works for the interface that matches the object it was built with.
 */
public final class ActivityListenerAdapter implements EventListener.Factory, ResultHandler.Callback, EventFilter {
    public final Object target;

    public ActivityListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override // yads.EventFilter
    public boolean accept(TrackedEvent event) {
        return EventFilters.accept(this.target, event);
    }

    @Override // com.applovin.shadow.okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        return Util.lambda$eventListenerFactory$0((EventListener) this.target, call);
    }

    @Override // ui.dialog.ResultHandler.Callback
    public void onActivityResult(Object obj) {
        // A cast that throws if target is not a SnapScreenActivity.
        SnapScreenActivity snapScreenActivity = (SnapScreenActivity) this.target;
        LaunchResult result = (LaunchResult) obj;
        int i = SnapScreenActivity.DEFAULT_STATE;
        snapScreenActivity.getClass();
        // -1 is Activity.RESULT_OK. Any other result code leaves the screen unchanged.
        if (result.resultCode == -1) {
            Intent data = result.data;
            if (data != null) {
                String stringExtra = data.getStringExtra("EXTRA_PATH");
                // Only a non-empty path to an existing file replaces the current one.
                if (stringExtra != null && !TextUtils.isEmpty(stringExtra) && new File(stringExtra).exists()) {
                    snapScreenActivity.filePath = stringExtra;
                    snapScreenActivity.loadImageDelayed(stringExtra);
                }
            }
        }
    }
}

package app.files;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;

public final class FilesViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Local copy of the default type constant.
        int type = FilesViewActivityView.DEFAULT_TYPE;
    }
}

/*
 * Captures a view as a bitmap, saves it through BitmapSaver and opens SnapScreenActivity on the
 * saved path. onPreExecute shows a please-wait dialog. doInBackground draws the view and publishes
 * ten progress steps 50 ms apart before saving. onPostExecute hides the dialog and either starts
 * the screen or shows a toast. holder drives the dialog and the result screen, while activity is
 * passed to the saver.
 */
package app.task2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import app.document.ProgressInfo;
import ui.dialog.BaseViewBindingActivity;
import app.util3.BitmapSaver;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapScreenActivity;

public final class SnapTask extends AsyncTask {
    public BaseViewBindingActivity activity;
    public View view;
    public BaseViewBindingActivity.SnapHolder holder;

    @Override
    public final void onPreExecute() {
        BaseViewBindingActivity.SnapHolder holder = this.holder;
        if (holder != null) {
            BaseViewBindingActivity activity = holder.activity;
            String message = activity.getString(R.string.dialog_please_wait);
            activity.updateProgressMessage(message);
            activity.showProgressDialog();
        }
    }

    @Override
    public final Object doInBackground(Object[] strings) {
        Bitmap bitmap;
        bitmap = null;
        View view = this.view;
        if (view != null) {
            try {
                // A zero-sized view or a failed allocation leaves bitmap null, so nothing is saved
                // and the task returns null.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                int left = view.getLeft();
                int top = view.getTop();
                int right = view.getRight();
                int bottom = view.getBottom();
                view.layout(left, top, right, bottom);
                view.draw(canvas);
            } catch (OutOfMemoryError | IllegalArgumentException e) {
                System.out.println("Out of memory");
                bitmap = null;
            }

            // Steps 0 to 9 map to 0 to 90 percent. Cancelling only ends the steps early; the save
            // below still runs.
            for (int step = 0; step < 10; ++step) {
                if (this.isCancelled()) {
                    break;
                }

                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                this.publishProgress(new ProgressInfo[]{new ProgressInfo(step)});
            }

            if (bitmap != null) {
                // Returns whatever path string the saver produces; onPostExecute treats null and
                // empty alike.
                return BitmapSaver.saveBitmap(this.activity, bitmap);
            }
        }

        return null;
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        ProgressInfo[] progressInfos = (ProgressInfo[]) values;
        BaseViewBindingActivity.SnapHolder holder = this.holder;
        if (holder != null) {
            ProgressInfo progressInfo = progressInfos[0];
            if (progressInfo != null) {
                BaseViewBindingActivity activity = holder.activity;
                int progress = progressInfo.progress;
                activity.progressDialog.setProgress(progress * 10);
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        String path = (String) result;
        super.onPostExecute(path);
        BaseViewBindingActivity.SnapHolder holder = this.holder;
        if (holder != null) {
            BaseViewBindingActivity activity = holder.activity;
            // A finishing activity gets no dialog change, screen or toast.
            if (activity.isFinishing()) {
                return;
            }
            activity.hideProgressDialog();
            // Only a non-empty path opens the screen under EXTRA_PATH; null or empty falls through
            // to the failure toast.
            if (path != null) {
                if (!TextUtils.isEmpty(path)) {
                    Intent intent = new Intent(activity, SnapScreenActivity.class);
                    intent.putExtra("EXTRA_PATH", path);
                    activity.startActivity(intent);
                    return;
                }
            }

            activity.showToast(activity.getString(R.string.can_not_make_snap_screenshort));
        }
    }
}

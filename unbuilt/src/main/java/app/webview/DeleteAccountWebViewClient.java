/*
 * WebView client for the delete-account screen. When a finished page's URL contains the
 * form-submission host, it sets the activity's result code and posts a PostSubmitRunnable for that
 * activity after an 800 ms delay.
 */
package app.webview;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telriro.teldeza.ui.settings.delete_account.PhDeleteAccountActivity;

import tasks.PostSubmitRunnable;

import text.lines.StringSearchUtils;

public final class DeleteAccountWebViewClient extends WebViewClient {
   public final PhDeleteAccountActivity activity;

   public DeleteAccountWebViewClient(PhDeleteAccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      // String.valueOf turns a null URL into "null", so the search never receives null.
      if (StringSearchUtils.contains(String.valueOf(url), "submitted.formspark.io", false)) {
         PhDeleteAccountActivity activity = this.activity;
         activity.setResult(1347566);
         Handler handler = activity.e;
         PostSubmitRunnable task = new PostSubmitRunnable(activity);
         // The delay lets the submitted page stay visible briefly before the runnable acts on the
         // activity.
         handler.postDelayed(task, 800L);
      }
   }
}

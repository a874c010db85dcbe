/*
 * Displays a local HTML file full-screen: it builds a file URI from the path in the PATH_DOCUMENT
 * extra and loads it into a WebView created in code, with no layout resource.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.html;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/** Shows the HTML file at the PATH_DOCUMENT extra in a WebView. */
public class HtmlActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, because new File(null) throws NullPointerException.
        File file = new File(getIntent().getStringExtra("PATH_DOCUMENT"));
        webView = new WebView(this);
        webView.getSettings().setAllowFileAccess(true);
        setContentView(webView);
        webView.loadUrl(Uri.fromFile(file).toString());
    }
}

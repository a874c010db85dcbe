/*
 * Checks that the HTML viewer, given a file path in PATH_DOCUMENT, loads that file into its
 * WebView as a file URI.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.html;

import static com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivityTest.file;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Test
    public void showsTheHtmlFileInAWebView() throws Exception {
        // An empty HTML file under the external storage root, made by ListFileActivityTest.file.
        File page = file("web/page.html", 0, 1_000_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class).putExtra("PATH_DOCUMENT", page.getPath());
        HtmlActivity activity = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        // The shadow WebView records the last loaded URL, which must equal the file URI of that
        // path.
        assertEquals(Uri.fromFile(page).toString(), shadowOf(activity.webView).getLastLoadedUrl());
    }
}

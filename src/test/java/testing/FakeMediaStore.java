/*
 * Plays the media provider in tests. insert only reserves an id and a target file, openFile gives
 * access to that file, query reports what is stored, and delete removes the file. Both maps are
 * keyed by the same ids, which only grow and are never reused. All state lives in the provider
 * instance, so each install starts with an empty store.
 */
package testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.robolectric.Robolectric;

/**
 * The device's MediaStore, which Robolectric lacks: each insert is a file under its relative path
 * in external storage. A query of one item or of a whole collection lists id, path, type and size.
 */
public final class FakeMediaStore extends ContentProvider {
    /**
     * A TreeMap keyed by id, so a query lists rows in insertion order, oldest first.
     */
    private final Map<Long, File> files = new TreeMap<>();
    private final Map<Long, String> types = new TreeMap<>();
    /**
     * The last id handed out; the first insert gets 1.
     */
    private long lastId;

    /**
     * Registers the store for a test. Each test also has its own storage folders, but FileProvider
     * keeps the folders that it first read per authority for the whole run: it forgets them here.
     */
    public static void install() throws ReflectiveOperationException {
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the roots it read first, which are an earlier test's folders. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads the private static sCache field by name. If the FileProvider in use has no such
        // field, getDeclaredField throws NoSuchFieldException, which passes out of install.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up; true tells the platform that the provider loaded.
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The folder is made now, but the file is not: it appears only when a caller opens the
        // returned uri for writing. Example: on an empty store, RELATIVE_PATH Pictures/Snap and
        // DISPLAY_NAME a.png map id 1 to Pictures/Snap/a.png under external storage, and the uri
        // comes back with /1 appended.
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        long id = ++lastId;
        files.put(id, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        types.put(id, values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            // The mode string, such as r or w, becomes open flags. An unknown id gives a null
            // file, and that failure is rethrown as IllegalStateException like any other.
            return ParcelFileDescriptor.open(files.get(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Projection, selection, arguments and order are all ignored: every query gets these five
        // columns, and DURATION is always 0.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION});
        String last = uri.getLastPathSegment();
        for (Map.Entry<Long, File> entry : files.entrySet()) {
            // A numeric last segment selects that one id, so a uri ending in /3 gives only row 3,
            // or no row at all. Any other last segment, such as a collection uri ending in media,
            // lists every item.
            if (!TextUtils.isDigitsOnly(last) || entry.getKey() == Long.parseLong(last)) {
                File file = entry.getValue();
                // SIZE is read from disk at query time, so it stays 0 until something has been
                // written through the opened file.
                cursor.addRow(new Object[]{entry.getKey(), file.getPath(), types.get(entry.getKey()), file.length(), 0});
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Returns 1 only when the file existed and was deleted from disk.
        return files.remove(ContentUris.parseId(uri)).delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report no rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given for any uri; the stored types reach callers only through query.
        return null;
    }
}

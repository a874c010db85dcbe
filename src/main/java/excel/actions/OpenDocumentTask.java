/*
 * Has a viewer's main control open a document path. As a Runnable, it can run later.
 */
package excel.actions;

import com.wxiwei.office.system.MainControl;

/**
 * Opens a viewer's document in its main control.
 */
public final class OpenDocumentTask implements Runnable {
	public final MainControl control;
	public final String path;

	public OpenDocumentTask(MainControl control, String path) {
		this.control = control;
		this.path = path;
	}

	@Override
	public final void run() {
		// The path is stored at construction and read only here.
		control.openFile(path);
	}
}

package com.wxiwei.office.system;

import android.util.Log;

/** Stand-in for the office engine's system kit: its error log and its pen (callout) setting. */
public class SysKit {
    private final ErrorKit errorKit = new ErrorKit();
    private final CalloutManager calloutManager = new CalloutManager();

    public ErrorKit getErrorKit() {
        return errorKit;
    }

    public CalloutManager getCalloutManager() {
        return calloutManager;
    }

    public static class ErrorKit {
        public void writerLog(Exception e) {
            Log.w("MainControl", e);
        }
    }

    /** The stand-in draws no callouts; it keeps the mode that the frame sets. */
    public static class CalloutManager {
        public int drawingMode;

        public void setDrawingMode(int mode) {
            drawingMode = mode;
        }
    }
}

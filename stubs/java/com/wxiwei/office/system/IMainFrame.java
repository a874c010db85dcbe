package com.wxiwei.office.system;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the office engine's frame interface (the engine is not served): what the engine asks
 * of the screen that hosts it, and the callbacks it makes there. The app's viewers implement it.
 */
public interface IMainFrame {
    Activity getActivity();

    /** Gets each action first; true when the frame has handled it. */
    boolean doActionEvent(int actionID, Object obj);

    void openFileFinish();

    void updateToolsbarStatus();

    void setFindBackForwardState(boolean state);

    int getBottomBarHeight();

    int getTopBarHeight();

    String getAppName();

    File getTemporaryDirectory();

    String getLocalString(String key);

    boolean isShowZoomingMsg();

    boolean isPopUpErrorDlg();

    boolean isShowPasswordDlg();

    boolean isShowProgressBar();

    boolean isShowFindDlg();

    boolean isShowTXTEncodeDlg();

    String getTXTDefaultEncode();

    void completeLayout();

    void error(int errorCode);

    default void fullScreen(boolean fullscreen) {
    }

    void changePage();

    void changeZoom();

    boolean onEventMethod(View v, MotionEvent e1, MotionEvent e2, float xValue, float yValue, byte eventMethodType);

    boolean isDrawPageNumber();

    boolean isTouchZoom();

    byte getWordDefaultView();

    boolean isZoomAfterLayoutForWord();

    byte getPageListViewMovingPosition();

    boolean isChangePage();

    boolean isIgnoreOriginalSize();

    void setIgnoreOriginalSize(boolean ignoreOriginalSize);

    Object getViewBackground();

    boolean isThumbnail();

    void setThumbnail(boolean isThumbnail);

    boolean isWriteLog();

    void setWriteLog(boolean isWriteLog);

    void updateViewImages(List<Integer> viewList);

    void dispose();
}

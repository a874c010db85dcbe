package com.wxiwei.office.system;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.wxiwei.office.ss.control.ExcelView;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBrType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the office engine's controller (com.wxiwei.office.system.MainControl; the engine is
 * not served). openFile reads the document with Apache POI (doc, docx, xls, xlsx, ppt, pptx and
 * their kin; a text file as text: UTF-8, else the frame's encoding), at once on the calling
 * thread, and shows its pages, slides or sheets in plain views. Actions go to the frame first; the
 * engine does the page, slide and view-mode ones the frame leaves. Page breaks ('\f' in doc and
 * text files, page breaks in docx) divide a Word document into its pages.
 */
public class MainControl {
    private final IMainFrame frame;
    private final SysKit sysKit = new SysKit();
    private View view;
    private PageView pageView;
    private Find find;
    private Workbook workbook;

    public MainControl(IMainFrame frame) {
        this.frame = frame;
    }

    public void openFile(String path) {
        Activity activity = frame.getActivity();
        String name = path.toLowerCase(Locale.ROOT);
        File file = new File(path);
        boolean word = false;
        try {
            Find.Target target;
            if (name.matches(".*\\.(xls|xlsx|xlt|xltx|xltm|xlsm)")) {
                workbook = WorkbookFactory.create(file, null, true);
                ExcelView excelView = new ExcelView(activity, workbook);
                target = excelView;
                view = excelView;
            } else {
                List<String> pages;
                if (name.matches(".*\\.(ppt|pptx|pot|potx|pptm|potm)")) {
                    pages = readSlides(file);
                } else {
                    word = true;
                    String text = name.endsWith(".txt")
                            ? readText(file, frame.getTXTDefaultEncode())
                            : readWord(file);
                    pages = Arrays.asList(text.split("\f"));
                }
                pageView = new PageView(activity, frame, pages);
                target = pageView;
                view = pageView;
            }
            find = new Find(target);
        } catch (Exception e) {
            sysKit.getErrorKit().writerLog(e);
            if (frame.isPopUpErrorDlg()) {
                new AlertDialog.Builder(activity).setMessage(frame.getLocalString("DIALOG_FORMAT_ERROR"))
                        .setPositiveButton(android.R.string.ok, null).show();
            }
            return;
        }
        view.setBackgroundColor((Integer) frame.getViewBackground());
        frame.openFileFinish();
        if (word) {
            frame.completeLayout();
        }
    }

    /** UTF-8 text, with or without its byte-order mark, reads as UTF-8; other bytes in the default. */
    private static String readText(File file, String defaultEncoding) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        try {
            String text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
            return text.startsWith("\uFEFF") ? text.substring(1) : text;
        } catch (CharacterCodingException e) {
            return new String(bytes, defaultEncoding);
        }
    }

    private static String readWord(File file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            if (FileMagic.valueOf(file) == FileMagic.OLE2) {
                try (HWPFDocument document = new HWPFDocument(in)) {
                    return Range.stripFields(document.getRange().text()).replace('\r', '\n').replace('\u0007', '\t');
                }
            }
            StringBuilder text = new StringBuilder();
            try (XWPFDocument document = new XWPFDocument(in)) {
                for (IBodyElement element : document.getBodyElements()) {
                    if (element instanceof XWPFTable) {
                        text.append(((XWPFTable) element).getText());
                    } else if (element instanceof XWPFParagraph) {
                        XWPFParagraph paragraph = (XWPFParagraph) element;
                        if (paragraph.isPageBreak()) {
                            text.append('\f');
                        }
                        for (XWPFRun run : paragraph.getRuns()) {
                            text.append(run.text());
                            for (CTBr br : run.getCTR().getBrList()) {
                                if (br.getType() == STBrType.PAGE) {
                                    text.append('\f');
                                }
                            }
                        }
                        text.append('\n');
                    }
                }
            }
            return text.toString();
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> readSlides(File file) throws Exception {
        List<String> slides = new ArrayList<>();
        try (SlideShow<?, ?> show = SlideShowFactory.create(file, null, true)) {
            SlideShowExtractor extractor = new SlideShowExtractor(show);
            for (Slide slide : show.getSlides()) {
                slides.add(extractor.getText(slide));
            }
        }
        return slides;
    }

    public void actionEvent(int actionID, Object obj) {
        if (frame.doActionEvent(actionID, obj) || pageView == null) {
            return;
        }
        switch (actionID) {
            case 805306369: // WP_SWITCH_VIEW
                pageView.setViewMode((Integer) obj);
                break;
            case 805306370: // WP_SHOW_PAGE
            case 1342177282: // PG_SHOW_SLIDE_ID
                pageView.showPage((Integer) obj);
                break;
            case 536870925: // APP_PAGE_UP_ID
                pageView.showPage(pageView.current - 1);
                break;
            case 536870926: // APP_PAGE_DOWN_ID
                pageView.showPage(pageView.current + 1);
                break;
            default:
                break;
        }
    }

    /** The current page (1-based) for 536870924, the page count for 536870923; else null. */
    public Object getActionValue(int actionID, Object obj) {
        if (pageView == null) {
            return null;
        }
        if (actionID == 536870924) {
            return pageView.current + 1;
        }
        return actionID == 536870923 ? pageView.getPageCount() : null;
    }

    public Find getFind() {
        return find;
    }

    public SysKit getSysKit() {
        return sysKit;
    }

    public View getView() {
        return view;
    }

    public void dispose() {
        try {
            if (workbook != null) {
                workbook.close();
            }
        } catch (Exception e) {
            sysKit.getErrorKit().writerLog(e);
        }
        workbook = null;
        pageView = null;
    }
}

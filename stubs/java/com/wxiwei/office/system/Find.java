package com.wxiwei.office.system;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the office engine's find (what MainControl.getFind gives): finds a text, case aside,
 * in the document's parts (pages, slides or cells) in their order, and steps through the matches.
 */
public final class Find {
    /** A view whose parts can be searched and can show a match. */
    public interface Target {
        int getPartCount();

        String getPartText(int part);

        void select(int part, int start, int end);
    }

    private final Target target;
    private final List<int[]> matches = new ArrayList<>();
    private int current = -1;

    Find(Target target) {
        this.target = target;
    }

    /** Shows the first match; false when there is none. */
    public boolean find(String key) {
        matches.clear();
        for (int part = 0; part < target.getPartCount(); part++) {
            String text = target.getPartText(part);
            for (int at = 0; at + key.length() <= text.length(); at++) {
                if (text.regionMatches(true, at, key, 0, key.length())) {
                    matches.add(new int[]{part, at, at + key.length()});
                }
            }
        }
        current = -1;
        return findForward();
    }

    /** Shows the previous match; false when there is none before the shown one. */
    public boolean findBackward() {
        return show(current - 1);
    }

    /** Shows the next match; false when there is none after the shown one. */
    public boolean findForward() {
        return show(current + 1);
    }

    private boolean show(int index) {
        if (index < 0 || index >= matches.size()) {
            return false;
        }
        current = index;
        int[] match = matches.get(index);
        target.select(match[0], match[1], match[2]);
        return true;
    }
}

package com.wxiwei.office.officereader;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageButton;

import com.wxiwei.office.system.MainControl;

/**
 * Stand-in for the office engine's action button: a click sends its action id to the control. It
 * shows its icon (none for -1; iconDisabled is not used here) on the normal and pushed backgrounds.
 */
public class AImageButton extends ImageButton {
    private int normalBgResID;
    private int pushBgResID;

    public AImageButton(Context context, MainControl control, String tip, int icon, int iconDisabled, int actionID) {
        super(context);
        setContentDescription(tip);
        if (icon != -1) {
            setImageResource(icon);
        }
        setOnClickListener(v -> control.actionEvent(actionID, null));
    }

    public void setNormalBgResID(int resID) {
        normalBgResID = resID;
        updateBackground();
    }

    public void setPushBgResID(int resID) {
        pushBgResID = resID;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        if (pushBgResID != 0) {
            background.addState(new int[]{android.R.attr.state_pressed}, getContext().getDrawable(pushBgResID));
        }
        if (normalBgResID != 0) {
            background.addState(new int[0], getContext().getDrawable(normalBgResID));
        }
        setBackground(background);
    }
}

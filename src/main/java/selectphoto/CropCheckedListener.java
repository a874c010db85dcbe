/*
 * A do-nothing OnCheckedListener: crop-box changes inside the picker have no effect until its
 * result comes back.
 */
package selectphoto;

import selection.SelectionSpec;

/** The picker's crop-box listener: the screen reads the choice only from the picker's result. */
public final class CropCheckedListener implements SelectionSpec.OnCheckedListener {

    @Override
    public final void onCheck(boolean isChecked) {
    }
}

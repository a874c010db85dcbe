/*
 * A no-argument provider whose behaviour is chosen by kind. Kind 0 returns the toolbar view of a
 * ContactSupportActivity. Any other kind casts the owner to StateHolder, saves its registry into a
 * fresh Bundle, and returns that Bundle or null.
 */
package support.contact;

import android.os.Bundle;

import bundles.BundleFactory;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.telriro.teldeza.support.ContactSupportActivity;

import core.Pair;

import app.functions.NoArgFunction;

import java.util.Arrays;

import saveable.StateHolder;

import savedstate.SavedStateOwner;

public final class ToolbarOrBundleProvider implements NoArgFunction {
    public final int kind;
    public final SavedStateOwner owner;

    public ToolbarOrBundleProvider(SavedStateOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                // The owner is typed SavedStateOwner but cast per kind, so a mismatched owner and
                // kind throws ClassCastException.
                final ContactSupportActivity component = (ContactSupportActivity) owner;
                result = (MaterialToolbar) component.findViewById(R.id.toolbar);
                break;
            default:
                StateHolder holder = (StateHolder) owner;
                Pair[] pairs = new Pair[0];
                // With zero pairs, bundleOf yields an empty Bundle for performSave to fill.
                Bundle bundle = BundleFactory.bundleOf(Arrays.copyOf(pairs, pairs.length));
                holder.registryController.performSave(bundle);
                // If performSave added nothing, null is returned instead of an empty bundle.
                result = bundle.isEmpty() ? null : bundle;
                break;
        }
        return result;
    }
}

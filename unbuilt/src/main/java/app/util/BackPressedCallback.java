package app.util;

public final class BackPressedCallback extends BackPressedHandler {
    public final h0.o_2 result;

    public BackPressedCallback(h0.o_2 result) {
        super(true);
        this.result = result;
    }

    @Override
    public final void handleOnBackPressed() {
        // Passes this callback itself to result on every back press.
        this.result.invoke(this);
    }
}

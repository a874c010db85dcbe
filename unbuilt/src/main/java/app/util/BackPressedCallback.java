package app.util;

public final class BackPressedCallback extends BackPressedHandler {
    public final h0.o_2 onBackPressed;

    public BackPressedCallback(h0.o_2 onBackPressed) {
        super(true);
        this.onBackPressed = onBackPressed;
    }

    @Override
    public final void handleOnBackPressed() {
        // Passes this callback itself to onBackPressed on every back press.
        this.onBackPressed.invoke(this);
    }
}

// Stand-in for the maker's library rate-dialog colours (see com.telriro.teldeza.TeldeZa): colour
// resource ids of the rate bar, which the stand-in never shows.
package rate;

public final class RateBarColors {
    public final int buttonColor;
    public final int disabledButtonColor;
    public final int pressedButtonColor;
    public final int backgroundColor;
    public final int textColor;
    public final int buttonTextColor;

    public RateBarColors(int buttonColor, int disabledButtonColor, int pressedButtonColor,
                         int backgroundColor, int textColor, int buttonTextColor) {
        this.buttonColor = buttonColor;
        this.disabledButtonColor = disabledButtonColor;
        this.pressedButtonColor = pressedButtonColor;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.buttonTextColor = buttonTextColor;
    }
}

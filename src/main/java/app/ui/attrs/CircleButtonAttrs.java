/*
 * Styleable attribute ids for a circle button, with each attribute's index into that array.
 */
package app.ui.attrs;

public final class CircleButtonAttrs {
    public static final int[] CircleButton = {2130968682, 2130968683};
    public static final int CircleButton_cb_color = 0;
    public static final int CircleButton_cb_pressedRingWidth = 1;
}

/*
 * Checkbox behaviour for a wrapped BaseControl: reports a value only while checked, draws a check
 * mark, flips its state on toggle and goes back to its default on restore. All state lives in the
 * wrapped control, so several views of one checkbox stay in step.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class CheckboxControl implements Editable {
    private final BaseControl checkbox;

    protected CheckboxControl(BaseControl ctl) {
        checkbox = ctl;
    }

    /**
     * An unchecked box yields null rather than its value text, so it has no value to report.
     */
    public final String getValue() {
        if (checkbox.checked) {
            return checkbox.getValueText();
        } else {
            return null;
        }
    }

    /**
     * Puts the control's lastX and lastY back to 9 and leaves the checked state alone; restore
     * handles that.
     */
    public final void reset() {
        checkbox.lastX = 9;
        checkbox.lastY = 9;
    }

    /**
     * Draws nothing at all, not even the frame, when unchecked.
     */
    public void paint(Graphics graphics) {
        if (checkbox.checked) {
            // Worked example: bounds x=10, width=12, y=20, height=12 give centerX = 10+6-1 = 15
            // and centerY = 20+6+3 = 29.
            int centerX = checkbox.bounds.x + checkbox.bounds.width / 2 - 1;
            int centerY = checkbox.bounds.y + checkbox.bounds.height / 2 + 3;
            BaseControl.drawFrame(checkbox, graphics);
            // Two short strokes go up and left from the centre and two long strokes go up and
            // right. Each pair sits one pixel apart so the mark is two pixels thick.
            graphics.drawLine(centerX, centerY, centerX - 2, centerY - 2);
            graphics.drawLine(centerX, centerY - 1, centerX - 1, centerY - 2);
            graphics.drawLine(centerX, centerY, centerX + 4, centerY - 4);
            graphics.drawLine(centerX, centerY - 1, centerX + 4, centerY - 5);
        }
    }

    public final boolean toggle() {
        checkbox.setChecked(!checkbox.checked);
        return false;
    }

    public final void restore() {
        checkbox.setChecked(checkbox.defaultChecked);
    }

    public final Command2 getKind() {
        return Styles.borderedStyle;
    }

    /**
     * Accepts every key code except 0 and FIRE.
     */
    public boolean acceptsKey(int keyCode) {
        if (keyCode != 0 && keyCode != KeyCodes.FIRE) {
            return true;
        } else {
            return false;
        }
    }
}

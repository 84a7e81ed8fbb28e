/*
 * Fixed palette as enum constants, each wrapping one java.awt.Color built from RGB values when the
 * enum loads; getColor returns that same instance every time, so all callers share it.
 */
package constants;

import java.awt.Color;

public enum Colors {

    DESKNOTE_BACKGROUND(new Color(250, 250, 250)),
    MAIN_BACKGROUND(new Color(240, 236, 246)),
    NOTE_BORDER(new Color(210, 210, 210)),
    NOTE_ITEM(new Color(255, 255, 255)),
    NOTE_ITEM_HOVER(new Color(230, 222, 244)),
    LIGHT_GRAY(new Color(220, 220, 220)),
    PURPLE(new Color(103, 58, 183)),
    ACCOUNT_BOX(new Color(255, 255, 255)),
    ACCOUNT_BORDER(new Color(190, 180, 210));

    private Color color;

    private Colors(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}

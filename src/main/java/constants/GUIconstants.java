package constants;

/**
 * Sizes in pixels. WIDTH x HEIGHT is the main box inside the frame; NOTE_WIDTH is the note on its
 * right-hand side, the rest is the note list.
 */
public enum GUIconstants {

    FRAME_WIDTH(940),
    FRAME_HEIGHT(560),
    WIDTH(900),
    HEIGHT(500),
    NOTE_WIDTH(570),
    POPUP_WIDTH(400),
    POPUP_HEIGHT(320);

    private int value;

    private GUIconstants(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

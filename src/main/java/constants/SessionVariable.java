package constants;

/**
 * Values that hold for the whole session. myID is the logged-in user's id, 0 before login.
 */
public enum SessionVariable {

    myID(0);

    private int value;

    private SessionVariable(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

/*
 * Lists the pull modes with their attribute values. Each mode also answers which end layouts it
 * shows and whether dragging is allowed at all.
 */
package com.syrolia.o2o.pullrefresh;

/**
 * Which ends of a PullToRefreshBase can be pulled. Int values are the ptrMode attr values.
 */
public enum Mode {
    PULL_FROM_START(0x1),
    PULL_FROM_END(0x2),
    BOTH(0x3),
    /** No pull; a refresh shows at the end. */
    MANUAL_REFRESH_ONLY(0x4);

    private final int intValue;

    Mode(int value) {
        intValue = value;
    }

    /**
     * Any unknown int falls back to PULL_FROM_START.
     */
    static Mode fromIntValue(int value) {
        for (Mode mode : values()) {
            if (mode.intValue == value) {
                return mode;
            }
        }
        // Unknown values, such as 0, land here instead of throwing.
        return PULL_FROM_START;
    }

    public boolean showsHeader() {
        return this == PULL_FROM_START || this == BOTH;
    }

    public boolean showsFooter() {
        // MANUAL_REFRESH_ONLY counts as showing a footer because its refresh is shown there, but
        // permitsPull keeps it from being dragged.
        return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
    }

    boolean permitsPull() {
        return this != MANUAL_REFRESH_ONLY;
    }
}

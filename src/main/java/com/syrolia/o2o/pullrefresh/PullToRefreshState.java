package com.syrolia.o2o.pullrefresh;

/**
 * Int values are sparse (0, 1, 2, 8, 9, 16), so they cannot be used as ordinals.
 */
public enum PullToRefreshState {
    /**
     * When the UI is in a state which means that user is not interacting with
     * the Pull-to-Refresh function.
     */
    RESET(0x0),

    /**
     * When the UI is being pulled by the user, but has not been pulled far
     * enough so that it refreshes when released.
     */
    PULL_TO_REFRESH(0x1),

    /** When the UI is being pulled by the user, and HAS been pulled far enough
     * so that it will refresh when released. */
    RELEASE_TO_REFRESH(0x2),

    /** When the UI is currently refreshing, caused by a pull gesture. */
    REFRESHING(0x8),

    /** When the UI is currently refreshing, started manually. */
    MANUAL_REFRESHING(0x9),

    OVERSCROLLING(0x10);

    private int intValue;

    PullToRefreshState(int value) {
        intValue = value;
    }

    int getIntValue() {
        return intValue;
    }

    /**
     * Any unknown int falls back to RESET. For example, 3 returns RESET.
     */
    static PullToRefreshState fromIntValue(int stateInt) {
        for (PullToRefreshState value : values()) {
            if (stateInt == value.getIntValue()) {
                return value;
            }
        }
        return RESET;
    }
}

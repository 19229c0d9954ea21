package com.valtaza.screenshot;

/**
 * The screen recorder's state.
 */
public enum RecordState {
    IDLE,
    RECORDING,
    PAUSE
}

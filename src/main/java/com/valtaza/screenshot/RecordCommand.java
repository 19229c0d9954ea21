package com.valtaza.screenshot;

/**
 * A command for the screen recording service, in the order the service switches on.
 */
public enum RecordCommand {
    SHOW_FLOAT,
    HIDE_FLOAT,
    START_REC,
    PAUSE_REC,
    RESUME_REC,
    STOP_REC
}

package com.valtaza.screenshot;

/**
 * The video size of a custom-quality recording.
 */
public enum ResolutionMode {
    RES_480P,
    RES_720P,
    RES_1080P,
    RES_2K
}

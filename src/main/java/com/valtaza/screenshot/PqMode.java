package com.valtaza.screenshot;

/**
 * The recording's picture quality: full HD, HD, SD, or custom (size from {@link ResolutionMode}, bitrate and
 * frame rate from {@link SettingManager}).
 */
public enum PqMode {
    FHD,
    HD,
    SD,
    CUSTOM
}

/*
 * Receives the outcome of a permission or projection request: a granted flag, plus an optional
 * result code and data.
 */
package app.screenrecord;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface ResultCallback
{
    void onResult(boolean granted, @Nullable Integer resultCode, @Nullable Intent data);
}

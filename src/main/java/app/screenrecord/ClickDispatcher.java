/*
 * Click listener whose kind picks the action: kind 0 reports false with no result code or data,
 * and any other kind passes the same callback to RecordPermissionHelper.requestProjection.
 */
package app.screenrecord;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener
{
    public final ResultCallback callback;
    public final int kind;

    public ClickDispatcher(ResultCallback cb, int kind)
    {
        this.kind = kind;
        callback = cb;
    }

    @Override
    public void onClick(View v)
    {
        switch (kind)
        {
            case 0:
            {
                if (callback != null) callback.onResult(false, null, null);
                break;
            }
            default:
                RecordPermissionHelper.requestProjection(callback);
        }
    }
}

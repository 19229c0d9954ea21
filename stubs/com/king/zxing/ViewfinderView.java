// Stand-in for ZXingLite's ViewfinderView: the scan frame over the camera preview, with a label under it.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String labelText = "";

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setTextSize(36);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        invalidate();
    }

    public String getLabelText() {
        return labelText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only a square frame, two thirds of the shorter side, with the label at its left
        // edge; there is no dimmed mask or scan line as in the library.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, paint);
        canvas.drawText(labelText, left, top + size + 48, paint);
    }
}

// Stand-in for the maker's file-transfer QR scan screen (ZXingLite over camerax): shows getLayoutId(), takes
// the camera's frame from the preview view when the camera may be used, decodes it with zxing core and hands
// the sender's address to goFileReceiveActivity, or calls onScanResultFailure when the frame holds no code.
package com.valtaza.file.transfer.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.zxing.ViewfinderView;

public abstract class BaseReceiveScanQrActivity1 extends AppCompatActivity {
    protected ViewfinderView mViewfinderView;
    protected PreviewView mPreviewView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, getLayoutId());
        initUI();
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    public void initUI() {
        mPreviewView = findViewById(getPreviewViewId());
        mViewfinderView = findViewById(getViewfinderViewId());
    }

    public abstract int getLayoutId();

    public int getViewfinderViewId() {
        return getResources().getIdentifier("viewfinderView", "id", getPackageName());
    }

    public int getPreviewViewId() {
        return getResources().getIdentifier("previewView", "id", getPackageName());
    }

    private void startCamera() {
        PreviewView preview = mPreviewView;
        if (preview == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            Bitmap frame = preview.getBitmap();
            if (frame == null) {
                return;
            }
            String text = decode(frame);
            main.post(() -> {
                if (isFinishing()) {
                    return;
                }
                if (text == null) {
                    onScanResultFailure();
                } else {
                    goFileReceiveActivity(text);
                }
            });
        }, "scan-analyze");
        thread.setDaemon(true);
        thread.start();
    }

    @Nullable
    private static String decode(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                    .getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    public abstract void onScanResultFailure();

    public abstract void goFileReceiveActivity(String content);
}

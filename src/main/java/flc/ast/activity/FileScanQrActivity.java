/*
 * QR-scanning screen for the receiver: it reuses the library's scanning base, sets up the status
 * bar and viewfinder label, and forwards a scanned payload to FileReceiveProgressActivity.
 */
package flc.ast.activity;

import android.view.View;

import com.valtaza.file.transfer.base.BaseReceiveScanQrActivity1;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.utils.StatusBarUtils;

public class FileScanQrActivity extends BaseReceiveScanQrActivity1 {

    @Override
    public void initUI() {
        super.initUI();
        StatusBarUtils.with(this).init();
        StatusBarUtils.setSystemStatusTextColor(true, this);

        mViewfinderView = findViewById(getViewfinderViewId());
        if (mViewfinderView != null) {
            // A blank label leaves the viewfinder without caption text.
            mViewfinderView.setLabelText("");
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_scan_qr;
    }

    @Override
    public void onScanResultFailure() {

    }

    @Override
    public void goFileReceiveActivity(String content) {
        FileReceiveProgressActivity.start(this, content);
    }
}

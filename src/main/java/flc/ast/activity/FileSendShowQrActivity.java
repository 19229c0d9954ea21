/*
 * Sender's pairing screen: it shows a QR code of this device's IP address and waits for a
 * receiver. initView draws the code and redraws it on every connectivity broadcast. It also asks
 * TransferableSendManager to open its server socket and starts a background task holding a second
 * socket on port 8898. When the first client arrives, the count list goes to
 * FileSendProgressActivity and that screen opens. onDestroy clears the send manager when
 * hasGoFileSend is false, unregisters the receiver and closes the port 8898 socket.
 */
package flc.ast.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.valtaza.file.transfer.core.TransferableSendManager;

import app.qrcode.QrCodeGenerator;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFileSendShowQrBinding;

import util.DpUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;

public class FileSendShowQrActivity extends BaseAc<ActivityFileSendShowQrBinding> {
    /**
     * Per-category counts from the previous screen, passed on to the progress screen.
     */
    public static List<String> sCountList;

    private BroadcastReceiver mNetReceiver;
    private ImageView mQrCodeView;
    private ServerSocket mServerSocket;
    private boolean hasGoFileSend = false;

    /**
     * On a background thread, accept blocks until one client connects to port 8898, and that
     * connection and the socket are then closed. Closing mServerSocket from
     * destroyCheckConnectTask makes accept throw, which ends the wait; the exception is printed
     * and true is still emitted.
     */
    private void createCheckConnectTask() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                try {
                    mServerSocket = new ServerSocket(8898);
                    mServerSocket.accept().close();
                    mServerSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean aBoolean) {

            }
        });
    }

    private void destroyCheckConnectTask() {
        IOUtil.close(mServerSocket);
    }

    private String getIp() {
        // Starts with the device's IPv4 address; a Wi-Fi address starting with "192" replaces it,
        // and any error keeps the first value.
        String ip = NetworkUtils.getIPAddress(true);
        try {
            String tmpIp = NetworkUtils.getIpAddressByWifi();
            if (!TextUtils.isEmpty(tmpIp) && tmpIp.startsWith("192")) {
                ip = tmpIp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    private void registerNetReceiver() {
        // Guards against registering twice; unregisterNetReceiver resets the field so the receiver
        // can be registered again later.
        if (mNetReceiver == null) {
            mNetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updateQrView(mQrCodeView);
                }
            };
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetReceiver, intentFilter);
        }
    }

    private void unregisterNetReceiver() {
        if (mNetReceiver != null) {
            unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
    }

    private void updateQrView(ImageView ivQrCode) {
        int w = DpUtil.dp2px(300.0F);
        String ip = getIp();
        // An empty address still yields a code, carrying placeholder text instead of an empty
        // payload.
        if (TextUtils.isEmpty(ip)) ip = "invalid_ip";
        ivQrCode.setImageBitmap(QrCodeGenerator.createQrBitmap(ip, w));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_file_send_show_qr;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        hasGoFileSend = false;
        mQrCodeView = mDataBinding.ivQrCode;
        updateQrView(mQrCodeView);
        registerNetReceiver();
        TransferableSendManager.getInstance().createServerSocket(new TransferableSendManager.IServerCallback() {
            @Override
            public void onFirstClientCome() {
                // Hands over the list before starting, so the progress screen has it when created.
                FileSendProgressActivity.sCountList = sCountList;
                startActivity(FileSendProgressActivity.class);
            }
        });

        createCheckConnectTask();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(v);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!hasGoFileSend) {
            TransferableSendManager.getInstance().clear();
        }
        unregisterNetReceiver();
        destroyCheckConnectTask();
    }
}

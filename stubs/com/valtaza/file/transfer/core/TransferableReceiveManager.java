// Stand-in for the maker's file-transfer library: the receiving side. It connects to the sender's address
// (read from its QR code), stores each file in the app's "transfer" folder and reports every item.
package com.valtaza.file.transfer.core;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TransferableReceiveManager {
    private static final String TAG = "TransferableReceive";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 30000;
    private static TransferableReceiveManager sInstance;

    private IReceiveListener listener;

    public interface IReceiveListener {
        void onGetTotalReceiveCount(int count);

        void onReceivedTransferable(@NonNull Transferable transferable);

        void onCompleteCount(int totalCount, int completeCount);
    }

    public static synchronized TransferableReceiveManager getInstance() {
        if (sInstance == null) {
            sInstance = new TransferableReceiveManager();
        }
        return sInstance;
    }

    public void setListener(IReceiveListener listener) {
        this.listener = listener;
    }

    /** content: the sender's address as its QR code gives it. */
    public void connectSender(String content) {
        IReceiveListener l = listener;
        Thread thread = new Thread(() -> receive(content, l), "transfer-receive");
        thread.setDaemon(true);
        thread.start();
    }

    private void receive(String host, IReceiveListener l) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, TransferProtocol.port()), CONNECT_TIMEOUT_MS);
            socket.setSoTimeout(READ_TIMEOUT_MS);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            int total = in.readInt();
            if (l != null) {
                TransferProtocol.onMain(() -> l.onGetTotalReceiveCount(total));
            }
            for (int i = 0; i < total; i++) {
                Transferable t = TransferProtocol.read(in);
                out.writeByte(1);
                out.flush();
                int complete = i + 1;
                if (l != null) {
                    TransferProtocol.onMain(() -> {
                        l.onReceivedTransferable(t);
                        l.onCompleteCount(total, complete);
                    });
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "receiving stopped: " + e);
        }
    }
}

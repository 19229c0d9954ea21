// Stand-in for the maker's file-transfer library: the sending side. It listens on this phone's address
// (the system property "transfer.host" when set, else every interface), streams the chosen items to the
// first receiver that connects and reports how many it has taken.
package com.valtaza.file.transfer.core;

import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.IOUtil;

public class TransferableSendManager {
    private static final String TAG = "TransferableSend";
    private static TransferableSendManager sInstance;

    private final List<Transferable> transferables = new ArrayList<>();
    private ServerSocket serverSocket;
    private Socket client;
    private ISendListener sendListener;
    private volatile boolean sending;
    private int lastTotal;
    private int lastComplete;

    public interface IServerCallback {
        void onFirstClientCome();
    }

    public interface ISendListener {
        void onCompleteCount(int totalCount, int completeCount);
    }

    public static synchronized TransferableSendManager getInstance() {
        if (sInstance == null) {
            sInstance = new TransferableSendManager();
        }
        return sInstance;
    }

    public synchronized void setTransferables(List<? extends Transferable> list) {
        transferables.clear();
        transferables.addAll(list);
    }

    /** The progress so far is reported at once to a listener set after the sending began. */
    public synchronized void setSendListener(ISendListener listener) {
        sendListener = listener;
        if (listener != null && lastTotal > 0) {
            int total = lastTotal, complete = lastComplete;
            TransferProtocol.onMain(() -> listener.onCompleteCount(total, complete));
        }
    }

    public boolean isSendingData() {
        return sending;
    }

    public void createServerSocket(IServerCallback callback) {
        ServerSocket server;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            String host = System.getProperty(NetworkUtils.HOST_PROPERTY);
            server.bind(host == null ? new InetSocketAddress(TransferProtocol.port())
                    : new InetSocketAddress(InetAddress.getByName(host), TransferProtocol.port()));
        } catch (IOException e) {
            Log.e(TAG, "cannot listen: " + e);
            return;
        }
        synchronized (this) {
            IOUtil.close(serverSocket);
            serverSocket = server;
        }
        Thread thread = new Thread(() -> serve(server, callback), "transfer-send");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(ServerSocket server, IServerCallback callback) {
        Socket socket = null;
        try {
            socket = server.accept();
            List<Transferable> items;
            synchronized (this) {
                client = socket;
                items = new ArrayList<>(transferables);
                sending = true;
            }
            IOUtil.close(server);
            if (callback != null) {
                TransferProtocol.onMain(callback::onFirstClientCome);
            }
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out.writeInt(items.size());
            out.flush();
            for (int i = 0; i < items.size(); i++) {
                TransferProtocol.write(out, items.get(i));
                in.readByte();
                report(items.size(), i + 1);
            }
        } catch (IOException e) {
            Log.e(TAG, "sending stopped: " + e);
        } finally {
            sending = false;
            IOUtil.close(socket, server);
        }
    }

    private synchronized void report(int total, int complete) {
        lastTotal = total;
        lastComplete = complete;
        ISendListener listener = sendListener;
        if (listener != null) {
            TransferProtocol.onMain(() -> listener.onCompleteCount(total, complete));
        }
    }

    /** Stops listening and sending and forgets the items and the listener. */
    public synchronized void clear() {
        IOUtil.close(client, serverSocket);
        client = null;
        serverSocket = null;
        transferables.clear();
        sendListener = null;
        lastTotal = 0;
        lastComplete = 0;
    }
}

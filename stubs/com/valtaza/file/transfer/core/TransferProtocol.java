// Stand-in for the maker's file-transfer library: the wire format between sender and receiver. The sender
// writes the item count, then each item (a file as name, kind and length-prefixed chunks ending in 0; contacts
// as count and name/phone pairs); the receiver answers each item with one byte once it is stored.
package com.valtaza.file.transfer.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import stark.common.basic.utils.FileUtil;

final class TransferProtocol {
    /** The port both sides use: the system property "transfer.port", else 8899. */
    static int port() {
        return Integer.getInteger("transfer.port", 8899);
    }

    static final String RECEIVE_FOLDER = "transfer";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void onMain(Runnable r) {
        MAIN.post(r);
    }

    static void write(DataOutputStream out, Transferable t) throws IOException {
        out.writeUTF(t.getTransferType().name());
        if (t instanceof FileInfo) {
            FileInfo info = (FileInfo) t;
            out.writeUTF(info.getName() == null ? "file" : info.getName());
            out.writeUTF(info.getFileType().name());
            byte[] buf = new byte[64 * 1024];
            try (InputStream in = open(info.getUriStr())) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.writeInt(n);
                    out.write(buf, 0, n);
                }
            }
            out.writeInt(0);
        } else {
            List<ContactInfo> list = ((TfContactInfo) t).getContactInfoList();
            out.writeInt(list.size());
            for (ContactInfo info : list) {
                out.writeUTF(info.getName() == null ? "" : info.getName());
                out.writeUTF(info.getPhone() == null ? "" : info.getPhone());
            }
        }
        out.flush();
    }

    static Transferable read(DataInputStream in) throws IOException {
        TransferableType type = TransferableType.valueOf(in.readUTF());
        if (type == TransferableType.FILE) {
            String name = in.readUTF().replace('/', '_');
            FileType fileType = FileType.valueOf(in.readUTF());
            File file = freeFile(name);
            long size = 0;
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.readInt()) > 0) {
                    if (n > buf.length) {
                        buf = new byte[n];
                    }
                    in.readFully(buf, 0, n);
                    out.write(buf, 0, n);
                    size += n;
                }
            }
            return new FileInfo(name, Uri.fromFile(file).toString(), fileType, size);
        }
        int count = in.readInt();
        List<ContactInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ContactInfo info = new ContactInfo();
            info.setName(in.readUTF());
            info.setPhone(in.readUTF());
            list.add(info);
        }
        return new TfContactInfo(list);
    }

    /** A path or a file / content uri. */
    private static InputStream open(String uriStr) throws IOException {
        Uri uri = Uri.parse(uriStr);
        if (uri.getScheme() == null) {
            return new FileInputStream(uriStr);
        }
        InputStream in = Utils.getApp().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uriStr);
        }
        return in;
    }

    /** A new file in the receive folder; a name already there gets a number. */
    private static File freeFile(String name) {
        File file = new File(FileUtil.generateFilePathByName(RECEIVE_FOLDER, name));
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(file.getParentFile(), base + "(" + i + ")" + ext);
        }
        return file;
    }
}

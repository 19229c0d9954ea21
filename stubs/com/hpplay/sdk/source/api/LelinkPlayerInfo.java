// Stand-in for the Lelink cast SDK's media description: what to push (type 101 audio, 102 video, 103 picture)
// and where it is (a content uri or a file path).
package com.hpplay.sdk.source.api;

import android.net.Uri;

public class LelinkPlayerInfo {
    private int type;
    private Uri localUri;
    private String localPath;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }
}

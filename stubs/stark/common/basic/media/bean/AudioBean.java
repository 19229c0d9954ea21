// Stand-in for the maker's AudioBean: one audio file from MediaStore (content uri, name, duration in ms,
// size in bytes) that can be selected.
package stark.common.basic.media.bean;

import stark.common.basic.bean.SelBean;

public class AudioBean extends SelBean {
    private final String uri;
    private final String name;
    private final long duration;
    private final long size;

    public AudioBean(String uri, String name, long duration, long size) {
        this.uri = uri;
        this.name = name;
        this.duration = duration;
        this.size = size;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }
}

// Stand-in for the picture-select library's media kinds.
package com.valtaza.picselect.constants;

public class MediaType {
    public enum Type {
        IMAGE, VIDEO
    }
}

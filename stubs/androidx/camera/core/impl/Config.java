// Stand-in for CameraX's Config (androidx.camera.core.impl): options, each read by its Option key; a matcher is
// told each option a search finds.
package androidx.camera.core.impl;

public interface Config {
    Object retrieveOption(Option option);

    /** An option's key, named by its id. */
    final class Option {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }

    interface OptionMatcher {
        /** Returns whether the search goes on. */
        boolean onOptionMatched(Option option);
    }
}

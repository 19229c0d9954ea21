// Stand-in for CameraX's CaptureRequestOptions: capture-request options and their builder; Builder.a(builder,
// config, option) is the matcher call that copies one matched option from a config into the builder.
package androidx.camera.camera2.interop;

import androidx.camera.core.impl.Config;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CaptureRequestOptions implements Config {
    private final Map<Config.Option, Object> options;

    CaptureRequestOptions(Map<Config.Option, Object> options) {
        this.options = options;
    }

    @Override
    public Object retrieveOption(Config.Option option) {
        return options.get(option);
    }

    public static final class Builder {
        private final Map<Config.Option, Object> options = new LinkedHashMap<>();

        public static boolean a(Builder builder, Config config, Config.Option option) {
            builder.options.put(option, config.retrieveOption(option));
            return true;
        }

        public CaptureRequestOptions build() {
            return new CaptureRequestOptions(new LinkedHashMap<>(options));
        }
    }
}

/*
 * Lazily created singleton collection store for AudioBean2 items, giving BaseCollectManager the
 * key "castRecord", the store name "cast" and a Gson list type; getInstance uses double-checked
 * locking.
 */
package app.collect;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;
import java.util.List;

import model.AudioBean2;
import com.google.gson.reflect.TypeToken;
import stark.common.basic.collect.BaseCollectManager;

public class AudioCollectManager extends BaseCollectManager<AudioBean2> {

    public static volatile AudioCollectManager instance;

    @Override
    public @NonNull String getKey() {
        return "castRecord";
    }

    @Override
    public @NonNull Type getListType() {
        // Subclassing TypeToken captures List<AudioBean2> with its element type, which Gson needs
        // to rebuild typed items.
        return new TypeToken<List<AudioBean2>>() {
        }.getType();
    }

    @Override
    public String getSpName() {
        return "cast";
    }

    public static AudioCollectManager getInstance() {
        if (instance == null) {
            synchronized (AudioCollectManager.class) {
                // Rechecked under the lock so two threads that both saw null don't each create an
                // instance.
                if (instance == null) {
                    instance = new AudioCollectManager();
                }
            }
        }
        return instance;
    }
}

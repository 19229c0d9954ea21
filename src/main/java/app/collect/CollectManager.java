/*
 * Lazily created singleton collection store for MediaFileItem entries, giving BaseCollectManager
 * the key "transferRecord", the store name "transfer" and a Gson list type through getInstance.
 */
package app.collect;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;
import java.util.List;

import model.MediaFileItem;
import stark.common.basic.collect.BaseCollectManager;
import com.google.gson.reflect.TypeToken;

public class CollectManager extends BaseCollectManager<MediaFileItem> {

    public static CollectManager instance;

    @Override
    public @NonNull String getKey() {
        return "transferRecord";
    }

    @Override
    public @NonNull Type getListType() {
        // The anonymous TypeToken subclass keeps List<MediaFileItem> at runtime, which erasure
        // would otherwise drop.
        return new TypeToken<List<MediaFileItem>>() {
        }.getType();
    }

    @Override
    public String getSpName() {
        return "transfer";
    }


    public static CollectManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (CollectManager.class) {
                if (instance == null) {
                    instance = new CollectManager();
                }
            }
        }
        return instance;
    }
}

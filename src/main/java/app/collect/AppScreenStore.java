/*
 * Lazily created singleton collection store for AppScreenBean items, giving BaseCollectManager the
 * key "appList", the store name "screenApp" and a Gson list type; getInstance uses double-checked
 * locking.
 */
package app.collect;

import androidx.annotation.NonNull;

import flc.ast.bean.AppScreenBean;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import stark.common.basic.collect.BaseCollectManager;

public class AppScreenStore extends BaseCollectManager<AppScreenBean> {

    /**
     * volatile so a thread passing the unlocked null check never sees a partly constructed
     * instance.
     */
    public static volatile AppScreenStore instance;

    @Override
    public @NonNull String getKey() {
        return "appList";
    }

    @Override
    public @NonNull Type getListType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, which a plain
        // List class literal would erase.
        return new TypeToken<List<AppScreenBean>>() {
        }.getType();
    }

    @Override
    public String getSpName() {
        return "screenApp";
    }

    public static AppScreenStore getInstance() {
        if (instance == null) {
            synchronized (AppScreenStore.class) {
                if (instance == null) {
                    instance = new AppScreenStore();
                }
            }
        }
        return instance;
    }
}

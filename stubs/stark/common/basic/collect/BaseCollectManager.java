// Stand-in for the maker's collect store base (stark.common.basic.collect): a list of beans kept as JSON
// in SharedPreferences (file getSpName(), key getKey()), read back through getListType().
package stark.common.basic.collect;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseCollectManager<T> {
    private List<T> list;

    @NonNull
    public abstract String getKey();

    @NonNull
    public abstract Type getListType();

    public String getSpName() {
        return "collect";
    }

    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
    }

    private List<T> load() {
        if (list == null) {
            List<T> saved = new Gson().fromJson(sp().getString(getKey(), null), getListType());
            list = saved != null ? saved : new ArrayList<>();
        }
        return list;
    }

    private void save() {
        sp().edit().putString(getKey(), new Gson().toJson(list, getListType())).apply();
    }

    @NonNull
    public List<T> getCollectList() {
        return new ArrayList<>(load());
    }

    public void add(T item) {
        load().add(item);
        save();
    }

    public void del(T item) {
        if (load().remove(item)) {
            save();
        }
    }

    public void delAll() {
        load().clear();
        save();
    }
}

package kwxx.sjtpzs.kng;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.FragmentRecordScreenBindingImpl;
import flc.ast.databinding.ItemAudioBindingImpl;
import flc.ast.databinding.ItemCastScreenBindingImpl;
import flc.ast.databinding.ItemRvAppScreenStyleBindingImpl;
import flc.ast.databinding.ItemRvAppStyleBindingImpl;
import flc.ast.databinding.ItemRvClassifyCountStyleBindingImpl;
import flc.ast.databinding.ItemRvImgStyleBindingImpl;
import flc.ast.databinding.ItemRvOptionStyleBindingImpl;
import flc.ast.databinding.ItemRvOrientationStyleBindingImpl;
import flc.ast.databinding.ItemRvResolutionStyleBindingImpl;
import flc.ast.databinding.ItemRvScreenAppUseStyleBindingImpl;
import flc.ast.databinding.ItemRvScreenTabStyleBindingImpl;
import flc.ast.databinding.ItemRvSelAlbumStyleBindingImpl;
import flc.ast.databinding.ItemRvTabStyleBindingImpl;
import flc.ast.databinding.PopupFloatStyleBindingImpl;
import flc.ast.databinding.PopupOrientationStyleBindingImpl;
import flc.ast.databinding.PopupResolutionStyleBindingImpl;
import flc.ast.databinding.PopupVoiceStyleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Maps each of the app's binding layouts (its root tagged "layout/NAME_0") to the binding class made for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new SparseArray<>();
    private static final SparseArray<String> TAGS = new SparseArray<>();
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    private static void add(int layoutId, String tag, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
        BINDERS.put(layoutId, binder);
        TAGS.put(layoutId, tag);
        LAYOUT_IDS.put(tag, layoutId);
    }

    static {
        add(R.layout.item_audio, "layout/item_audio_0", ItemAudioBindingImpl::new);
        add(R.layout.item_cast_screen, "layout/item_cast_screen_0", ItemCastScreenBindingImpl::new);
        add(R.layout.item_rv_app_screen_style, "layout/item_rv_app_screen_style_0", ItemRvAppScreenStyleBindingImpl::new);
        add(R.layout.item_rv_app_style, "layout/item_rv_app_style_0", ItemRvAppStyleBindingImpl::new);
        add(R.layout.item_rv_classify_count_style, "layout/item_rv_classify_count_style_0", ItemRvClassifyCountStyleBindingImpl::new);
        add(R.layout.item_rv_img_style, "layout/item_rv_img_style_0", ItemRvImgStyleBindingImpl::new);
        add(R.layout.item_rv_option_style, "layout/item_rv_option_style_0", ItemRvOptionStyleBindingImpl::new);
        add(R.layout.item_rv_orientation_style, "layout/item_rv_orientation_style_0", ItemRvOrientationStyleBindingImpl::new);
        add(R.layout.item_rv_resolution_style, "layout/item_rv_resolution_style_0", ItemRvResolutionStyleBindingImpl::new);
        add(R.layout.item_rv_screen_app_use_style, "layout/item_rv_screen_app_use_style_0", ItemRvScreenAppUseStyleBindingImpl::new);
        add(R.layout.item_rv_screen_tab_style, "layout/item_rv_screen_tab_style_0", ItemRvScreenTabStyleBindingImpl::new);
        add(R.layout.item_rv_sel_album_style, "layout/item_rv_sel_album_style_0", ItemRvSelAlbumStyleBindingImpl::new);
        add(R.layout.item_rv_tab_style, "layout/item_rv_tab_style_0", ItemRvTabStyleBindingImpl::new);
        add(R.layout.fragment_record_screen, "layout/fragment_record_screen_0", FragmentRecordScreenBindingImpl::new);
        add(R.layout.popup_resolution_style, "layout/popup_resolution_style_0", PopupResolutionStyleBindingImpl::new);
        add(R.layout.popup_orientation_style, "layout/popup_orientation_style_0", PopupOrientationStyleBindingImpl::new);
        add(R.layout.popup_voice_style, "layout/popup_voice_style_0", PopupVoiceStyleBindingImpl::new);
        add(R.layout.popup_float_style, "layout/popup_float_style_0", PopupFloatStyleBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binder = BINDERS.get(layoutId);
        if (binder == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!TAGS.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
        }
        return binder.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>();
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valtaza.screenshot.DataBinderMapperImpl());
        return result;
    }
}

/*
 * Resolves inflated layouts to their binding classes for the data-binding library. A static block,
 * run once when the class loads, registers each layout resource id with its expected root tag and
 * a constructor reference. This fills three tables that are kept in step. getDataBinder goes from
 * id to binding after checking the root's tag, getLayoutId goes from tag back to id, and
 * collectDependencies names the library mappers consulted as well.
 */
package kwxx.sjtpzs.kng;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.ActivityHomeBindingImpl;
import flc.ast.databinding.ActivityUseStateBindingImpl;
import flc.ast.databinding.FragmentTimeBindingImpl;
import flc.ast.databinding.ActivityScreenAppBindingImpl;
import flc.ast.databinding.FragmentOrientationBindingImpl;
import flc.ast.databinding.ActivityCastRecordBindingImpl;
import flc.ast.databinding.ActivityFuncBindingImpl;
import flc.ast.databinding.ActivityResultAudioBindingImpl;
import flc.ast.databinding.ActivityResultPictureBindingImpl;
import flc.ast.databinding.ActivityResultVideoBindingImpl;
import flc.ast.databinding.FragmentCastBindingImpl;
import flc.ast.databinding.FragmentCastImgBindingImpl;
import flc.ast.databinding.FragmentHomeBindingImpl;
import flc.ast.databinding.FragmentSelAlbumBindingImpl;
import flc.ast.databinding.FragmentSelAudioBindingImpl;
import flc.ast.databinding.PopupClearStyleBindingImpl;
import flc.ast.databinding.ActivityAppBindingImpl;
import flc.ast.databinding.ActivityAudioBindingImpl;
import flc.ast.databinding.ActivityContactBindingImpl;
import flc.ast.databinding.ActivityFileReceiveProgressBindingImpl;
import flc.ast.databinding.ActivityFileScanQrBindingImpl;
import flc.ast.databinding.ActivityFileSendProgressBindingImpl;
import flc.ast.databinding.ActivityFileSendShowQrBindingImpl;
import flc.ast.databinding.ActivitySendFileBindingImpl;
import flc.ast.databinding.ActivitySendResourceBindingImpl;
import flc.ast.databinding.ActivityTransferRecordBindingImpl;
import flc.ast.databinding.FragmentSameStepBindingImpl;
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
import flc.ast.databinding.PopupOrientationEditStyleBindingImpl;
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
    /**
     * Maps a layout id to its constructor reference; a missing id makes getDataBinder return null.
     */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new SparseArray<>();
    /**
     * Maps a layout id to the tag its root view must carry; it always has the same keys as
     * BINDERS, since add is the only writer of either.
     */
    private static final SparseArray<String> TAGS = new SparseArray<>();
    /**
     * The reverse of TAGS, used by getLayoutId; keyed by the tag string.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    /**
     * Keeps BINDERS and TAGS keyed alike. A repeated layout id or tag overwrites the earlier
     * entry, so with a repeated tag getLayoutId returns the id added last.
     */
    private static void add(int layoutId, String tag, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
        BINDERS.put(layoutId, binder);
        TAGS.put(layoutId, tag);
        LAYOUT_IDS.put(tag, layoutId);
    }

    static {
        // Registration order does not matter for lookups. Each line pairs a layout with the tag on
        // its root, e.g. activity_home with layout/activity_home_0, and with that layout's binding
        // constructor taking (component, view).
        add(R.layout.activity_home, "layout/activity_home_0", ActivityHomeBindingImpl::new);
        add(R.layout.activity_use_state, "layout/activity_use_state_0", ActivityUseStateBindingImpl::new);
        add(R.layout.fragment_time, "layout/fragment_time_0", FragmentTimeBindingImpl::new);
        add(R.layout.activity_cast_record, "layout/activity_cast_record_0", ActivityCastRecordBindingImpl::new);
        add(R.layout.activity_func, "layout/activity_func_0", ActivityFuncBindingImpl::new);
        add(R.layout.activity_result_audio, "layout/activity_result_audio_0", ActivityResultAudioBindingImpl::new);
        add(R.layout.activity_result_picture, "layout/activity_result_picture_0", ActivityResultPictureBindingImpl::new);
        add(R.layout.activity_result_video, "layout/activity_result_video_0", ActivityResultVideoBindingImpl::new);
        add(R.layout.fragment_cast, "layout/fragment_cast_0", FragmentCastBindingImpl::new);
        add(R.layout.fragment_cast_img, "layout/fragment_cast_img_0", FragmentCastImgBindingImpl::new);
        add(R.layout.fragment_home, "layout/fragment_home_0", FragmentHomeBindingImpl::new);
        add(R.layout.fragment_sel_album, "layout/fragment_sel_album_0", FragmentSelAlbumBindingImpl::new);
        add(R.layout.fragment_sel_audio, "layout/fragment_sel_audio_0", FragmentSelAudioBindingImpl::new);
        add(R.layout.popup_clear_style, "layout/popup_clear_style_0", PopupClearStyleBindingImpl::new);
        add(R.layout.activity_app, "layout/activity_app_0", ActivityAppBindingImpl::new);
        add(R.layout.activity_audio, "layout/activity_audio_0", ActivityAudioBindingImpl::new);
        add(R.layout.activity_contact, "layout/activity_contact_0", ActivityContactBindingImpl::new);
        add(R.layout.activity_file_receive_progress, "layout/activity_file_receive_progress_0", ActivityFileReceiveProgressBindingImpl::new);
        add(R.layout.activity_file_scan_qr, "layout/activity_file_scan_qr_0", ActivityFileScanQrBindingImpl::new);
        add(R.layout.activity_file_send_progress, "layout/activity_file_send_progress_0", ActivityFileSendProgressBindingImpl::new);
        add(R.layout.activity_file_send_show_qr, "layout/activity_file_send_show_qr_0", ActivityFileSendShowQrBindingImpl::new);
        add(R.layout.activity_send_file, "layout/activity_send_file_0", ActivitySendFileBindingImpl::new);
        add(R.layout.activity_send_resource, "layout/activity_send_resource_0", ActivitySendResourceBindingImpl::new);
        add(R.layout.activity_transfer_record, "layout/activity_transfer_record_0", ActivityTransferRecordBindingImpl::new);
        add(R.layout.fragment_same_step, "layout/fragment_same_step_0", FragmentSameStepBindingImpl::new);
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
        add(R.layout.activity_screen_app, "layout/activity_screen_app_0", ActivityScreenAppBindingImpl::new);
        add(R.layout.fragment_orientation, "layout/fragment_orientation_0", FragmentOrientationBindingImpl::new);
        add(R.layout.popup_orientation_edit_style, "layout/popup_orientation_edit_style_0", PopupOrientationEditStyleBindingImpl::new);
        add(R.layout.fragment_record_screen, "layout/fragment_record_screen_0", FragmentRecordScreenBindingImpl::new);
        add(R.layout.popup_resolution_style, "layout/popup_resolution_style_0", PopupResolutionStyleBindingImpl::new);
        add(R.layout.popup_orientation_style, "layout/popup_orientation_style_0", PopupOrientationStyleBindingImpl::new);
        add(R.layout.popup_voice_style, "layout/popup_voice_style_0", PopupVoiceStyleBindingImpl::new);
        add(R.layout.popup_float_style, "layout/popup_float_style_0", PopupFloatStyleBindingImpl::new);
    }

    /**
     * Looks the id up, checks the tag, then builds the binding; the tag check stops a view
     * inflated from one layout from being bound with another layout's class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An int-keyed SparseArray lookup, so the id is not boxed.
        BiFunction<DataBindingComponent, View, ViewDataBinding> binder = BINDERS.get(layoutId);
        if (binder == null) {
            // The id is not in this table; the result is null rather than an exception.
            return null;
        }
        // The plain tag, not a keyed one, is what carries the layout name.
        Object tag = view.getTag();
        if (tag == null) {
            // A root without a tag cannot be matched to any entry.
            throw new RuntimeException("view must have a tag");
        }
        // TAGS has an entry whenever BINDERS does, so this get is not null. A tag of another type,
        // or another layout's string, fails equals and throws.
        if (!TAGS.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
        }
        // A binding such as PopupVoiceStyleBindingImpl clears the root's plain tag in its
        // constructor, so a second call on the same root would then throw at the null-tag test.
        return binder.apply(component, view);
    }

    /**
     * Multi-root overload: only the first root decides, and a null or empty array yields null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    /**
     * Maps a tag to its layout id, with 0 for a null or unknown tag; 0 is never a valid resource
     * id, so callers can test for it.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        // Unboxing a missing entry directly would throw, so 0 is returned in its place.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Id 0 is the library's catch-all id, named _all; any other id gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    /**
     * Builds a new list on each call. The three mappers cover layouts from the data-binding base
     * adapters library and two other libraries, so bindings for their layouts are found as well.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>();
        // The base adapters mapper ships with the data-binding library itself.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valtaza.apkextract.lib.DataBinderMapperImpl());
        result.add(new com.valtaza.screenshot.DataBinderMapperImpl());
        return result;
    }
}

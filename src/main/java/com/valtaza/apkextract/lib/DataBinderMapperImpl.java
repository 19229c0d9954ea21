/*
 * Maps this module's five data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a local constant, checks the root view's tag against the expected
 * "layout/<name>_0" string, and builds the matching binding. getLayoutId does the reverse lookup,
 * from tag to resource id. Layouts this module does not own give null or 0, and
 * collectDependencies adds the base-adapters mapper.
 */
package com.valtaza.apkextract.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.apkextract.lib.databinding.ActivityAeDefApkInfoBindingImpl;
import com.valtaza.apkextract.lib.databinding.ActivityAeSearchBindingImpl;
import com.valtaza.apkextract.lib.databinding.FragmentAeAppListBindingImpl;
import com.valtaza.apkextract.lib.databinding.FragmentAeExportedBindingImpl;
import com.valtaza.apkextract.lib.databinding.LayoutAeNoDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kwxx.sjtpzs.kng.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAEDEFAPKINFO = 1;

  private static final int LAYOUT_ACTIVITYAESEARCH = 2;

  private static final int LAYOUT_FRAGMENTAEAPPLIST = 3;

  private static final int LAYOUT_FRAGMENTAEEXPORTED = 4;

  private static final int LAYOUT_LAYOUTAENODATA = 5;

  /**
   * Maps a resource id to a local constant from 1 to 5. SparseIntArray.get returns 0 for an
   * unknown id, which the > 0 checks treat as a layout this module does not own.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ae_def_apk_info, LAYOUT_ACTIVITYAEDEFAPKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ae_search, LAYOUT_ACTIVITYAESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ae_app_list, LAYOUT_FRAGMENTAEAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ae_exported, LAYOUT_FRAGMENTAEEXPORTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ae_no_data, LAYOUT_LAYOUTAENODATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout variant, so it throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAEDEFAPKINFO: {
          // Only the "_0" variant of each layout is accepted; any other tag throws
          // IllegalArgumentException naming the tag it received.
          if("layout/activity_ae_def_apk_info_0".equals(tag)) {
            return new ActivityAeDefApkInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ae_def_apk_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAESEARCH: {
          if("layout/activity_ae_search_0".equals(tag)) {
            return new ActivityAeSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ae_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAEAPPLIST: {
          if("layout/fragment_ae_app_list_0".equals(tag)) {
            return new FragmentAeAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ae_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAEEXPORTED: {
          if("layout/fragment_ae_exported_0".equals(tag)) {
            return new FragmentAeExportedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ae_exported is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAENODATA: {
          if("layout/layout_ae_no_data_0".equals(tag)) {
            return new LayoutAeNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ae_no_data is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from the lookup.
    return null;
  }

  /**
   * For multi-root layouts. None of this module's layouts has several roots, so the switch is
   * empty and even a known id returns null after the tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is registered; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base-adapters mapper so the layouts it owns can also be resolved.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_ae_def_apk_info_0", R.layout.activity_ae_def_apk_info);
      sKeys.put("layout/activity_ae_search_0", R.layout.activity_ae_search);
      sKeys.put("layout/fragment_ae_app_list_0", R.layout.fragment_ae_app_list);
      sKeys.put("layout/fragment_ae_exported_0", R.layout.fragment_ae_exported);
      sKeys.put("layout/layout_ae_no_data_0", R.layout.layout_ae_no_data);
    }
  }
}

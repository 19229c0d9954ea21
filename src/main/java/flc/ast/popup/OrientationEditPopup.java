/*
 * Bottom sheet for changing the screen orientation saved for one app in a list. Rows come from
 * orientation_arr, and a tap records the row in the adapter as the current choice. On confirm, if
 * a listener is set, it is treated as the app list activity's ScreenAppOrientationCallback, which
 * carries that activity and the index of the app being edited. The chosen orientation is written
 * into that app's bean, the whole store is rewritten from the adapter's data, and the activity
 * reloads its list.
 */
package flc.ast.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import flc.ast.activity.ScreenAppActivity.ScreenAppOrientationCallback;
import flc.ast.adapter.OptionAdapter;
import flc.ast.bean.AppScreenBean;
import flc.ast.databinding.PopupOrientationEditStyleBinding;

import util.PreferenceHelper;

import java.util.Arrays;

import kwxx.sjtpzs.kng.R;

import app.collect.AppScreenStore;

/**
 * 方向编辑Popup
 */
public class OrientationEditPopup extends BottomPopupView {

    public OptionAdapter adapter;
    public OrientationEditListener listener;

    public OrientationEditPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_orientation_edit_style;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PopupOrientationEditStyleBinding binding = DataBindingUtil.bind(getPopupImplView());
        adapter = new OptionAdapter();
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter);
        adapter.setList(Arrays.asList(getResources().getStringArray(R.array.orientation_arr)));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The field is named through OrientationEditPopup.this because the listener's
                // adapter parameter shadows it.
                OrientationEditPopup.this.adapter.selectedPosition = position;
                OrientationEditPopup.this.adapter.notifyDataSetChanged();
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    int position = adapter.selectedPosition;
                    //监听由应用列表页实现，修改对应应用的方向
                    ScreenAppOrientationCallback callback = (ScreenAppOrientationCallback) OrientationEditPopup.this.listener;
                    AppScreenBean appScreenBean = callback.activity.mScreenAppAdapter.getItem(callback.position);
                    // Orientation values are stored one above the row index: row 0 saves 1, and
                    // row 2 saves 3.
                    appScreenBean.setScreenOrientation(position + 1);
                    //重新存储
                    AppScreenStore.getInstance().delAll();
                    for (AppScreenBean bean : callback.activity.mScreenAppAdapter.getData()) {
                        AppScreenStore.getInstance().add(bean);
                    }
                    //刷新数据
                    callback.activity.initData();
                    // The success toast appears only when the toastKey preference is true; it
                    // counts as false when the key is unset.
                    if (PreferenceHelper.getInstance().sharedPreferences.getBoolean("toastKey", false)) {
                        ToastUtils.showShort(R.string.set_success_tips);
                    }
                }
            }
        });
    }

    /**
     * 设置方向编辑监听
     */
    public interface OrientationEditListener {
    }

    public void setListener(OrientationEditListener listener) {
        this.listener = listener;
    }

}

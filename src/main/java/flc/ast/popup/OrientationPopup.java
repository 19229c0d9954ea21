/*
 * Bottom sheet for choosing the recording orientation. Rows come from lpfx_arr, and each tap
 * stores the row in the adapter and redraws the list to move the highlight. Confirm dismisses and,
 * if a listener was set, casts it to the recording fragment's OrientationStyleCallback. It then
 * copies the chosen label into that fragment's tvOrientation view and updates the landscape
 * setting.
 */
package flc.ast.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.valtaza.screenshot.SettingManager;

import flc.ast.adapter.TextAdapter;
import flc.ast.databinding.PopupOrientationStyleBinding;
import flc.ast.fragment.RecordScreenFragment.OrientationStyleCallback;

import java.util.Arrays;

import kwxx.sjtpzs.kng.R;

/**
 * 录屏方向Popup
 */
public class OrientationPopup extends BottomPopupView {
    public OrientationStyleListener listener;
    public TextAdapter adapter;

    public OrientationPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_orientation_style;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PopupOrientationStyleBinding binding = DataBindingUtil.bind(getPopupImplView());
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TextAdapter();
        binding.rvList.setAdapter(adapter);
        adapter.setList(Arrays.asList(getResources().getStringArray(R.array.lpfx_arr)));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The field is named through OrientationPopup.this because the callback parameter
                // with the same name hides it.
                OrientationPopup.this.adapter.selectedPosition = position;
                OrientationPopup.this.adapter.notifyDataSetChanged();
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
                    //监听由录屏页实现，更新页面上显示的选项
                    OrientationStyleCallback callback = (OrientationStyleCallback) OrientationPopup.this.listener;
                    // Re-reads lpfx_arr from the fragment's resources; it is the same array the
                    // list shows, so the index matches the tapped row.
                    String[] texts = callback.fragment.getResources().getStringArray(R.array.lpfx_arr);
                    callback.fragment.mDataBinding.tvOrientation.setText(texts[position]);
                    // Row 0 turns landscape on and every other row sets it off; for example, row 1
                    // gives setIsLandscape(false).
                    SettingManager.setIsLandscape(position == 0);
                }
            }
        });
    }

    /**
     * 录屏方向监听
     */
    public interface OrientationStyleListener {
    }

    public void setListener(OrientationStyleListener listener) {
        this.listener = listener;
    }

}

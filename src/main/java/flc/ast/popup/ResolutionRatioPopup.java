/*
 * Bottom sheet for choosing the recording resolution. Rows come from qxd_arr, and a tap stores its
 * row in the adapter and redraws to move the highlight. Confirm dismisses and, if a listener was
 * set, casts it to the recording fragment's ResolutionStyleCallback. It shows the chosen label in
 * that fragment's tvRate view, then maps the row to a ResolutionMode and saves it through
 * SettingManager.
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
import com.valtaza.screenshot.ResolutionMode;
import com.valtaza.screenshot.SettingManager;

import flc.ast.adapter.TextAdapter;
import flc.ast.databinding.PopupResolutionStyleBinding;
import flc.ast.fragment.RecordScreenFragment.ResolutionStyleCallback;

import java.util.Arrays;

import kwxx.sjtpzs.kng.R;

/**
 * 分辨率Popup
 */
public class ResolutionRatioPopup extends BottomPopupView {
    public ResolutionStyleListener listener;
    public TextAdapter adapter;

    public ResolutionRatioPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_resolution_style;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PopupResolutionStyleBinding binding = DataBindingUtil.bind(getPopupImplView());
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TextAdapter();
        binding.rvList.setAdapter(adapter);
        adapter.setList(Arrays.asList(getResources().getStringArray(R.array.qxd_arr)));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The outer field is named explicitly because the listener's adapter parameter
                // shadows it.
                ResolutionRatioPopup.this.adapter.selectedPosition = position;
                ResolutionRatioPopup.this.adapter.notifyDataSetChanged();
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
                    ResolutionStyleCallback callback = (ResolutionStyleCallback) ResolutionRatioPopup.this.listener;
                    String[] texts = callback.fragment.getResources().getStringArray(R.array.qxd_arr);
                    // The label is set before the mode mapping, so it changes even for a row that
                    // has no matching mode.
                    callback.fragment.mDataBinding.tvRate.setText(texts[position]);
                    // Starts as null so that rows without a case can be detected below.
                    ResolutionMode mode = null;
                    // The mapping follows row order, not size: row 0 is 1080P, row 1 is 720P, row
                    // 2 is 480P and row 3 is 2K.
                    switch (position) {
                        case 0:
                            mode = ResolutionMode.RES_1080P;
                            break;
                        case 1:
                            mode = ResolutionMode.RES_720P;
                            break;
                        case 2:
                            mode = ResolutionMode.RES_480P;
                            break;
                        case 3:
                            mode = ResolutionMode.RES_2K;
                            break;
                    }
                    // Any row outside 0 to 3 leaves mode null, and the saved resolution then stays
                    // as it was.
                    if (mode != null) {
                        SettingManager.setResolutionMode(mode);
                    }
                }
            }
        });
    }

    /**
     * 分辨率监听
     */
    public interface ResolutionStyleListener {
    }

    public void setListener(ResolutionStyleListener listener) {
        this.listener = listener;
    }

}

/*
 * Bottom sheet for choosing whether the floating window shows during screen recording. onCreate
 * fills a list from lpxfc_arr and preselects row 1; each tap stores the tapped row in the adapter
 * and redraws. Confirm dismisses, then, if a listener was set, treats it as the recording
 * fragment's FloatStyleCallback. It copies the chosen text into that fragment's tvFloat label and
 * tells the screen record service to show or hide its float window.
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
import com.valtaza.screenshot.ScreenRecordService;
import com.valtaza.screenshot.ScreenShotEntry;

import flc.ast.adapter.TextAdapter;
import flc.ast.databinding.PopupFloatStyleBinding;
import flc.ast.fragment.RecordScreenFragment.FloatStyleCallback;

import java.util.Arrays;

import kwxx.sjtpzs.kng.R;

/**
 * 浮窗设置Popup
 */
public class FloatPopup extends BottomPopupView {
    public FloatStyleListener listener;

    public TextAdapter adapter;

    public FloatPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_float_style;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PopupFloatStyleBinding binding = DataBindingUtil.bind(getPopupImplView());
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TextAdapter();
        binding.rvList.setAdapter(adapter);
        // Preselecting row 1 highlights the hide option when the sheet opens, so confirming
        // without a tap hides the float window.
        adapter.selectedPosition = 1;
        adapter.setList(Arrays.asList(getResources().getStringArray(R.array.lpxfc_arr)));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The outer field is named through FloatPopup.this because the callback's own
                // adapter parameter hides it; notifyDataSetChanged redraws the rows so the
                // highlight moves to the tapped one.
                FloatPopup.this.adapter.selectedPosition = position;
                FloatPopup.this.adapter.notifyDataSetChanged();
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
                    //position 为 0 表示显示浮窗，为 1 则关闭浮窗
                    int position = adapter.selectedPosition;
                    //监听由录屏页实现，更新页面上显示的选项
                    FloatStyleCallback callback = (FloatStyleCallback) FloatPopup.this.listener;
                    // This is the same array the list was filled from, so texts[position] is the
                    // label of the row the user picked.
                    String[] texts = callback.fragment.getResources().getStringArray(R.array.lpxfc_arr);
                    callback.fragment.mDataBinding.tvFloat.setText(texts[position]);
                    final boolean isShow = position == 0;
                    // 显示隐藏
                    ScreenShotEntry.screenRecShowFloatOrNot(ScreenRecordService.class,isShow);
                }
            }
        });
    }

    /**
     * 浮窗样式监听
     */
    public interface FloatStyleListener {
    }

    public void setListener(FloatStyleListener listener) {
        this.listener = listener;
    }

}

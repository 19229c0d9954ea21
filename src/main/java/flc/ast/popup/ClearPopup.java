/*
 * Bottom sheet asking the user to confirm a deletion. onCreate binds the layout, shows the tip
 * picked by tipIndex from a string array, and wires two buttons: cancel only dismisses, while
 * confirm dismisses and then calls the ClearConfirmListener if one is set. tipIndex must be set
 * before the popup is created because onCreate reads it.
 */
package flc.ast.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.BottomPopupView;

import flc.ast.databinding.PopupClearStyleBinding;

import kwxx.sjtpzs.kng.R;

/**
 * 删除二次确认Popup
 */
public class ClearPopup extends BottomPopupView {

    /**
     * 提示语索引
     */
    public int tipIndex;
    public ClearConfirmListener listener;

    public ClearPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Looks up the entry at tipIndex in cast_record_arr; for example, tipIndex 2 shows the array's
     * third string.
     */
    private String getTips() {
        String[] clearTips = getContext().getResources().getStringArray(R.array.cast_record_arr);
        return clearTips[tipIndex];
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_clear_style;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PopupClearStyleBinding binding = DataBindingUtil.bind(getPopupImplView());
        binding.tvType.setText(getTips());
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet starts closing before onConfirm runs, so the listener acts after the
                // popup is dismissed.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface ClearConfirmListener {
        void onConfirm();
    }

    public void setListener(ClearConfirmListener listener) {
        this.listener = listener;
    }

}

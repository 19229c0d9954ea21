/*
 * Bottom sheet for choosing whether screen recordings capture sound. Rows come from lzsy_arr, and
 * each tap records its row in the adapter and redraws the list. Confirm dismisses and, if a
 * listener was set, casts it to the recording fragment's VoiceStyleCallback. It shows the chosen
 * label in that fragment's tvVoice view and stores the mute flag in SettingManager.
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
import flc.ast.databinding.PopupVoiceStyleBinding;
import flc.ast.fragment.RecordScreenFragment.VoiceStyleCallback;

import java.util.Arrays;

import kwxx.sjtpzs.kng.R;

/**
 * 录音设置Popup
 */
public class VoicePopup extends BottomPopupView {
    public VoiceStyleListener listener;
    public TextAdapter adapter;

    public VoicePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_voice_style;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PopupVoiceStyleBinding binding = DataBindingUtil.bind(getPopupImplView());
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TextAdapter();
        binding.rvList.setAdapter(adapter);
        adapter.setList(Arrays.asList(getResources().getStringArray(R.array.lzsy_arr)));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Written through VoicePopup.this because the listener's adapter parameter hides
                // the field; notifyDataSetChanged redraws the rows so the highlight follows the
                // new choice.
                VoicePopup.this.adapter.selectedPosition = position;
                VoicePopup.this.adapter.notifyDataSetChanged();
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
                // Dismissing first closes the sheet even when no listener is set; in that case
                // nothing is saved.
                dismiss();
                if (listener != null) {
                    int position = adapter.selectedPosition;
                    //监听由录屏页实现，更新页面上显示的选项
                    VoiceStyleCallback callback = (VoiceStyleCallback) VoicePopup.this.listener;
                    // This is the same array as the list, so texts[position] is the tapped row's
                    // label.
                    String[] texts = callback.fragment.getResources().getStringArray(R.array.lzsy_arr);
                    callback.fragment.mDataBinding.tvVoice.setText(texts[position]);
                    // Only row 1 mutes; row 0 or any other row records with sound, so row 0 gives
                    // setRecMute(false).
                    boolean isMut = position == 1;
                    SettingManager.setRecMute(isMut);
                }
            }
        });
    }

    /**
     * 录音设置监听
     */
    public interface VoiceStyleListener {
    }

    public void setListener(VoiceStyleListener listener) {
        this.listener = listener;
    }

}

/*
 * Hosts one selection fragment chosen by the "type" extra, with a matching title and a back
 * button. start() is the entry point that sets that extra, and initView reads it once.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFuncBinding;
import flc.ast.fragment.func.SelAlbumFragment;
import flc.ast.fragment.func.SelAudioFragment;

import util.FragmentUtil;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;

public class FuncActivity extends BaseAc<ActivityFuncBinding> {

    private int mEnterType;

    @Override
    public int onCreate() {
        return R.layout.activity_func;
    }

    @Override
    public void initView() {
        mEnterType = getIntent().getIntExtra("type", 0);
        mDataBinding.ivBack.setOnClickListener(this);
        setCurrentType();
    }

    @Override
    public void initData() {

    }

    /**
     * Type 1 shows SelAlbumFragment with false and type 2 the same fragment with true. Type 3
     * shows SelAudioFragment. Any other value, including the default 0 when the extra is missing,
     * leaves the container empty and the title unchanged.
     */
    private void setCurrentType() {
        switch (mEnterType) {
            case 1:
                mDataBinding.tvTitle.setText(R.string.xztp_text);
                FragmentUtil.replaceFragment(getSupportFragmentManager(), SelAlbumFragment.newInstance(false), R.id.flFragment);
                break;
            case 2:
                mDataBinding.tvTitle.setText(R.string.xzsp_text);
                FragmentUtil.replaceFragment(getSupportFragmentManager(), SelAlbumFragment.newInstance(true), R.id.flFragment);
                break;
            case 3:
                mDataBinding.tvTitle.setText(R.string.xzyp_text);
                FragmentUtil.replaceFragment(getSupportFragmentManager(), new SelAudioFragment(), R.id.flFragment);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Taps inside the fast-click window are ignored; the back icon is handled here and other
        // views go to the base class.
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(v);
            }
        }
    }

    /**
     * Values outside 1 to 3 open the screen with no fragment shown.
     */
    public static void start(Context context, int type) {
        Intent intent = IntentUtil.getIntent(context, FuncActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}

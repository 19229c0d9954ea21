/*
 * Home cast page. It hands two container views to EventStatProxy and then routes taps on five
 * views. The image, video and audio tiles first request a media permission and then open
 * FuncActivity with a mode number. The search icon opens a CastScreenFragment dialog, and the
 * record tile opens CastRecordActivity.
 */
package flc.ast.fragment;

import android.view.View;

import flc.ast.activity.CastRecordActivity;
import flc.ast.activity.FuncActivity;
import flc.ast.databinding.FragmentHomeBinding;
import flc.ast.fragment.cast.CastScreenFragment;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class CastFragment extends BaseNoModelFragment<FragmentHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.vEventContainer1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.vEventContainer5);
        // All five views share this fragment as their listener, so every tap arrives in
        // onClickCallback and is told apart by view id.
        mDataBinding.llLocalImg.setOnClickListener(this);
        mDataBinding.llLocalVideo.setOnClickListener(this);
        mDataBinding.llLocalAudio.setOnClickListener(this);
        mDataBinding.llCastRecord.setOnClickListener(this);
        mDataBinding.ivSearch.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.llLocalImg:
                // FuncActivity opens only from onGranted, so a refused permission leaves the user
                // on this page; images use mode 1, videos 2 and audio 3.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc(getString(R.string.pic_req_tips)).callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            FuncActivity.start(mContext, 1);
                        }
                    }).request();
                break;
            case R.id.llLocalVideo:
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc(getString(R.string.video_req_tips)).callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            FuncActivity.start(mContext, 2);
                        }
                    }).request();
                break;
            case R.id.llLocalAudio:
                // Audio asks for a different permission string than the image and video tiles do.
                StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO")
                      .reqPermissionDesc(getString(R.string.audio_req_tips)).callback(new StkPermissionHelper.ACallback() {
                          @Override
                          public void onGranted() {
                              FuncActivity.start(mContext, 3);
                          }
                      }).request();
                break;
            case R.id.ivSearch:
                // A new dialog instance is made on each tap and shown through the child fragment
                // manager under the tag "view", which ties it to this fragment.
                CastScreenFragment castScreenFragment = new CastScreenFragment();
                castScreenFragment.show(getChildFragmentManager(), "view");
                break;
            case R.id.llCastRecord:
                startActivity(CastRecordActivity.class);
                break;
        }
    }

    @Override
    public int getPageType() {
        // Page type numbers differ across these fragments: 1 here, 2 for recording, 3 for
        // same-step and 4 for orientation.
        return 1;
    }
}

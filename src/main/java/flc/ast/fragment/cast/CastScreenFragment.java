/*
 * Searches for cast receivers in a dialog, lists them and connects or disconnects on tap, using
 * the manager from CastScreenManager.getInstance. onCreateView sizes the window, then installs a
 * listener whose browse, connect and disconnect callbacks update the views and the adapter
 * selection. It then either shows the already connected device or starts a search. The static
 * mDeviceName decides whether a tap connects or disconnects, and disconnects can also arrive as a
 * broadcast registered while the view exists.
 */
package flc.ast.fragment.cast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

import kwxx.sjtpzs.kng.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import castscreen.CastScreenManager;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

public class CastScreenFragment extends DialogFragment implements View.OnClickListener {
	public StkLinearLayout mLlCastSearching;
	public StkLinearLayout mLlNotData;
	public StkRecycleView mRvCastScreen;
	public ImageView mIvCastScreenSuccessAgain;
	public CastScreenAdapter mCastScreenAdapter;
	public List<LelinkServiceInfo> connectList = new ArrayList<>();
	public CastScreenManager mCastScreenManager;
	public static boolean isDisconnect = false;
	/**
	 * Static, so it outlives a single dialog; the item click treats null as not connected, and
	 * every disconnect path clears it.
	 */
	public static String mDeviceName;
	private LelinkServiceInfo mSelServiceInfo;
	private StkLinearLayout llDismiss;

	public BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only when the extra is "3": -3 clears the highlight, the connected device is
			// dropped if there is one, and the name is cleared so the next tap connects.
			String sign = intent.getExtras().getString("castDialogDisconnect");
			if ("3".equals(sign)) {
				mCastScreenAdapter.setSelectedPosition(-3);
				//连接状态直接断开
				LelinkServiceInfo connectedInfo = mCastScreenManager.connectedInfo;
				if (connectedInfo != null) {
					mCastScreenManager.lelinkHelper.disconnect(connectedInfo);
				}
				mDeviceName = null;
			}
		}
	};

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.ivCastScreenSuccessAgain) {//重新搜索
			mLlCastSearching.setVisibility(View.VISIBLE);
			mRvCastScreen.setVisibility(View.GONE);
			mIvCastScreenSuccessAgain.setVisibility(View.GONE);
			mLlNotData.setVisibility(View.GONE);
			// Shows the searching state until onBrowse swaps in either the results or the empty
			// view.
			mCastScreenManager.lelinkHelper.startBrowse();
		} else if (id == R.id.llClose) {
			dismiss();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_cast_screen, null);
		getDialog().setCancelable(true);
		getDialog().setCanceledOnTouchOutside(true);//可取消
		Window window = getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The window fills the display and is anchored to the bottom, with a transparent
		// background and no padding, so the layout draws its own panel.
		layoutParams.width = metrics.widthPixels;
		layoutParams.height = metrics.heightPixels;
		layoutParams.gravity = Gravity.BOTTOM;
		window.setAttributes(layoutParams);
		mCastScreenManager = CastScreenManager.getInstance();
		mCastScreenManager.init();
		// Assigning the field replaces any earlier listener, so only the latest dialog receives
		// the callbacks.
		mCastScreenManager.listener = new CastScreenManager.Listener() {
			@Override
			public void onBrowse(List<LelinkServiceInfo> list) {
				connectList = list;
				mLlCastSearching.setVisibility(View.GONE);
				mIvCastScreenSuccessAgain.setVisibility(View.VISIBLE);
				// An empty result shows the not-found view and hides the list; in either case the
				// retry button becomes visible.
				mLlNotData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
				mRvCastScreen.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
				mCastScreenAdapter.setNewInstance(connectList);
			}

			@Override
			public void onConnect(LelinkServiceInfo info) {
				mDeviceName = info.getName();
				// indexOf gives -1 when the device is not in the current list, which the adapter
				// reads as no selection.
				mCastScreenAdapter.setSelectedPosition(mCastScreenAdapter.getData().indexOf(info));
			}

			@Override
			public void onDisconnect(LelinkServiceInfo info) {
				mDeviceName = null;
				mCastScreenAdapter.setSelectedPosition(-1);
			}
		};
		initView(view);
		// When a device is already connected, the list holds just that one device and no new
		// search starts.
		if (mCastScreenManager.isConnected()) {
			mLlCastSearching.setVisibility(View.GONE);
			mLlNotData.setVisibility(View.GONE);
			mRvCastScreen.setVisibility(View.VISIBLE);
			mIvCastScreenSuccessAgain.setVisibility(View.VISIBLE);
			List<LelinkServiceInfo> connectedInfoList = new ArrayList<>();
			connectedInfoList.add(mCastScreenManager.connectedInfo);
			mCastScreenAdapter.setNewInstance(connectedInfoList);
		}else {
			//只有未连接之前才需要重新搜索
			mCastScreenManager.lelinkHelper.startBrowse();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in initView: each view creation registers once, so each
		// destruction unregisters once.
		getContext().unregisterReceiver(disconnectReceiver);
	}

	private void initView(View view) {
		mLlCastSearching = view.findViewById(R.id.llCastSearching);//搜索中
		mLlNotData = view.findViewById(R.id.llNotData);//未搜索到
		mRvCastScreen = view.findViewById(R.id.rvCastScreen);
		mIvCastScreenSuccessAgain = view.findViewById(R.id.ivCastScreenSuccessAgain);
		llDismiss = view.findViewById(R.id.llClose);
		llDismiss.setOnClickListener(this);
		mIvCastScreenSuccessAgain.setOnClickListener(this);
		//列表初始化
		mRvCastScreen.setLayoutManager(new LinearLayoutManager(getContext()));
		mCastScreenAdapter = new CastScreenAdapter();
		mRvCastScreen.setAdapter(mCastScreenAdapter);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("jason.broadcast.castDialogDisconnect");
		getContext().registerReceiver(disconnectReceiver, intentFilter);
		//列表条目点击事件
		mCastScreenAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// While a name is set, a tap on any row disconnects, whichever row was tapped.
				if(mDeviceName == null){
					//当前未连接
					mSelServiceInfo = mCastScreenAdapter.getItem(position);
					mCastScreenAdapter.setSelectedPosition(position);
					mCastScreenManager.lelinkHelper.connect(mSelServiceInfo);
					// Set as soon as connect is requested rather than in onConnect, so a second
					// tap counts as a disconnect even before the connection completes.
					mDeviceName =  mCastScreenAdapter.getItem(position).getName();
				}else {
					//当前已连接
					mCastScreenAdapter.setSelectedPosition(-3);
					//连接状态直接断开
					LelinkServiceInfo connectedInfo = mCastScreenManager.connectedInfo;
					if (connectedInfo != null) {
						mCastScreenManager.lelinkHelper.disconnect(connectedInfo);
					}
					mDeviceName = null;
					isDisconnect = false;
					// Broadcasts a castDisconnect extra of "2" so that other receivers learn the
					// user disconnected from this list.
					Intent intent = new Intent("jason.broadcast.castDisconnect");
					intent.putExtra("castDisconnect", "2");
					getActivity().sendBroadcast(intent);
				}
			}
		});
	}

}

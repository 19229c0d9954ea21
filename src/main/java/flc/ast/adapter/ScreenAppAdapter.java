/*
 * Shows per-app orientation settings: the icon, name and package text from the bean's package
 * name, then an image and a label chosen by its screenOrientation value. The image comes from the
 * switch below, and the label from the orientation_arr resource array by index.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.bean.AppScreenBean;
import flc.ast.databinding.ItemRvAppScreenStyleBinding;

import kwxx.sjtpzs.kng.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ScreenAppAdapter extends BaseDBRVAdapter<AppScreenBean, ItemRvAppScreenStyleBinding> {

  public ScreenAppAdapter() {
    super(R.layout.item_rv_app_screen_style, 0);
  }

  @Override
  public void convert(@NonNull BaseDataBindingHolder<ItemRvAppScreenStyleBinding> holder, AppScreenBean appScreenBean) {
    super.convert(holder, appScreenBean);
    ItemRvAppScreenStyleBinding db = holder.getDataBinding();
    db.iconImage.setImageDrawable(AppUtils.getAppIcon(appScreenBean.getPackageName()));
    db.nameText.setText(AppUtils.getAppName(appScreenBean.getPackageName()));
    db.packageText.setText(appScreenBean.getPackageName());
    // This stays 0 when screenOrientation is outside 1 to 9, because the switch has no default.
    int selectImage = 0;
    // Each value from 1 to 9 picks its own drawable, and that choice must match the label at the
    // same value in orientation_arr.
    switch (appScreenBean.screenOrientation) {
      case 1:
        selectImage = R.drawable.a2;
        break;
      case 2:
        selectImage = R.drawable.a3;
        break;
      case 3:
        selectImage = R.drawable.a5;
        break;
      case 4:
        selectImage = R.drawable.a4;
        break;
      case 5:
        selectImage = R.drawable.a8;
        break;
      case 6:
        selectImage = R.drawable.a9;
        break;
      case 7:
        selectImage = R.drawable.a7;
        break;
      case 8:
        selectImage = R.drawable.a6;
        break;
      case 9:
        selectImage = R.drawable.a1;
        break;
    }
    db.orientationImage.setImageResource(selectImage);
    String[] orientationArr = getContext().getResources().getStringArray(R.array.orientation_arr);
    // The value is 1-based, so it is shifted down by one to index the array; for example, 3 reads
    // orientationArr[2], and a value below 1 or beyond the array length throws.
    db.orientationText.setText(orientationArr[appScreenBean.screenOrientation - 1]);
  }
}

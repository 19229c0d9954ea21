// Stand-in for the maker's GeneralEvtDialog: a prompt with a title, a message and two buttons (cancel / OK
// unless named); a button click closes the dialog and then runs its listener.
package stark.common.basic.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class GeneralEvtDialog {
    private final AlertDialog dialog;
    private final Integer rightTextColor;

    private GeneralEvtDialog(AlertDialog dialog, Integer rightTextColor) {
        this.dialog = dialog;
        this.rightTextColor = rightTextColor;
    }

    public void show() {
        dialog.show();
        if (rightTextColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(rightTextColor);
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftText;
        private String rightText;
        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;
        private Integer rightTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder leftBtnText(String text) {
            this.leftText = text;
            return this;
        }

        public Builder leftBtnListener(View.OnClickListener listener) {
            this.leftListener = listener;
            return this;
        }

        public Builder rightBtnText(String text) {
            this.rightText = text;
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        public Builder rightBtnTextColor(int color) {
            this.rightTextColor = color;
            return this;
        }

        private DialogInterface.OnClickListener relay(View.OnClickListener listener) {
            return (d, which) -> {
                if (listener != null) {
                    listener.onClick(((AlertDialog) d).getButton(which));
                }
            };
        }

        public GeneralEvtDialog build() {
            return new GeneralEvtDialog(new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setNegativeButton(leftText != null ? leftText : context.getString(android.R.string.cancel), relay(leftListener))
                    .setPositiveButton(rightText != null ? rightText : context.getString(android.R.string.ok), relay(rightListener))
                    .create(), rightTextColor);
        }
    }
}

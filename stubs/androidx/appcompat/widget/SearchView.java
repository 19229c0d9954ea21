// Stand-in for appcompat's SearchView: a query field, hidden while iconified; every change of its text goes
// to OnQueryTextListener.onQueryTextChange and the keyboard's search action to onQueryTextSubmit.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText mQueryText;
    private OnQueryTextListener mListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mQueryText = new EditText(context);
        mQueryText.setSingleLine(true);
        mQueryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mQueryText.setVisibility(GONE);
        addView(mQueryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mQueryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.onQueryTextChange(s.toString());
                }
            }
        });
        mQueryText.setOnEditorActionListener((v, actionId, event) -> {
            if (mListener != null) {
                // Unlike appcompat, which skips a blank query and hides the keyboard itself when
                // the listener returns false, this stub submits any text and ignores the
                // listener's return value.
                mListener.onQueryTextSubmit(v.getText().toString());
            }
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mListener = listener;
    }

    /** false shows the query field and focuses it; true hides it. */
    public void setIconified(boolean iconify) {
        mQueryText.setVisibility(iconify ? GONE : VISIBLE);
        if (!iconify) {
            mQueryText.requestFocus();
        }
    }
}

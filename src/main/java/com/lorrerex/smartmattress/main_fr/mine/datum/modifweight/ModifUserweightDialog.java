/*
 * Shows a dialog with one input for the user's weight and passes the typed text back unchanged
 * through OnModifUserweightClickListener. showDialog stores the prior value, turning the
 * placeholder string into empty text. initView later copies that value into the input field when
 * the view is built. Confirm forwards the raw text, and cancel only closes.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.modifweight;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.RegexEditText;
import com.lorrerex.smartmattress.R;

public class ModifUserweightDialog extends CommonHeathyDialogFragment implements View.OnClickListener {


    private TextView mTv_user_weight_dialog_cancel;
    private TextView mTv_user_weight_dialog_confirm;
    private RegexEditText mRet_user_weight;
    private OnModifUserweightClickListener onModifUserweightClickListener;
    private String currentweight;

    public void setOnModifUserweightClickListener(OnModifUserweightClickListener onModifUserweightClickListener) {
        this.onModifUserweightClickListener = onModifUserweightClickListener;
    }

    public static ModifUserweightDialog newInstance() {
        return new ModifUserweightDialog();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // A transparent window background lets the layout's own shape show. Touching outside
            // or pressing back dismisses without notifying the listener.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
        return inflater.inflate(R.layout.dialog_modif_user_weight, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initListener() {
        mTv_user_weight_dialog_cancel.setOnClickListener(this);
        mTv_user_weight_dialog_confirm.setOnClickListener(this);
    }

    private void initView(View view) {
        mRet_user_weight = view.findViewById(R.id.ret_user_weight);
        mTv_user_weight_dialog_cancel = view.findViewById(R.id.tv_user_weight_dialog_cancel);
        mTv_user_weight_dialog_confirm = view.findViewById(R.id.tv_user_weight_dialog_confirm);
        // Fills the field from currentweight, which showDialog has already assigned by the time
        // the view is created.
        CommonUtils.setTextViewText(mRet_user_weight, currentweight);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_weight_dialog_confirm:
                //确定
                if (onModifUserweightClickListener != null) {
                    // The text is passed as typed, with no parsing or range check here; an empty
                    // field yields an empty string.
                    onModifUserweightClickListener.onConfirm(mRet_user_weight.getText().toString());
                    // Dismiss happens only when a listener is set, so without one the confirm
                    // button leaves the dialog open.
                    dismiss();
                }
                break;
            case R.id.tv_user_weight_dialog_cancel:
                dismiss();
                break;
        }
    }

    public void showDialog(FragmentManager fragmentManager, String weight) {
        // show() commits the fragment transaction asynchronously, so the assignment below still
        // runs before onViewCreated reads currentweight.
        show(fragmentManager, "modifweight");
        // The placeholder value for an unset weight becomes an empty field; any other value, null
        // included, is copied as is.
        currentweight = "未填写".equals(weight) ? "" : weight;
    }
}

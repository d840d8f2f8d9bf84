/*
 * Non-cancellable dialog that shows a prebuilt QR bitmap, such as the one from
 * DeviceDetailsOperate.createQRCode4Imei. The bitmap comes in through the constructor and is set
 * on the image view once the view exists; the cancel icon closes the dialog.
 */
package com.lorrerex.smartmattress.main_fr.mine.device.details;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.smartmattress.R;

public class QRCodeDialog extends CommonHeathyDialogFragment {

    private ImageView mIv_qr_code_cancel;
    private ImageView mIv_qr_code;
    /**
     * Held only in this field; the no-argument constructor leaves it null, and a null bitmap shows
     * no image.
     */
    private Bitmap qrCode4Imei;

    public QRCodeDialog() {
    }

    public QRCodeDialog(Bitmap qrCode4Imei) {
        this.qrCode4Imei = qrCode4Imei;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside touches are turned off, so the user closes the dialog with the
        // cancel icon.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        return inflater.inflate(R.layout.dialog_qr_code, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are looked up first, because the listener and data steps use the fields that
        // initView fills.
        initView(view);
        initListener();
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        mIv_qr_code_cancel = view.findViewById(R.id.iv_qr_code_cancel);
        mIv_qr_code = view.findViewById(R.id.iv_qr_code);
    }

    private void initListener() {
        mIv_qr_code_cancel.setOnClickListener(view -> dismiss());
    }

    private void initData() {
      mIv_qr_code.setImageBitmap(qrCode4Imei);
    }
}

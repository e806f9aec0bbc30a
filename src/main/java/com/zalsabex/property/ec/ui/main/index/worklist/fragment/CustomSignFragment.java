/*
 * Shows a LinePathView drawing pad for a customer signature, with one button that clears it and
 * one that saves it as an image and returns. The saved file path goes out over RxBus under
 * CUSTOM_SIGN before the screen closes.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.fragment;

import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.fragment.order_hanlder.LinePathView;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;

import gorden.rxbus2.RxBus;

import java.io.IOException;

public class CustomSignFragment extends TyjDelegate {
    private static final String TAG = "CustomSignFragment";

    @BindView(R.id.linePathView)
    LinePathView linePathView;

    @BindView(R.id.btn_custom_sign_clear)
    Button btnClear;

    @BindView(R.id.btn_custom_sign_ok)
    Button btnConfirm;

    @Override
    public Object setLayout() {
        return R.layout.fragment_custom_sign;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("客户签名").setTitleLeft();

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linePathView.clear();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the fragment has no context, the click does nothing.
                if (getContext() != null) {
                    // Every signature is written to this same fixed path at the root of external
                    // storage.
                    String url = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/cus_sign.jpg";

                    //判断是否有签名
                    if (linePathView.isEmptyContent()) {
                        try {
                            linePathView.save(url);

                            RxBus.get().send(TyjRxBusKey.CUSTOM_SIGN, url);
                            goBack();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        TyjSnackBar.showError("未有字迹，请客户签名！");
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressListener() {

    }
}

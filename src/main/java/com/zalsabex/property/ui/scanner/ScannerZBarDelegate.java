/*
 * Hosts a camera barcode-scanning screen. onBindView makes this class the ZXingView's result
 * delegate and sends taps on the light button to onClick. onStart and onStop open and close the
 * camera, and onDestroy releases the view. A successful scan vibrates, hands the text back to the
 * previous screen under "SCAN_RESULT" and then pops this screen. Brightness reports add or remove
 * a dark-scene hint in the scan box text, and the light button toggles the flashlight, with isOpen
 * tracking its state.
 */
package com.zalsabex.property.ui.scanner;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zalsabex.property.R;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.util.log.TyjLogger;

/**
 * @备注 扫码启动页
 */

public class ScannerZBarDelegate extends TyjDelegate implements QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = "@@---ScannerZBarDelegate";

    /**
     * Starts as false because the flashlight is off, and only onClick flips it. It must stay
     * matched to the real light state, or the button text will show the wrong action.
     */
    private Boolean isOpen = false;

    private ZXingView mZBarView;
    private TextView mIvLight;
    private TextView mCodeOpenLight;

    @Override
    public Object setLayout() {
        return R.layout.delegate_scanner;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("扫一扫").setTitleLeft();
        mZBarView = $(R.id.z_bar_view);
        mIvLight = $(R.id.iv_light);
        mCodeOpenLight = $(R.id.code_open_light);

        mZBarView.setDelegate(this);
        mIvLight.setOnClickListener(this);
        // BarcodeType.ALL with null hints lets the view recognize any supported code format.
        mZBarView.setType(BarcodeType.ALL, null);
    }

    //重写上面信息头的返回键监听
    @Override
    public void onBackPressListener() {
    }

    @Override
    public void onStart() {
        super.onStart();
        mZBarView.startCamera();
        // Both calls run on each onStart, so scanning resumes whenever the screen becomes visible
        // again.
        mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
    }

    @Override
    public void onStop() {
        super.onStop();
        mZBarView.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mZBarView.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for the scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        TyjLogger.i(TAG, "result:" + result);
        vibrate();
        mZBarView.startSpot();
        Bundle bundle = new Bundle();
        bundle.putString("SCAN_RESULT", result);
        // The result text goes to the previous delegate with request code 7 under the key
        // "SCAN_RESULT". pop() then closes this screen.
        setFragmentResult(7, bundle);
        getSupportDelegate().pop();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZBarView.getScanBoxView().getTipText();
        // Because the hint is added and removed as one exact string, both checks below compare
        // against the same text.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The hint is appended only if it is missing, so repeated dark reports do not stack
            // it.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the hint's start also drops anything after it. For example, "A" +
                // hint + "B" becomes "A".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        TyjLogger.e(TAG, "打开相机出错");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //点击控件的回调这里，建议使用switch语句
        switch (v.getId()) {
            case R.id.iv_light://开关闪光灯
                // The text of mCodeOpenLight shows the action the next tap will take, so it reads
                // "关灯" while the light is on.
                if (!isOpen) {
                    mZBarView.openFlashlight();
                    mCodeOpenLight.setText("关灯");
                    isOpen = true;
                } else {
                    mZBarView.closeFlashlight();
                    mCodeOpenLight.setText("开灯");
                    isOpen = false;
                }
                break;
        }
    }
}

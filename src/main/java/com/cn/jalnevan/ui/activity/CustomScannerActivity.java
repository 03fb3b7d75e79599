/*
 * Hosts a DecoratedBarcodeView and lets CaptureManager drive it. onCreate reads the scan settings
 * from the starting intent and starts a decode. Each lifecycle, state-saving and permission
 * callback is then forwarded, so the manager can start and stop the camera and hand its result
 * back.
 */
package com.cn.jalnevan.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.cn.jalnevan.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫一扫: the capture screen IntentIntegrator starts; the scan result goes back to the caller's
 * onActivityResult through CaptureManager.
 */
public class CustomScannerActivity extends Activity {

    private CaptureManager mCapture;
    private DecoratedBarcodeView mBarcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);
        mBarcodeView = (DecoratedBarcodeView) findViewById(R.id.dbv_custom);
        mCapture = new CaptureManager(this, mBarcodeView);
        // Must run before decode so that the intent's scan options apply; savedInstanceState lets
        // the manager restore its state after recreation.
        mCapture.initializeFromIntent(getIntent(), savedInstanceState);
        mCapture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCapture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCapture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCapture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCapture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mCapture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first, and only keys it leaves unhandled fall through to
        // the default handling, such as back.
        return mBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}

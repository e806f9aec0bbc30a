/*
 * Stand-in for PictureSelector's PictureSelectorSupporterActivity (com.luck.picture.lib.basic),
 * the selector's screen started by forResult() / forResult(int) / forResult(launcher). Being a
 * device, it shows nothing: it builds the result of the request that started it (see
 * SelectionRequest) and finishes with RESULT_OK and the list, or RESULT_CANCELED.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.os.Bundle;

public class PictureSelectorSupporterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectionRequest request = SelectionRequest.sLaunched;
        SelectionRequest.sLaunched = null;
        if (request == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        request.collect(this, result -> {
            if (result == null) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, PictureSelector.putIntentResult(result));
            }
            finish();
        });
    }
}

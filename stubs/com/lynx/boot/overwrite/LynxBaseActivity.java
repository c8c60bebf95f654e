// Stand-in for the Lynx ad SDK's base activity: it creates the SDK and, asking for no
// permissions, reports them granted.
package com.lynx.boot.overwrite;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lynx.boot.sdk.LynxSdkBase;

public class LynxBaseActivity extends Activity {
    public LynxSdkBase lynxSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lynxSdk = new LynxSdkBase();
        requestPermissionsResult(true);
    }

    protected void requestPermissionsResult(boolean isSuccess) {
        Log.i("LynxSdk", "requestPermissionsResult " + isSuccess);
    }
}

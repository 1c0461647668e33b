package com.dalvevex.arbadmob;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseActivity;

/**
 * Stand-in for the ad service, which is not rebuilt here: the banner is a plain placeholder that
 * names its unit id, and the interstitial is only logged.
 */
public class ArbBaseAdmob extends ArbBaseActivity {

    public void startAdmob(String unitId, int layoutId, boolean isShow) {
        try {
            TextView banner = new TextView(this);
            banner.setText("Ad: " + unitId);
            ((ViewGroup) findViewById(layoutId)).addView(banner);
        } catch (Exception ex) {
            addError("ArbAdmob001", ex);
        }
    }

    public void startAdmobInterstitial(String unitId, boolean isShow, boolean isLoad) {
        addMes("Interstitial: " + unitId);
    }
}

package com.dalvevex.arbactivity;

import android.app.Activity;
import android.view.View;

import com.dalvevex.arbstandard.ArbProcessMes;

/**
 * The base activity of the maker's screens.
 */
public class ArbCompatActivity extends Activity {

    /**
     * Long press on a view opens the message dialog of that view's activity.
     */
    public static class show_mes_dialog implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            try {
                new ArbProcessMes((ArbCompatActivity) v.getContext()).execute();
            } catch (Exception ex) {
                ArbLangGlobal.addError("ArbActivity 011", ex);
            }
            return true;
        }
    }
}

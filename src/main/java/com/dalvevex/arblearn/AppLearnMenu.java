/*
 * Shows a three-item list dialog as soon as it is constructed and routes the choice to the About
 * dialog, a settings dialog or finishing the activity. The settings dialog builds its checkboxes
 * and a seek bar from ArbSpeechSetting's current static values. Only Save writes the edited values
 * back and persists them through ArbSpeechSetting.save, which needs an earlier
 * ArbSpeechSetting.reload to have opened the preferences. Cancel leaves every static untouched.
 */
package com.dalvevex.arblearn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvevex.arbabout.ArbAbout;
import com.dalvevex.arbactivity.ArbCompatActivity;
import com.dalvevex.arbstandard.ArbGlobal;
import com.dalvevex.arbstandard.R;

/**
 * The app's menu: About, Settings and Exit.
 */
public class AppLearnMenu {
    public ArbCompatActivity act;

    public AppLearnMenu(ArbCompatActivity act) {
        this.act = act;
        try {
            String[] items = {act.getString(R.string.arb_menu_about), act.getString(R.string.arb_menu_setting),
                    act.getString(R.string.arb_menu_exit)};
            new AlertDialog.Builder(act).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Positions follow the items array: 0 is About, 1 is Settings, and any other
                    // position, in practice 2, exits.
                    if (which == 0) showAbout();
                    else if (which == 1) showSetting();
                    else closeAll();
                }
            }).show();
        } catch (Exception ex) {
            ArbGlobal.addError("ArbLearn003", ex);
        }
    }

    public void showAbout() {
        new ArbAbout(act);
    }

    public void closeAll() {
        act.finish();
    }

    /**
     * Auto speak and the speech rate (1 to 20 tenths); the extra tests and auto update only where
     * the app shows them.
     */
    public void showSetting() {
        try {
            LinearLayout layout = new LinearLayout(act);
            layout.setOrientation(LinearLayout.VERTICAL);
            final CheckBox checkAutoSpeak = addCheck(layout, act.getString(R.string.arb_auto_speak), ArbSpeechSetting.isAutoSpeak);
            // An optional box is null when its view flag is off, and its value is then left as it
            // was. When a box is shown it sits between the auto-speak box and the rate label,
            // which shifts the later child positions.
            final CheckBox checkExtra = ArbSpeechSetting.isViewExtra ? addCheck(layout, ArbSpeechSetting.extra00Check, ArbSpeechSetting.isExtra00) : null;
            final CheckBox checkUpdate = ArbSpeechSetting.isViewAutoUpdate ? addCheck(layout, act.getString(R.string.arb_auto_update), ArbSpeechSetting.isAutoUpdate) : null;
            TextView textRate = new TextView(act);
            textRate.setText(R.string.arb_speech_rate);
            layout.addView(textRate);
            final SeekBar seekRate = new SeekBar(act);
            // Progress 0 to 19 maps to rate 1 to 20 by adding one. A stored rate of 10 shows as
            // progress 9, and progress 14 saves rate 15.
            seekRate.setMax(19);
            seekRate.setProgress(ArbSpeechSetting.rate - 1);
            layout.addView(seekRate);
            new AlertDialog.Builder(act).setTitle(R.string.arb_menu_setting).setView(layout)
                    .setPositiveButton(R.string.arb_save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The views are read only when Save is pressed; then all the values go
                            // to the preferences in a single save call.
                            ArbSpeechSetting.isAutoSpeak = checkAutoSpeak.isChecked();
                            if (checkExtra != null) ArbSpeechSetting.isExtra00 = checkExtra.isChecked();
                            if (checkUpdate != null) ArbSpeechSetting.isAutoUpdate = checkUpdate.isChecked();
                            ArbSpeechSetting.rate = seekRate.getProgress() + 1;
                            ArbSpeechSetting.save();
                        }
                    }).setNegativeButton(R.string.arb_cancel, null).show();
        } catch (Exception ex) {
            ArbGlobal.addError("ArbLearn004", ex);
        }
    }

    /**
     * Appends a checkbox with the given label and state to the layout and returns it, so Save can
     * read it later.
     */
    private CheckBox addCheck(LinearLayout layout, String text, boolean checked) {
        CheckBox check = new CheckBox(act);
        check.setText(text);
        check.setChecked(checked);
        layout.addView(check);
        return check;
    }
}

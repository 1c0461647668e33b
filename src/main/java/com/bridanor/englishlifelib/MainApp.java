/*
 * Main screen activity. It registers itself in Global.act, applies speech defaults and opens the
 * database in startSetting. In showProgram it swaps the splash for the main layout and wires
 * thirty-one cells. Each cell's tag holds a part id, -1 for the overall test and 0 to 9 for
 * chapters, and the cell's listener class picks the kind of session. A click either shows a lock
 * message or starts Tests with partID, partName and partType extras. Cell backgrounds follow
 * Setting.isLock through reloadLock, and most steps log exceptions through Global.addError with a
 * Mes tag instead of letting them propagate.
 */
package com.bridanor.englishlifelib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbCompatActivity;
import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arbads.ArbMoreOnline;
import com.dalvevex.arblearn.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbDeveloper;

public class MainApp extends ArbSpeechActivity {

    /**
     * Global.act is set before TypeApp.StartTypeApp and startTimer, so any code in them that reads
     * Global.act sees this instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        try {
            ArbDeveloper.reloadDeveloperOption(this);
            Global.act = this;

            TypeApp.StartTypeApp(this);

            startTimer();

            TextView textTitle = findViewById(R.id.textTitle);
            textTitle.setOnLongClickListener(new ArbCompatActivity.show_mes_dialog());
        } catch (Exception ex) {
            Global.addError(Mes.Mes001, ex);
        }
    }

    /**
     * The speech defaults are assigned after super.startSetting() and before
     * ArbSpeechSetting.reload(this), so reload runs with them in place. The database is opened
     * only after that.
     */
    @Override
    public void startSetting() {
        super.startSetting();
        ArbSpeechSetting.isViewAutoUpdate = false;
        ArbSpeechSetting.isViewExtra = false;
        ArbSpeechSetting.isAutoSpeak = false;
        ArbSpeechSetting.extra00Check = getString(R.string.arb_additional_tests);
        ArbSpeechSetting.rate = 7;
        ArbSpeechSetting.reload(this);
        Global.openConnection(this);

        // Logs the rate as it stands after reload, which may no longer be the 7 set above.
        Global.addMes("rate:"+Integer.toString(ArbSpeechSetting.rate));
    }

    @Override
    public void reloadLanguageReg() {
        super.reloadLanguageReg();
    }

    /**
     * Hides the splash include and shows the main include, then wires the menu button and every
     * cell. An exception anywhere in this block is logged as Mes005, and the wiring after it is
     * skipped.
     */
    @Override
    public void showProgram() {
        super.showProgram();
        isDoubleClose = true;
        try {
            findViewById(R.id.include_splash).setVisibility(View.GONE);
            findViewById(R.id.include_main).setVisibility(View.VISIBLE);

            ArbSpeechSetting.startApp();

            // The ArbMoreOnline view is created only when isShowAds accepts the current
            // indexMoreApp.
            if (ArbMoreOnline.isShowAds(ArbSpeechSetting.indexMoreApp)) {
                new ArbMoreOnline(this, "samer_new");
            }
            ImageView imageMenu = findViewById(R.id.imageMenu);
            imageMenu.setTag(0);
            imageMenu.setOnClickListener(new menu_click());
            startParts();
        } catch (Exception ex) {
            Global.addError(Mes.Mes005, ex);
        }
    }

    /**
     * Tags each layout with its part id and attaches a listener by type: 0 gives part_click, 1
     * gives book_click and 2 gives test_click. All three rows reuse ids 0 to 9, so only the
     * listener tells a chapter cell from a book or test cell. Backgrounds are applied last,
     * through reloadLock.
     */
    public void startParts() {
        try {
            // The overall test cell has id -1 and uses part_click, the only handler with a
            // separate locked message for -1.
            addMenuPart(-1, R.id.layoutTest, 0);

            addMenuPart(0, R.id.layoutPart00, 0);
            addMenuPart(1, R.id.layoutPart01, 0);
            addMenuPart(2, R.id.layoutPart02, 0);
            addMenuPart(3, R.id.layoutPart03, 0);
            addMenuPart(4, R.id.layoutPart04, 0);
            addMenuPart(5, R.id.layoutPart05, 0);
            addMenuPart(6, R.id.layoutPart06, 0);
            addMenuPart(7, R.id.layoutPart07, 0);
            addMenuPart(8, R.id.layoutPart08, 0);
            addMenuPart(9, R.id.layoutPart09, 0);

            addMenuPart(0, R.id.layoutBook00, 1);
            addMenuPart(1, R.id.layoutBook01, 1);
            addMenuPart(2, R.id.layoutBook02, 1);
            addMenuPart(3, R.id.layoutBook03, 1);
            addMenuPart(4, R.id.layoutBook04, 1);
            addMenuPart(5, R.id.layoutBook05, 1);
            addMenuPart(6, R.id.layoutBook06, 1);
            addMenuPart(7, R.id.layoutBook07, 1);
            addMenuPart(8, R.id.layoutBook08, 1);
            addMenuPart(9, R.id.layoutBook09, 1);

            addMenuPart(0, R.id.layoutTest00, 2);
            addMenuPart(1, R.id.layoutTest01, 2);
            addMenuPart(2, R.id.layoutTest02, 2);
            addMenuPart(3, R.id.layoutTest03, 2);
            addMenuPart(4, R.id.layoutTest04, 2);
            addMenuPart(5, R.id.layoutTest05, 2);
            addMenuPart(6, R.id.layoutTest06, 2);
            addMenuPart(7, R.id.layoutTest07, 2);
            addMenuPart(8, R.id.layoutTest08, 2);
            addMenuPart(9, R.id.layoutTest09, 2);

            reloadLock();
        } catch (Exception ex) {
            Global.addError(Mes.Mes002, ex);
        }
    }

    /**
     * Re-applies lock backgrounds to the overall test cell and the ten chapter image cells. The
     * book and test rows are not touched here.
     */
    public void reloadLock() {
        addImagePartMaster(-1, R.id.layoutTestImage);
        addImagePart(0, R.id.layoutImage00);
        addImagePart(1, R.id.layoutImage01);
        addImagePart(2, R.id.layoutImage02);
        addImagePart(3, R.id.layoutImage03);
        addImagePart(4, R.id.layoutImage04);
        addImagePart(5, R.id.layoutImage05);
        addImagePart(6, R.id.layoutImage06);
        addImagePart(7, R.id.layoutImage07);
        addImagePart(8, R.id.layoutImage08);
        addImagePart(9, R.id.layoutImage09);
    }

    /**
     * Switches the cell between the normal and the locked background. A missing id gives null, and
     * a view that is not a LinearLayout fails the cast. Either exception is logged as Mes014, and
     * the other cells still update.
     */
    public void addImagePart(int partID, int objID) {
        try {
            LinearLayout layoutCell = findViewById(objID);
            if (Setting.isLock(partID)) {
                layoutCell.setBackgroundResource(R.drawable.parts_back_lock);
            } else {
                layoutCell.setBackgroundResource(R.drawable.parts_back);
            }
        } catch (Exception ex) {
            Global.addError(Mes.Mes014, ex);
        }
    }

    /**
     * Works like addImagePart but uses the title backgrounds of the overall test cell; failures
     * are logged as Mes011.
     */
    public void addImagePartMaster(int partID, int objID) {
        try {
            LinearLayout layoutCell = findViewById(objID);
            if (Setting.isLock(partID)) {
                layoutCell.setBackgroundResource(R.drawable.parts_back_title_lock);
            } else {
                layoutCell.setBackgroundResource(R.drawable.parts_back_title);
            }
        } catch (Exception ex) {
            Global.addError(Mes.Mes011, ex);
        }
    }

    /**
     * partID is stored as a boxed Integer tag, which the click handlers unbox. A partType other
     * than 0, 1 or 2 still sets the tag but attaches no listener.
     */
    public void addMenuPart(int partID, int objID, int partType) {
        try {
            LinearLayout layoutCell = findViewById(objID);
            layoutCell.setTag(partID);
            if (partType == 0)
                layoutCell.setOnClickListener(new part_click());
            else if (partType == 1)
                layoutCell.setOnClickListener(new book_click());
            else if (partType == 2)
                layoutCell.setOnClickListener(new test_click());
        } catch (Exception ex) {
            Global.addError(Mes.Mes015, ex);
        }
    }

    /**
     * Opens a chapter, or the overall test for id -1, with partType 0. When the part is locked, id
     * -1 gets the read-all-chapters message and any other id gets the previous-chapters message.
     */
    private class part_click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // Unboxes the tag set by addMenuPart. A view without a tag throws a
                // NullPointerException here, which is logged as Mes004.
                int partID = (int) (v.getTag());

                if (Setting.isLock(partID)) {
                    if (partID == -1)
                        Global.showMes(MainApp.this, R.string.arb_read_all_chapters_test_all);
                    else
                        Global.showMes(MainApp.this, R.string.arb_should_previous_chapters_open);
                } else {
                    Intent intent = new Intent(MainApp.this, Tests.class);
                    intent.putExtra("partID", partID);
                    // getPartName turns the zero-based id into a one-based step label; for
                    // example, partID 3 gives arb_step_4.
                    intent.putExtra("partName", getPartName(partID));
                    intent.putExtra("partType", 0);
                    startActivity(intent);
                }

            } catch (Exception ex) {
                Global.addError(Mes.Mes004, ex);
            }
        }
    }

    /**
     * Follows the part_click flow for the book row and sends partType 1. A locked cell always gets
     * the previous-chapters message.
     */
    private class book_click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                int partID = (int) (v.getTag());

                if (Setting.isLock(partID)) {
                    Global.showMes(MainApp.this, R.string.arb_should_previous_chapters_open);
                } else {
                    Intent intent = new Intent(MainApp.this, Tests.class);
                    intent.putExtra("partID", partID);
                    intent.putExtra("partName", getPartName(partID));
                    intent.putExtra("partType", 1);
                    startActivity(intent);
                }

            } catch (Exception ex) {
                Global.addError(Mes.Mes004, ex);
            }
        }
    }

    /**
     * Follows the same flow for the test row and sends partType 2.
     */
    private class test_click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                int partID = (int) (v.getTag());

                if (Setting.isLock(partID)) {
                    Global.showMes(MainApp.this, R.string.arb_should_previous_chapters_open);
                } else {
                    Intent intent = new Intent(MainApp.this, Tests.class);
                    intent.putExtra("partID", partID);
                    intent.putExtra("partName", getPartName(partID));
                    intent.putExtra("partType", 2);
                    startActivity(intent);
                }
            } catch (Exception ex) {
                Global.addError(Mes.Mes004, ex);
            }
        }
    }

    /**
     * Builds a new AppMenu on every tap; the menu's actions reach the activity through Global.act.
     */
    private class menu_click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                new AppMenu(MainApp.this);
            } catch (Exception ex) {
                Global.addError(Mes.Mes004, ex);
            }
        }
    }

    /**
     * Chapter ids 0 to 9 map to arb_step_1 through arb_step_10 and -1 maps to arb_setting_level.
     * Any other id falls back to the app name.
     */
    private String getPartName(int partID) {
        if (partID == 0)
            return getString(R.string.arb_step_1);
        else if (partID == 1)
            return getString(R.string.arb_step_2);
        else if (partID == 2)
            return getString(R.string.arb_step_3);
        else if (partID == 3)
            return getString(R.string.arb_step_4);
        else if (partID == 4)
            return getString(R.string.arb_step_5);
        else if (partID == 5)
            return getString(R.string.arb_step_6);
        else if (partID == 6)
            return getString(R.string.arb_step_7);
        else if (partID == 7)
            return getString(R.string.arb_step_8);
        else if (partID == 8)
            return getString(R.string.arb_step_9);
        else if (partID == 9)
            return getString(R.string.arb_step_10);
        else if (partID == -1)
            return getString(R.string.arb_setting_level);
        else
            return getString(R.string.app_name);
    }
}

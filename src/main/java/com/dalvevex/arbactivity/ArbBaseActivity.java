/*
 * Base activity that runs a staged start-up on timer ticks. Each tick raises timeStart by one, and
 * indexTime calls startSetting at 10, reloadLanguageReg at 25, openConnection at 50,
 * reloadLanguageDB at 60 and showProgram at 100. These hooks do nothing here, so subclasses
 * override them. The class also handles press-back-twice-to-exit, showing and hiding the keyboard,
 * runtime permission requests, and messages and dialogs, which are routed through ArbLangGlobal.
 */
package com.dalvevex.arbactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvevex.arbstandard.ArbGlobal;
import com.dalvevex.arbstandard.R;

import java.util.Timer;
import java.util.TimerTask;

public class ArbBaseActivity extends ArbCompatActivity {
    /**
     * isDoubleClose turns on the press-back-twice rule in onBackPressed; isShowProgram becomes
     * true once showProgram has run.
     */
    public boolean isDoubleClose = false, isShowProgram = false;
    /**
     * Start-up progress counter, meaningful from 0 to 100. It is never reset, so a later
     * startTimer with a non-zero delay pushes it past 100 and calls showProgram again straight
     * away.
     */
    public int timeStart = 0;

    public void startSetting() {
    }

    public void startTimer() {
        startTimer(14);
    }

    /**
     * Each call makes a new one-shot Timer, cancelled by its own tick so that its thread ends. The
     * Handler is bound to the calling thread, so indexTime runs there rather than on the timer
     * thread. With the default 14 ms, 100 ticks take at least about 1.4 s.
     */
    public void startTimer(final int time) {
        Handler handler = new Handler();
        Timer timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // With time 0, one posted Runnable loops through all the remaining
                            // steps and stops when indexTime returns false. The timers that
                            // indexTime schedules along the way later find timeStart already at
                            // 100 and skip the loop.
                            if (time == 0) {

                                while (timeStart < 100) {
                                    timeStart++;
                                    if (!indexTime(time)) return;
                                }

                            } else {
                                timeStart++;
                                indexTime(time);
                            }

                        } catch (Exception e) {
                            addError("ArbActivity 001", e);
                        }
                    }
                });
            }
        };
        // A zero delay is scheduled at 1 ms; any other value is used as the delay in milliseconds.
        if (time == 0) timer.schedule(doAsynchronousTask, 1);
        else
            timer.schedule(doAsynchronousTask, time);
    }

    /**
     * Runs the hook that matches the current timeStart and schedules the next tick. It returns
     * false when the sequence stops: at 100, or at 50 if openConnection fails, which leaves
     * timeStart at 50 with no further tick. If a hook throws, the error is logged and true is
     * returned before startTimer runs, so tick mode stops there while the time 0 loop carries on.
     */
    public boolean indexTime(int time) {

        try {
            if (timeStart == 10) startSetting();

            if (timeStart == 25) reloadLanguageReg();

            if (timeStart == 50) if (!openConnection()) return false;

            if (timeStart == 60) reloadLanguageDB();

            // Shown only when the tick delay is above 1 ms, so the time 0 loop never shows the 75%
            // message.
            if (timeStart == 75) if (time > 1) ArbLangGlobal.showMes(this, getString(R.string.arb_loading) + " 75%");

            if (timeStart >= 100) {
                showProgram();
                return false;
            } else startTimer(time);

        } catch (Exception e) {
            addError("ArbActivity 001", e);
        }
        return true;
    }

    public void reloadLanguageReg() {

    }

    public void reloadLanguageDB() {

    }

    public boolean openConnection() {
        return true;
    }

    /**
     * Reached once timeStart reaches 100; overrides that keep the flag should call this.
     */
    public void showProgram() {
        isShowProgram = true;
    }

    /**
     * Stays true for 2 s after a first back press while the double-close rule is on.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Exits when the rule is off or when this is the second press within 2000 ms; doubleClose
        // can still block the exit by returning false.
        if (!isDoubleClose || doubleBackToExitPressedOnce) {
            if (doubleClose()) {
                super.onBackPressed();
            }
        } else {
            this.doubleBackToExitPressedOnce = true;
            ArbLangGlobal.showMes(this, R.string.arb_press_again_exit);
            // Clears the flag after 2000 ms, so a press at 2.5 s counts as a first press again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);

        }

    }

    public boolean doubleClose() {
        return true;
    }

    public void startAdsHeight(int height) {
    }

    /**
     * Asks the window to keep the soft keyboard hidden; any failure is ignored silently.
     */
    public void hideKeyboardStart() {
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless some view has focus, because its window token is needed to hide the
     * keyboard.
     */
    public void hideKeyboard() {
        try {
            View currentFocusedView = getCurrentFocus();
            if (currentFocusedView != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
            }
        } catch (Exception e) {
            addError("ArbActivity 001", e);
        }

    }

    /**
     * Needs some view to have focus, but asks to show the keyboard for editText, which need not be
     * that focused view.
     */
    public void showKeyboard(EditText editText) {
        try {
            View currentFocusedView = getCurrentFocus();
            if (currentFocusedView != null) {
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        } catch (Exception e) {
            addError("ArbActivity 001", e);
        }
    }

    /**
     * finish closes the activity, then System.exit(0) ends the whole process.
     */
    public void closeAll() {
        super.finish();
        System.exit(0);
    }

    /**
     * Returns true only when the permission is not granted and no rationale is due; in that case
     * it sends a request with request code 23. A granted permission, a rationale case or an
     * exception all give false, so true means a request was sent, not that access was granted.
     */
    public boolean checkPermission(String permission) {
        try {
            int check = ContextCompat.checkSelfPermission(this, permission);
            if (!(check == PackageManager.PERMISSION_GRANTED)) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    String[] strPermissions = new String[1];
                    strPermissions[0] = permission;
                    ActivityCompat.requestPermissions(this, strPermissions, 23);
                    return true;
                }
            }
        } catch (Exception e) {
            addError("ArbActivity 001", e);
        }
        return false;
    }

    public boolean permissionWRITE_EXTERNAL_STORAGE() {
        return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean permissionREAD_PHONE_STATE() {
        return checkPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Both requests may be sent, but only the BLUETOOTH_ADMIN result is returned.
     */
    public boolean permissionBLUETOOTH() {
        String permission = Manifest.permission.BLUETOOTH;
        checkPermission(permission);
        permission = Manifest.permission.BLUETOOTH_ADMIN;
        return checkPermission(permission);
    }

    /**
     * Checks all five permissions in turn; the result is that of CHANGE_WIFI_MULTICAST_STATE
     * alone.
     */
    public boolean permissionFullWifi() {
        String permission = Manifest.permission.INTERNET;
        checkPermission(permission);
        permission = Manifest.permission.ACCESS_NETWORK_STATE;
        checkPermission(permission);
        permission = Manifest.permission.CHANGE_WIFI_STATE;
        checkPermission(permission);
        permission = Manifest.permission.ACCESS_WIFI_STATE;
        checkPermission(permission);
        permission = Manifest.permission.CHANGE_WIFI_MULTICAST_STATE;
        return checkPermission(permission);
    }

    public void showMes(String mes) {
        try {
            ArbLangGlobal.showMes(this, mes);
        } catch (Exception e) {
            addError("ArbActivity 001", e);
        }
    }

    public void showMes(int mes) {
        try {
            ArbLangGlobal.showMes(this, mes);
        } catch (Exception e) {
            addError("ArbActivity 001", e);
        }
    }

    public void addMes(String mes) {
        ArbGlobal.addMes(mes);
    }

    public void addError(String mes, Exception e) {
        ArbLangGlobal.addError(mes, e);
    }

    /**
     * Resolves the string resource id, then shows the same dialog as the String overload.
     */
    public void showMesDialog(int mes) {
        showMesDialog(getString(mes));
    }

    /**
     * Builds a dialog that back or an outside tap cannot dismiss; its only button cancels it.
     */
    public void showMesDialog(String message) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setNegativeButton(getString(R.string.arb_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } catch (Exception ex) {
            ArbLangGlobal.addError("ArbActivity 010", ex);
        }
    }

}

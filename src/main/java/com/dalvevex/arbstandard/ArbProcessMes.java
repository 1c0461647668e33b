/*
 * Shows a fullscreen dialog with the app's global message logs (main, process, draw, error, SQL)
 * plus database counters. From it the user can clear the logs, share the main log, open more apps
 * or edit developer flags. execute() first appends version and counter lines to the log, then
 * calls the addMes() hook, then copies each log into its TextView, so anything appended by then
 * appears. The Setting button's two presses share isViewSetting, which execute() resets each time.
 */
package com.dalvevex.arbstandard;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbCompatActivity;
import com.dalvevex.arbads.ArbMoreOnline;

public class ArbProcessMes {

	private ArbCompatActivity act;
	private Dialog dialogMessage;
	/**
	 * True while the setting panel is open, so the next Setting press saves the flags instead of
	 * loading them.
	 */
	private boolean isViewSetting = false;
	
	public ArbProcessMes(ArbCompatActivity act)
	{
		this.act = act;
	}
	
	public void execute()
	{
		try
		{
			// The dialog and all its listeners are built fresh on each execute(), with the setting
			// panel closed.
			isViewSetting = false;
			dialogMessage = new Dialog(act, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
			dialogMessage.setTitle("Message");
			dialogMessage.setContentView(R.layout.arb_dialog_message);
			
			// Ten empty messages and a divider go before the version line, setting this dump apart
			// from earlier entries in the log.
			for (int i = 0; i < 10; i++)			
				ArbGlobal.addMes("");			
			
			ArbGlobal.addMes("---------------------------------------------");
			ArbGlobal.addMes("Version: " + ArbSystem.getVersionName(act));	
			
			// Counter lines are added only when a connection exists and the SQL log holds
			// something other than "" or exactly "SQL".
			if (ArbGlobal.con != null && !ArbGlobal.messageSQL.equals("") && !ArbGlobal.messageSQL.equals("SQL"))
			{
				ArbGlobal.addMes("ProcessorTotal: " + Integer.toString(ArbGlobal.con.getTotalProcessor()));
				ArbGlobal.addMes("ProcessorEdit: " + Integer.toString(ArbGlobal.con.indexProcessorSelect));
				ArbGlobal.addMes("ProcessorExecute: " + Integer.toString(ArbGlobal.con.indexProcessorExecute));
				ArbGlobal.addMes("ProcessorQuery: " + Integer.toString(ArbGlobal.con.indexProcessorQuery));
				ArbGlobal.addMes("ProcessorSelect: " + Integer.toString(ArbGlobal.con.indexProcessorSelect));
				ArbGlobal.addMes("ProcessorStatement: " + Integer.toString(ArbGlobal.con.indexProcessorStatement));
				ArbGlobal.addMes("TransactionBegin: " + Integer.toString(ArbGlobal.con.indexTransactionBegin));
				ArbGlobal.addMes("TransactionSuccessful: " + Integer.toString(ArbGlobal.con.indexTransactionSuccessful));
				ArbGlobal.addMes("TransactionRollback: " + Integer.toString(ArbGlobal.con.indexTransactionRollback));
			}			
			
			// Runs after the built-in lines and before the TextViews read the globals, so an
			// override's output shows in this dialog.
			addMes();
			
			((TextView) dialogMessage.findViewById(R.id.textMessageApp)).setText(ArbGlobal.messageMain);
			((TextView) dialogMessage.findViewById(R.id.textMessageProcess)).setText(ArbGlobal.messageProcess);
			((TextView) dialogMessage.findViewById(R.id.textMessageDraw)).setText(ArbGlobal.messageDraw);
			((TextView) dialogMessage.findViewById(R.id.textMessageError)).setText(ArbGlobal.messageError);
			((TextView) dialogMessage.findViewById(R.id.textMessageSQL)).setText(ArbGlobal.messageSQL);
			
			// A section is hidden when its log is empty or holds only its label word; the error
			// section is hidden only when empty.
			if (ArbGlobal.messageProcess.equals("") || ArbGlobal.messageProcess.equals("Process")) dialogMessage.findViewById(R.id.layoutMessageProcess).setVisibility(View.GONE);
			if (ArbGlobal.messageDraw.equals("") || ArbGlobal.messageDraw.equals("Draw")) dialogMessage.findViewById(R.id.layoutMessageDraw).setVisibility(View.GONE);
			if (ArbGlobal.messageError.equals("")) dialogMessage.findViewById(R.id.layoutMessageError).setVisibility(View.GONE);
			if (ArbGlobal.messageSQL.equals("") || ArbGlobal.messageSQL.equals("SQL")) dialogMessage.findViewById(R.id.layoutMessageSQL).setVisibility(View.GONE);
			
			dialogMessage.findViewById(R.id.buttonClear).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {	
					// Clearing happens before dismissal, so the next execute() starts from empty
					// logs and zeroed counters.
					clearMes();					
					dialogMessage.dismiss();
				}
			});
			
			dialogMessage.findViewById(R.id.buttonMoreApps).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {	
					new ArbMoreOnline(act);
				}
			});
			
			dialogMessage.findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {	
					ArbInternet.shareText(act, "Share", ArbGlobal.messageMain);
				}
			});
			
			dialogMessage.findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {									
				@Override
				public void onClick(View v) {	
					dialogMessage.dismiss();
				}
			});
			
			dialogMessage.findViewById(R.id.buttonSetting).setOnClickListener(new View.OnClickListener() {									
				@Override
				public void onClick(View v) {	
					CheckBox checkDeveloperViewMes = dialogMessage.findViewById(R.id.checkDeveloperViewMes);
					CheckBox checkDeveloperApp = dialogMessage.findViewById(R.id.checkDeveloperApp);
					CheckBox checkDeveloperDraw = dialogMessage.findViewById(R.id.checkDeveloperDraw);
					CheckBox checkDeveloperAds = dialogMessage.findViewById(R.id.checkDeveloperAds);
					CheckBox checkDeveloperOther = dialogMessage.findViewById(R.id.checkDeveloperOther);
					CheckBox checkDeveloperMes = dialogMessage.findViewById(R.id.checkDeveloperMes);
					CheckBox checkDeveloperSql = dialogMessage.findViewById(R.id.checkDeveloperSql);
					
					// The first press loads the current flags and shows the panel. The second
					// writes the boxes back, persists them and closes.
					if (!isViewSetting)
					{
						isViewSetting = true;
						
						checkDeveloperViewMes.setChecked(ArbDeveloper.isViewMes);
						checkDeveloperApp.setChecked(ArbDeveloper.isApp);
						checkDeveloperDraw.setChecked(ArbDeveloper.isDraw);
						checkDeveloperAds.setChecked(ArbDeveloper.isAds);
						checkDeveloperOther.setChecked(ArbDeveloper.isOther);
						checkDeveloperMes.setChecked(ArbDeveloper.isMes);
						checkDeveloperSql.setChecked(ArbDeveloper.isSql);
						
						// An empty string from getTextOther() keeps the layout's own label on the
						// Other box.
						if (!getTextOther().equals(""))
							checkDeveloperOther.setText(getTextOther());
						
						dialogMessage.findViewById(R.id.layoutSetting).setVisibility(View.VISIBLE);
					}
					else
					{
						ArbDeveloper.isViewMes = checkDeveloperViewMes.isChecked();
						ArbDeveloper.isApp = checkDeveloperApp.isChecked();
						ArbDeveloper.isDraw = checkDeveloperDraw.isChecked();
						ArbDeveloper.isAds = checkDeveloperAds.isChecked();
						ArbDeveloper.isOther = checkDeveloperOther.isChecked();
						ArbDeveloper.isMes = checkDeveloperMes.isChecked();
						ArbDeveloper.isSql = checkDeveloperSql.isChecked();
						
						ArbDeveloper.writeDeveloperOption(act);
						
						dialogMessage.dismiss();
					}
				}
			});
			
			dialogMessage.show();
		}
		catch (Exception ex)
		{
			ArbGlobal.addError("ArbStandard001", ex);
		}		
	}
	
	/**
	 * Resets every message log to empty and, when a connection exists, its SQL text and all
	 * statement and transaction counters to zero.
	 */
	private void clearMes()
	{
		try
		{
			ArbGlobal.messageMain = "";
			ArbGlobal.messageProcess = "";
			ArbGlobal.messageDraw = "";
			ArbGlobal.messageError = "";
			ArbGlobal.messageSQL = "";
			
			if (ArbGlobal.con != null)
			{
				ArbGlobal.con.mesSQL = "";
				ArbGlobal.con.indexProcessorTotal = 0;
				ArbGlobal.con.indexProcessorExecute = 0;
				ArbGlobal.con.indexProcessorQuery = 0;
				ArbGlobal.con.indexProcessorSelect = 0;
				ArbGlobal.con.indexProcessorStatement = 0;
				ArbGlobal.con.indexTransactionBegin = 0;
				ArbGlobal.con.indexTransactionSuccessful = 0;
				ArbGlobal.con.indexTransactionRollback = 0;
			}
		}
		catch (Exception ex)
		{
			ArbGlobal.addError("ArbStandard001", ex);
		}
	}
	
	// Hook for subclasses to append their own messages
	public void addMes()
	{
	}
	
	/**
	 * Override to relabel the Other developer check box in the setting panel.
	 */
	public String getTextOther()
	{
		return "";
	}
}

/*
 * Creates and empties folders: createDir resolves its argument under the external storage root and
 * makes any missing parents, while deleteDir takes a full path. Both return false only when an
 * exception is thrown.
 */
package com.dalvevex.arbstandard;

import android.os.Environment;

import java.io.File;

public class ArbDirctory 
{
	public static boolean createDir(String dirInfo) 
	{
		try
		{
	        File file = new File(Environment.getExternalStorageDirectory() + File.separator + dirInfo);
	        if (!file.isDirectory()) {file.mkdirs();}	        
		}
        catch (Exception ex) {ArbGlobal.addError("ArbStandard007", ex); return false;}
		return true;
    }
	
	public static boolean deleteDir(String dirInfo) 
	{
		try
		{
			File dir=new File(dirInfo);
	        File[] files=dir.listFiles();
	        if (files==null) {dir.delete(); return true;}	        
	        
	        for (int i=0;i<files.length;i++) 
	        {
	            // Subdirectories are skipped, so the final dir.delete leaves a folder that still
	            // holds one, and true is returned regardless.
	            if (files[i].isDirectory()) {continue;}
	            files[i].delete();
	        }
	        dir.delete();
		}
        catch (Exception ex) {ArbGlobal.addError("ArbStandard007", ex); return false;}
		return true;
    }
}

/*
 * Loads images by guid into a shared array of TBitmapField slots that list adapters read when
 * binding rows, fetching them on a background thread and optionally caching them under external
 * storage. execute() must run first, since it sets the base URL, the activity used to post back to
 * the UI thread, and the folder pathSD. getURLImage() shows a held bitmap or a placeholder and,
 * for a guid not yet tried, hands off to downloadImage(). The thread started there calls
 * setURLImage() to claim a slot and fetch, then posts to the UI thread to save the file and call
 * notifyDataSetChanged(), so the row rebinds and finds the enabled slot. CountDownload, guarded by
 * this, limits parallel fetches.
 */
package com.dalvevex.arbstandard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvevex.arbactivity.ArbCompatActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class ArbDownloadImageNew {
	
	public String pathSD = "";
	/**
	 * When false, execute() leaves pathSD alone, saveImage() writes nothing and both
	 * loadImageOffline overloads return at once.
	 */
	public boolean isSaveImage = true;
	private String imageURL = "";
	/**
	 * Compared with CountDownload in setURLImage, where the comment explains how many fetches it
	 * lets through.
	 */
	public int maxDownload = 5;
	/**
	 * 0 picks the hourglass drawable, 1 the cart drawable, and any other value is used directly as
	 * a drawable resource id.
	 */
	public int defaultIco = 0;
	private final String typeFile = "";
	public String typeFileWeb = ".jpg";		
	/**
	 * Number of fetches in progress; it is read and changed only inside synchronized (this).
	 */
	private int CountDownload = 0;	
	private ArbCompatActivity act;
	
	/**
	 * Enable is set once a fetch has finished and Bmp holds its result; Retry marks a guid whose
	 * fetch has started, so later binds show the placeholder instead of starting another fetch.
	 */
	public class TBitmapField
	{
		public boolean Enable = false;
		public String Guid = "";
		public Bitmap Bmp = null;
		public boolean Retry = false;
	}
	
	public void execute(ArbCompatActivity act, String url, String Year, String Month)
	{
		try
		{
			this.act = act;
			this.imageURL = url;
			
			if (this.isSaveImage)
			{
				// Year "A" and Month "B" give "//A//B//", which the file methods append to the
				// external storage path.
				pathSD = "//" + Year + "//" + Month + "//";
				ArbDirctory.createDir(pathSD);
			}
			
			ArbGlobal.addMes("ArbDownloadImage:" + pathSD);
		}
		catch (Exception ex)
		{
			ArbGlobal.addError("ArbStandard043", ex);
		}		
	}	
	
	private String getURLString(String guid)
	{
		// A base U and guid "abc" yield U + "abc.jpg" with the default suffix.
		return imageURL + guid + typeFileWeb;
	}
	
	public void getURLImage(final TBitmapField[] bitmapFields, ImageView img, final String guid, final BaseAdapter adapter)
	{
		try
		{			
			// Every slot is scanned, since a guid's slot can sit anywhere in the ring that
			// setURLImage maintains.
			for (int i = 0; i < bitmapFields.length; i++)
			{ 
				if (bitmapFields[i] == null)
					continue;
				if (bitmapFields[i].Guid.equals(guid))
				{
					if (bitmapFields[i].Enable) // Exist In TBitmap
					{
						if (bitmapFields[i].Bmp != null) 
						{
							if (!bitmapFields[i].Bmp.isRecycled())
							{
								img.setImageBitmap(bitmapFields[i].Bmp);
							}
						}						
						return;
					}					
					else if (bitmapFields[i].Retry) 
					{
				      if (this.defaultIco == 0)
				      {
				    	  img.setImageResource(R.drawable.arb_hourglass);
				      }
				      else if (this.defaultIco == 1)
				      {
				    	  img.setImageResource(R.drawable.arb_cart);
				      }
				      else
				      {
				    	  img.setImageResource(defaultIco);
				      }						
						return;
					}
					else
					{
						// The guid has a slot but its fetch has not finished, so it is marked here
						// and falls through to the placeholder and a download.
						bitmapFields[i].Retry = true;
					}
				}
			}
		}
		catch (Exception ex)
		{
			ArbGlobal.addError("ArbStandard042", ex);
		}
		
		// Reached for a guid in no slot or one just marked above. Without a connection only the
		// placeholder is shown, and an unseen guid gets no Retry mark, so a later bind tries
		// again.
		try
		{
			if (this.defaultIco == 0)
		    {
		    	  img.setImageResource(R.drawable.arb_hourglass);
		    }
		    else if (this.defaultIco == 1)
		    {
		    	  img.setImageResource(R.drawable.arb_cart);
		    }
		    else
		    {
		    	  img.setImageResource(defaultIco);
		    }
			
			if (ArbInternet.isInternet(act))
			{
				downloadImage(bitmapFields, img, guid, adapter);
			}
		}
		catch (Exception ex)
		{
			ArbGlobal.addError("ArbStandard041", ex);
		}
	}
	
	public boolean loadImageOffline(ImageView img, String fileName)
	{
		if (!isSaveImage) return false;
		
		try
		{
			File sdCard = Environment.getExternalStorageDirectory();
			if (!sdCard.canRead()) return false;
			String fileImage = sdCard.getAbsolutePath() + pathSD + fileName;
			File file = new File(fileImage);
			if (file.exists()) 
			{
				// Files under 1000 bytes are skipped here, while the Bitmap overload below decodes
				// a file of any size.
				if (file.length() < 1000) return false; // Too small to be a valid image
				img.setImageBitmap(BitmapFactory.decodeFile(fileImage));
				return true;
			}
		}
		catch (Exception ex)
		{
			ArbGlobal.addError("ArbStandard040", ex);
		}		
		return false;
	}
	
	public Bitmap loadImageOffline(String fileName)
	{
		if (!isSaveImage) return null;
		
		try
		{
			File sdCard = Environment.getExternalStorageDirectory();
			if (!sdCard.canRead()) return null;
			String fileImage = sdCard.getAbsolutePath() + pathSD + fileName;
			File file = new File(fileImage);
			if (file.exists()) 
			{
				// Returns whatever BitmapFactory gives, which is null when the file cannot be
				// decoded.
				return BitmapFactory.decodeFile(fileImage);
			}
		}
		catch (Exception ex)
		{
			ArbGlobal.addError("ArbStandard039", ex);
		}		
		return null;
	}
	
	public void deleteImage(String fileName)
	{
		try
		{
			File sdCard = Environment.getExternalStorageDirectory();
			if (!sdCard.canRead()) return;
			final String fileImage = sdCard.getAbsolutePath() + pathSD + fileName;
			final File file = new File(fileImage);
			if (file.exists()) 
			{
				// act is set only by execute(). If execute() has not run, act is null here and the
				// error is logged under ArbStandard037.
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try
						{
							ArbGlobal.addMes("deleteImage:" + fileImage);
							file.delete();
						}
						catch (Exception ex)
						{
							ArbGlobal.addError("ArbStandard038", ex);
						}							
					}
				});
			}
		}
		catch (Exception ex)
		{
			ArbGlobal.addError("ArbStandard037", ex);
		}		
	}
	
	private void saveImage(TBitmapField[] bitmapFields, int index, String fileName)
	{		
		// An index of -1 means the download was refused or failed, so nothing is saved; nor is a
		// slot that another download has taken meanwhile.
		if (index >= 0 && bitmapFields[index] != null && bitmapFields[index].Guid.equals(fileName))
		{
			if (this.isSaveImage)
			{
				try
				{
					ArbImage.saveBitmap(bitmapFields[index].Bmp, pathSD + fileName, "");
				}
				catch (Exception ex)
				{
					ArbGlobal.addError("ArbStandard036", ex);
				}
			}	
		}
	}
	
	private void downloadImage(final TBitmapField[] bitmapField, final ImageView img, final String guid, final BaseAdapter adapter)
	{				
		// The fetch runs off the UI thread; the save and the adapter refresh are posted back
		// because they touch the view and the adapter.
		Thread thread = new Thread() {
			public void run() {
				try
				{
					final int index = setURLImage(bitmapField, guid);
					
					act.runOnUiThread(new Runnable() {										 
						
						 @Override
						 public void run() {
							 try
								{
									// An index of -1 from a refused or failed fetch makes
									// saveImage do nothing, but the adapter is still notified.
									saveImage(bitmapField, index, guid);									
									
									if (adapter != null)
									{
										adapter.notifyDataSetChanged();
									}							
								}
								catch (Exception ex2)
								{
									ArbGlobal.addError("ArbStandard034", ex2);
								}
						 }
					});					
				}
				catch (Exception ex)
				{
					ArbGlobal.addError("ArbStandard003", ex);
				}
			};
		};
		
		thread.start();		
	}
	
	private int setURLImage(TBitmapField[] bitmapFields, String guid) 
	{
		try
		{
			// With maxDownload 5, counts 0 to 5 all pass the check, so up to six downloads can run
			// at once. A refusal returns before the increment, and unmarks the retried slot so that
			// a later call fetches it again.
			synchronized (this)
			{
				if (CountDownload > maxDownload)
				{
					for (TBitmapField slot : bitmapFields)
						if (slot != null && slot.Guid.equals(guid)) slot.Retry = false;
					return -1;
				}
				CountDownload += 1;
			}
			
			int index = -1;
	    	URL aURL = new URL(getURLString(guid));
	    	TBitmapField field = new TBitmapField();
	    	
	    	// The slot is claimed under the array's lock, so two downloads never take the same one
	    	synchronized (bitmapFields)
	    	{
	    	// First empty slot or the slot already holding this guid
	    	for (int i = 0; i < bitmapFields.length; i++)
			{ 
			  if (bitmapFields[i] == null)
			  {
			    index = i;
			    break;
			  }
			  if (bitmapFields[i].Guid.equals(guid))
			  {
			    index = i;
			    break;
			  }
			}

			if (index == -1)
			{
			  // With no empty slot and no match, slot 0 is overwritten.
			  index = 0;
			}
			
			// Setting Clear Bitmap Capacity: slots are emptied, not recycled, since a list row may
			// still show their bitmap
			if (index + 1 < bitmapFields.length)
			{
				bitmapFields[index + 1] = null;
			}
			else
			{
				bitmapFields[0] = null;
			}
			
			field.Guid = guid;
			bitmapFields[index] = field;
	    	}
			
			// The bitmap goes into this download's own slot, even if another download has taken
			// its place in the array meanwhile
			try (InputStream stream = aURL.openConnection().getInputStream())
			{
				field.Bmp = BitmapFactory.decodeStream(stream);
			}
			// Set after decoding even if decodeStream returned null.
			field.Enable = true;				
						
			// The counter is released here on success and in the catch below on any exception, so
			// a failed fetch does not keep holding a place.
			synchronized (this) { CountDownload -= 1; }
			return index;
		}
		catch (Exception ex)
    	{
    		synchronized (this) { CountDownload -= 1; }
    		ArbGlobal.addError("ArbStandard070", ex);
    		return -1;
    	}
	}
	
	/**
	 * Fetches on the calling thread with no slot and no CountDownload accounting. Any failure,
	 * including the NetworkOnMainThreadException Android raises on the main thread, is logged and
	 * gives null.
	 */
	public Bitmap setURLBitmap(String guid)
	{
	    try   
	    {
	    	URL aURL = new URL(getURLString(guid));
	    	
	    	try (InputStream stream = aURL.openConnection().getInputStream())
	    	{
	    		return BitmapFactory.decodeStream(stream);
	    	}
	    }   
	    catch (Exception ex)   
	    {
	       ArbGlobal.addError("ArbStandard071", ex);
	       return null;
	    }		
	}
	
	/**
	 * Unlike the clearing in setURLImage, which only drops the reference, this passes the bitmap
	 * to ArbImage.freeBitmap before emptying the slot; an index out of range is caught and logged.
	 */
	public void freeBitmapField(TBitmapField[] bitmapFields, int index)
	{
		try
		{
		if (bitmapFields[index] == null) 
		{
		  return;
		}
		ArbImage.freeBitmap(bitmapFields[index].Bmp);
		bitmapFields[index].Bmp = null;
		bitmapFields[index] = null;
		}
		catch (Exception ex)
		{
			ArbGlobal.addError("ArbStandard072", ex);
		}
	}
}

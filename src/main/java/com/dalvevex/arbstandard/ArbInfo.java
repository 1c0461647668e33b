/*
 * Maps a language index, read from the arb_lang_index string resource, to yes/no checks, to short
 * codes and to raw resource ids for language files. isCountryArabic() also consults the device
 * locale's country.
 */
package com.dalvevex.arbstandard;

import android.content.Context;

public class ArbInfo {
	
	/**
	 * Index 2 gives the code "fr", so this looks up the raw resource named "lang_fr";
	 * getFileLangAcc does the same with the "acc_" prefix.
	 */
	public static int getFileLang(Context activity, int langIndex)
	{
		return ArbFile.getRawID(activity, "lang_" + getFileLangCode(activity, langIndex));
	}
	
	public static int getFileLangAcc(Context activity, int langIndex)
	{
		return ArbFile.getRawID(activity, "acc_" + getFileLangCode(activity, langIndex));
	}
	
	public static int getIndexLang(Context activity)
	{
		return ArbConvert.StrToInt(activity.getString(R.string.arb_lang_index));
	}
	
	/**
	 * The checks below number the languages from 0 English through 12 Dutch, each comparing
	 * getIndexLang() with its own constant.
	 */
	public static boolean isAutoEnglish(Context activity)
	{
		return (getIndexLang(activity) == 0);
	}
	
	public static boolean isAutoArabic(Context activity)
	{
		return (1 == getIndexLang(activity));
	}
	
	public static boolean isAutoFrench(Context activity)
	{
		return (2 == getIndexLang(activity));
	}
	
	public static boolean isAutoTurkish(Context activity)
	{
		return (3 == getIndexLang(activity));
	}
	
	public static boolean isAutoRussian(Context activity)
	{
		return (4 == getIndexLang(activity));
	}
	
	public static boolean isAutoGerman(Context activity)
	{
		return (5 == getIndexLang(activity));
	}
	
	public static boolean isAutoSpanish(Context activity)
	{
		return (6 == getIndexLang(activity));
	}
	
	public static boolean isAutoItalian(Context activity)
	{
		return (7 == getIndexLang(activity));
	}
	
	public static boolean isAutoChinese(Context activity)
	{
		return (8 == getIndexLang(activity));
	}
	
	public static boolean isAutoPortuguese(Context activity)
	{
		return (9 == getIndexLang(activity));
	}
	
	public static boolean isAutoIndonesian(Context activity)
	{
		return (10 == getIndexLang(activity));
	}
	
	public static boolean isAutoJapanese(Context activity)
	{
		return (11 == getIndexLang(activity));
	}
	
	public static boolean isAutoDutch(Context activity)
	{
		return (12 == getIndexLang(activity));
	}
	
	public static boolean isCountryArabic(Context activity)
	{
		try
		{
			// The Arabic language index alone is enough, with no locale lookup.
			if (isAutoArabic(activity)) return true;
			
			// Uppercasing makes each test below case-insensitive. A country matches by its
			// two-letter code exactly or by its name as a substring, so "SA" matches by equality
			// and "KINGDOM OF SAUDI ARABIA" by containing "SAUDI".
			String userCountry  = activity.getResources().getConfiguration().locale.getCountry().toUpperCase();
			ArbGlobal.addMes("displayCountry: " + userCountry);
			
			if (userCountry.equals("SA") || userCountry.indexOf("SAUDI") >= 0 || 
				userCountry.equals("JO") || userCountry.indexOf("JORDAN") >= 0 ||
				userCountry.equals("IQ") || userCountry.indexOf("IRAQ") >= 0 ||
				userCountry.equals("LB") || userCountry.indexOf("LEBANON") >= 0 ||
				userCountry.equals("SY") || userCountry.indexOf("SYRIA") >= 0 ||
				userCountry.equals("MA") || userCountry.indexOf("MOROCCO") >= 0 ||
				userCountry.equals("DZ") || userCountry.indexOf("ALGERIA") >= 0 ||
				userCountry.equals("LY") || userCountry.indexOf("LIBYA") >= 0 ||
				userCountry.equals("EG") || userCountry.indexOf("EGYPT") >= 0 ||
				userCountry.equals("AE") || userCountry.indexOf("U.A.E") >= 0 || 
				userCountry.indexOf("UNITED ARAB EMIRATES") >= 0 ||
				userCountry.equals("QA") || userCountry.indexOf("QATAR") >= 0 ||
				userCountry.equals("BH") || userCountry.indexOf("BAHRAIN") >= 0 ||
				userCountry.equals("KW") || userCountry.indexOf("KUWAIT") >= 0 ||
				userCountry.equals("SD") || userCountry.indexOf("SUDAN") >= 0 ||
				userCountry.equals("YE") || userCountry.indexOf("YEMEN") >= 0 ||
				userCountry.equals("OM") || userCountry.indexOf("OMAN") >= 0)
				return true;
		}
		catch (Exception e)
		{
			// Any exception is logged and the method falls through to false.
			ArbGlobal.addError("ArbStandard001", e);
		}
		return false;
	}
	
	public static String getFileLangCode(Context activity, int langIndex)
	{
		// Codes exist only for indexes 2 and 4 through 15, and every other index, including 0, 1,
		// 3 and negatives, falls through to "tr". Index 9, which isAutoPortuguese checks, gives
		// "br", and index 8 gives "ch".
		if (langIndex == 2)
		{
			return "fr";
		}		
		else if (langIndex == 4)
		{
			return "ru";
		}
		else if (langIndex == 5)
		{
			return "de";
		}
		else if (langIndex == 6)
		{
			return "es";
		}
		else if (langIndex == 7)
		{
			return "it";
		}
		else if (langIndex == 8)
		{
			return "ch";
		}		
		else if (langIndex == 9)
		{
			return "br";
		}
		else if (langIndex == 10)
		{
			return "id";
		}
		else if (langIndex == 11)
		{
			return "ja";
		}
		else if (langIndex == 12)
		{
			return "nl";
		}
		else if (langIndex == 13)
		{
			return "hi";
		}
		else if (langIndex == 14)
		{
			return "ku";
		}
		else if (langIndex == 15)
		{
			return "ur";
		}
		else
		{
			return "tr";
		}
	}
}

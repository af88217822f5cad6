/*
 * Holds app-wide static settings; isPaidVersion decides which message screen MainActivity opens.
 */
package com.jalvanix.unpaid;

public class Constants {
	
	public static boolean isPaidVersion = false;
	
	public static String MSG_LABEL_INDEX_STR = null;
	public static int SETTING_DEFAULT_MESSAGE = 8001;
	

}

/*
 * Toast subclass whose static show methods build a plain text toast through makeText and display
 * it at once, using the short duration unless one is given.
 */
package com.seldafen.SmartBrand.donquijote.widget;

import android.content.Context;
import android.widget.Toast;

public class CToast extends Toast
{
	private static final String ClassName = "[" + CToast.class.getSimpleName() + "]";

	public CToast(Context context)
	{
		super(context);
	}
	
	public static void show(Context context, String message)
	{
		show(context, message, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, String message, int duration)
	{
		makeText(context, message, duration).show();
	}
}

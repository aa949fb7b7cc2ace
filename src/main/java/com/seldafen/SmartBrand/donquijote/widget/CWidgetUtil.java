/*
 * Static helpers that show toasts and AlertDialogs in one call. The shorter showDialogMessage
 * overloads fill in defaults and forward to the nine-argument form, which builds, creates and
 * shows the dialog; both pass null for the negative button, and the first also supplies a listener
 * that simply cancels the dialog. showSingleChoiceDialog works the same way, with the short form
 * forwarding empty button titles so the full form adds no buttons.
 */
package com.seldafen.SmartBrand.donquijote.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

public class CWidgetUtil
{
	private static final String ClassName = "[" + CWidgetUtil.class.getSimpleName() + "]";

	public static void showToast(Context context, String message)
	{
		showToast(context, message, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String message, int duration)
	{
		Toast.makeText(context, message, duration).show();
	}

	/**
	 * Supplies a positive-button listener whose only action is cancelling the dialog.
	 */
	public static void showDialogMessage(Context context, int icon, String title, String message, boolean cancelable, String positiveButton)
	{
		OnClickListener positiveButtonListener = new OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}
		};

		showDialogMessage(context, icon, title, message, cancelable, positiveButton, positiveButtonListener, null, null);
	}

	public static void showDialogMessage(Context context, int icon, String title, String message, boolean cancelable, String positiveButton,
			OnClickListener positiveButtonListener)
	{
		showDialogMessage(context, icon, title, message, cancelable, positiveButton, positiveButtonListener, null, null);
	}

	public static void showDialogMessage(Context context, int icon, String title, String message, boolean cancelable, String positiveButton,
			OnClickListener positiveButtonListener, String negativeButton, OnClickListener negativeButtonListener)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setIcon(icon);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setCancelable(cancelable);
		alertDialog.setPositiveButton(positiveButton, positiveButtonListener);
		// Called unconditionally, including with the null title and listener the shorter overloads
		// pass; the single-choice form instead skips empty titles.
		alertDialog.setNegativeButton(negativeButton, negativeButtonListener);

		AlertDialog alert = alertDialog.create();

		alert.show();
	}

	public static void showSingleChoiceDialog(Context context, Drawable icon, String title, String[] items, int position,
			OnClickListener onClickListener, boolean cancelable)
	{
		// Empty button titles make the full overload add neither button, leaving item clicks to
		// onClickListener.
		showSingleChoiceDialog(context, icon, title, items, position, onClickListener, cancelable, "", null, "", null);
	}

	public static void showSingleChoiceDialog(Context context, Drawable icon, String title, String[] items, int position,
			OnClickListener onClickListener, boolean cancelable, String positiveBtnTitle, OnClickListener positiveButtonListener,
			String negativeBtnTitle, OnClickListener negativeButtonListener)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setIcon(icon);
		alertDialog.setTitle(title);
		// position is the index checked at first, with -1 checking none; onClickListener gets the
		// clicked item's index as which.
		alertDialog.setSingleChoiceItems(items, position, onClickListener);
		alertDialog.setCancelable(cancelable);

		// A button is added only when its title is neither null nor empty, so passing "" or null
		// omits it together with its listener.
		if (positiveBtnTitle != null && !"".equals(positiveBtnTitle))
		{
			alertDialog.setPositiveButton(positiveBtnTitle, positiveButtonListener);
		}

		if (negativeBtnTitle != null && !"".equals(negativeBtnTitle))
		{
			alertDialog.setNegativeButton(negativeBtnTitle, negativeButtonListener);
		}

		AlertDialog alert = alertDialog.create();
		alert.show();
	}
}

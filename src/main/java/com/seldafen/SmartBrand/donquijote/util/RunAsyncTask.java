/*
 * Runs an HttpUtil request on a background thread and passes any non-null response to the listener
 * set with setOnResultListener. Beforehand it shows a hidden ProgressBar if one was given, or else
 * a ProgressDialog built from the context, and it hides that again afterwards. The constructors
 * differ in whether they take a context, dialog, handler or progress bar; the handler goes to
 * HttpUtil. setTitle and setMessage only affect the dialog if called before execute.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;

import java.util.HashMap;

public class RunAsyncTask extends AsyncTask<String, Void, String>{

	Context mContext;
	
	String Url;
	boolean isPost					= false;
	boolean start					= true;
	boolean end						= true;
	SetResult result;
	HashMap<String,String> pairMap					= new HashMap<String,String>();
	
	Handler handler;
    ProgressDialog mProgressDialog;
    ProgressBar mProgressBar;
    private int progressLayoutId 	= -1;
    private String progressTitle 	= "";
    private String progressMessage 	= "";
    

    /**
     * onPreExecute replaces the given dialog with a new one whenever the context is non-null, so
     * this dialog itself is dismissed only when the context is null.
     */
    public RunAsyncTask(String Url, Context context, ProgressDialog dialog, boolean isPost, HashMap<String,String> pairs) {
		super();
		this.Url = Url;
		mProgressDialog				= dialog;
		
		mContext = context;
		// pairs is kept only for POST; a GET sends the empty map from the field initializer.
		if(isPost){
			this.isPost= isPost;
			this.pairMap = pairs;
		}
	}
    
	public RunAsyncTask(String Url, Context context, boolean isPost, HashMap<String,String> pairs) {
		super();
		this.Url = Url;
		mContext = context;
		if(isPost){
			this.isPost= isPost;
			this.pairMap = pairs;
		}
	}
	

	
	/**
	 * With no context, no dialog is shown and HttpUtil receives a null context.
	 */
	public RunAsyncTask(String Url, Handler handler, boolean isPost, HashMap<String,String> pairs) {
		super();
		this.Url = Url;
		this.handler = handler;
		if(isPost){
			this.isPost= isPost;
			this.pairMap = pairs;
		}
	}

	public RunAsyncTask(String Url, ProgressBar progressbar, boolean isPost, HashMap<String,String> pairs) {
		super();
		this.Url = Url;
		mProgressBar = progressbar;
		if(isPost){
			this.isPost= isPost;
			this.pairMap = pairs;
		}
	}
	
	public RunAsyncTask(String Url, boolean isPost, HashMap<String,String> pairs) {
		super();
		this.Url = Url;
		
		if(isPost){
			this.isPost= isPost;
			this.pairMap = pairs;
		}
	}
	
	public void setProgressLayout(int customLayoutId) {
	    progressLayoutId = customLayoutId;
    }

	
	public void setTitle(String str) {
		this.progressTitle = str;
	}
    
	public void setMessage(String str) {
		this.progressMessage = str;
	}
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// A bar that is already visible falls through to the dialog branch when a context exists;
		// with no context, nothing is shown.
		if (mProgressBar != null && !mProgressBar.isShown()) {
			mProgressBar.setVisibility(View.VISIBLE);
		} else if(mContext != null){
			mProgressDialog = new ProgressDialog(mContext);
			if (!TextUtils.isEmpty(progressTitle))
				mProgressDialog.setTitle(progressTitle);
			// Uses the s1305 string resource plus three dots when no message was set.
			mProgressDialog.setMessage(!TextUtils.isEmpty(progressMessage) ? progressMessage : mContext.getText(R.string.s1305)+"...");
			mProgressDialog.show();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		// Cancellation is checked only once, before the request starts.
		if (isCancelled()) {
			return null;
		} else {
			HttpUtil hu = new HttpUtil(handler);
			return hu.getData(mContext, Url.toString(), isPost, pairMap);
		}
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Hides the bar only if it is showing; otherwise it dismisses the dialog, if there is one.
		if (mProgressBar != null && mProgressBar.isShown()) {
			mProgressBar.setVisibility(View.GONE);
		} else if(mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog.dismiss();
			mProgressDialog.dismiss();
		}
		
		// A listener must be set before a non-null response arrives, because this line
		// dereferences it.
		if(result != null)
			this.result.onResultListner(result);
		
		
	}

	@Override
	protected void onCancelled() {
		super.cancel(true);
	}
	
	public void setOnResultListener(SetResult result){
		this.result = result;
	}
	
	
	/**
	 * Shows a one-button alert on the given context. The button text is read from mContext, so the
	 * task must have been built with a context.
	 */
	public void setDialog(Context context, String nMsg){
		
		DialogInterface.OnClickListener positiveButtonListener =  new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	dialog.cancel();
	        }
		};
		
		String message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(context, nIcon, null, message, 
										false, mContext.getString(R.string.s2861), 
										positiveButtonListener, null, null);
	}
}

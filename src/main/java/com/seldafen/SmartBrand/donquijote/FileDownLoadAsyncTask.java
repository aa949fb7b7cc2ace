/*
 * Downloads a resource zip into a local folder while a horizontal progress dialog shows, then
 * passes the saved path to UnZipAsyncTask. When the network is up, it also starts a RunAsyncTask
 * for the JSON URL, whose result InitThread parses. onPreExecute sets up the dialog and its cancel
 * button. doInBackground streams the file in 16 KB chunks and publishes each chunk's size, and
 * onProgressUpdate adds those sizes to the bar. onPostExecute starts the unzip step in every case,
 * passing an empty string if the network was down or the download failed.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ProgressBar;

import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.StreamUtil;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class FileDownLoadAsyncTask extends AsyncTask<String, Integer, String> {
	private Context mContext;
	private ProgressBar mProgressBar;
	private File outputFile;
	/**
	 * Running byte total shown on the bar. It starts at zero in each new instance, so a restarted
	 * download counts from zero.
	 */
	private int mTotoal;
	/**
	 * Fixed target name, so each download writes over the previous file at the same path.
	 */
	private String mStrFileName = "resource.zip";
	private URLConnection mUrlConn;
	private String mStrZipUrl;
	private String mStrJsonUrl;
	private String mStrPath;
	private boolean isNetworkStatus = false;
	private ProgressDialog mProgressDialog;
	private Activity mAct;
	private Handler mHandler;
	private ProgressDialog mProgressDialogZip;
	
	public FileDownLoadAsyncTask(Activity act, ProgressDialog progressDialog,
			ProgressDialog progressZip, String zip_Url, String json_Url, String path, Handler handler) {
		this.mAct = act;
		this.mStrZipUrl = zip_Url;
		this.mStrJsonUrl = json_Url;
		this.mStrPath = path;
		this.mProgressDialog = progressDialog;
		this.mProgressDialogZip = progressZip;
		this.mHandler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		 mProgressDialog.setMessage(mAct.getText(R.string.s2483) +"...");
		// horizontal progress bar showing the downloaded amount
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	 
		// add cancel button and its response
		mProgressDialog.setButton(mAct.getResources().getString(R.string.s319), 
				new DialogInterface.OnClickListener() {
					 
					@Override
					public void onClick(DialogInterface dialog, int which) {
						 // Cancel asks for confirmation instead of stopping at once. The negative
						 // button clears "appinfo", cancels this task and starts a new one with
						 // the same arguments and dialogs. The positive button clears "appinfo",
						 // moves the task to the back and kills the process.
						 new AlertDialog.Builder(mAct)
						    .setIcon(android.R.drawable.ic_dialog_alert)
						    .setMessage(mAct.getResources().getString(R.string.s2960))
						    .setNegativeButton(mAct.getResources().getString(R.string.s2862),
						    		new DialogInterface.OnClickListener() {
									 
									@Override
									public void onClick(DialogInterface dialog, int which) {
										MapPreference.clearPreferenceAll(mAct, "appinfo");
										// An AsyncTask instance can execute only once, so the
										// retry needs a new instance.
										FileDownLoadAsyncTask.this.cancel(true);
										new FileDownLoadAsyncTask(mAct, mProgressDialog, 
												  mProgressDialogZip,mStrZipUrl, mStrJsonUrl,
												  mStrPath,mHandler).execute();
									} 
							    	}
							    )
							    .setPositiveButton(mAct.getResources().getString(R.string.s2861), 
							    		new DialogInterface.OnClickListener() {
									 
									@Override
									public void onClick(DialogInterface dialog, int which) {
										MapPreference.clearPreferenceAll(mAct, "appinfo");
										   mAct.moveTaskToBack(true);  
								           android.os.Process.killProcess(android.os.Process.myPid());
									} 
							    	}
							    )
							    .show();
					} 
			    	}
			    );
		 
		// show progress bar
		mProgressDialog.show();
		// With the dialog not cancelable, Back cannot dismiss it; only the cancel button can.
		mProgressDialog.setCancelable(false);
	}

	@Override
	protected String doInBackground(String... params) {
				// Without a network the task returns "" at once, and the unzip step still receives
				// it in onPostExecute.
				this.isNetworkStatus =  NetworkHelper.isNetworkState(mAct);
				
				if(this.isNetworkStatus){
					// The JSON fetch runs as its own task. Its result is parsed in the listener
					// and the download does not wait for it.
					RunAsyncTask task = new RunAsyncTask(mStrJsonUrl, false, null);
						task.execute();
						task.setOnResultListener(new SetResult() {
							@Override
							public void onResultListner(String result) {
								InitThread initTread = new InitThread(mAct);
								initTread.onJsonParsing(result);
							}
						});
					
					InputStream inputStream = null;
					FileOutputStream out = null;
					try {
					mStrZipUrl = new URL(new URL(mStrZipUrl), mStrZipUrl).toString();
					
					URL url = new URL(mStrZipUrl);
					// opens connection
					mUrlConn = url.openConnection();
					// getContentLength gives -1 when the server does not send a length, and that
					// value becomes the bar's maximum.
					double totoal = mUrlConn.getContentLength();
					mProgressDialog.setMax((int)totoal);
					
					// opens input stream from the HTTP connection
					inputStream = mUrlConn.getInputStream();
					
					// The file path is built by plain concatenation, so mStrPath must end with a
					// separator, for example "/x/files/" + "resource.zip".
					File outputDir = new File(mStrPath);
					if (outputDir.exists()) {
						 outputFile = new File(mStrPath + mStrFileName);
						 outputFile.createNewFile();
					} else{
						outputDir.mkdirs();
						 outputFile = new File(mStrPath + mStrFileName);
						 outputFile.createNewFile();
					}

					// opens an output stream to save into file
					out = new FileOutputStream(outputFile);
					// Each read publishes its byte count. For example, reads of 16384, 16384 and
					// 5000 bytes bring the bar to 37768.
					byte[] buf = new byte[16 * 1024];
					while (true) {
						int numread = inputStream.read(buf);
						// read returns -1 at end of stream; any value of 0 or less ends the loop.
						if (numread <= 0)
							break;
						publishProgress(numread);

						out.write(buf, 0, numread);
					}
					inputStream.close();
					out.close();
					return mStrPath + mStrFileName;
					} catch (Exception e) {
						e.printStackTrace();
						// Any failure while connecting, creating the file or writing gives an
						// empty path instead of throwing.
						return "";
					} finally {
						// Runs on every path, including the early exception return. It closes both
						// streams through StreamUtil and disconnects when the connection is HTTP.
						StreamUtil.close(inputStream, out);
						if (mUrlConn instanceof HttpURLConnection) {
							((HttpURLConnection) mUrlConn).disconnect();
						}
					}
				}else{
					return"";
				}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		mProgressDialog.dismiss();
		// The unzip task is started even when result is the empty failure value.
		UnZipAsyncTask unZipTask = new UnZipAsyncTask(mAct, mProgressDialogZip, mStrPath, mHandler);
		unZipTask.execute(result);
		
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// Adds each chunk's size to the total, so the bar shows bytes received so far.
		mTotoal += values[0];
		mProgressDialog.setProgress(mTotoal);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		
	}
}

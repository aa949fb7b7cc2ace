package com.seldafen.SmartBrand.donquijote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;

import com.seldafen.SmartBrand.donquijote.util.helper.UnZipHelper;

/**
 * Extracts the zip downloaded by FileDownLoadAsyncTask into path while zipProgress shows, then
 * tells handler: what = 1 once the whole zip is extracted, 0 when the download had failed (zip
 * path "") or the extraction failed.
 */
public class UnZipAsyncTask extends AsyncTask<String, Void, Boolean> {
	private ProgressDialog mProgressDialog;
	private String mStrPath;
	private Handler mHandler;

	public UnZipAsyncTask(Activity act, ProgressDialog zipProgress, String path, Handler handler) {
		this.mProgressDialog = zipProgress;
		this.mStrPath = path;
		this.mHandler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		if (params[0] == null || params[0].length() == 0) {
			return false;
		}
		return UnZipHelper.unzip(params[0], mStrPath);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		mProgressDialog.dismiss();
		mHandler.sendEmptyMessage(result ? 1 : 0);
	}
}

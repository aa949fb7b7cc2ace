/*
 * Fetches a URL's body as text with a GET or a UTF-8 form-encoded POST and reports any failure by
 * sending message -1 to the Handler given at construction. getData blocks the calling thread until
 * the whole body is read. setDialog separately shows a one-button alert.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {
	Handler handler;
	/**
	 * is and mContext are overwritten by each getData call, so concurrent calls on one instance
	 * share them.
	 */
	InputStream is;
	Context mContext;
	public HttpUtil(Handler handler) {
		this.handler = handler;
	}

	/**
	 * @param post
	 *            : post통신이면 true get통신이면 false
	 */
	public String getData(Context context, String Url, boolean post,
			HashMap<String, String> pairMap)
	{
		// Returns the body lines joined with "\n" and trimmed, which drops the final newline;
		// after a failure it returns whatever was read, often "".
		mContext = context;
		StringBuffer sb = new StringBuffer();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			httpclient.getParams();

			String line = null;
			// For GET the map is ignored and may be null; for POST a null map throws inside the
			// try, so the caller gets -1 and "".
			if (post == false) {
				HttpGet httpGet = new HttpGet(Url);
				HttpResponse response = httpclient.execute(httpGet);
				HttpEntity entityResponse = response.getEntity();
				is = entityResponse.getContent();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				// The HTTP status is not checked, so an error page's body is returned like any
				// other.
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}
				is.close();

			} else {
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				Set<String> set = pairMap.keySet();
				Iterator<String> et = set.iterator();
				while (et.hasNext()) {
					String key = et.next();
					String value = pairMap.get(key);
					nameValuePairs.add(new BasicNameValuePair(key, value));
				}
				HttpPost httppost = new HttpPost(Url);
				UrlEncodedFormEntity entityRequest = new UrlEncodedFormEntity(
						nameValuePairs, "UTF-8");
				httppost.setEntity(entityRequest);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entityResponse = response.getEntity();

				is = entityResponse.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}
				is.close();

			}
		} catch (ConnectTimeoutException cte) {
			cte.printStackTrace();
			// Each failure path sends -1 and then returns normally, so callers must watch the
			// handler to tell an error from an empty body.
			handler.sendEmptyMessage(-1);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			handler.sendEmptyMessage(-1);
		}

		catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		} finally {
			// Runs on success and failure alike, releasing the client's connections; a new client
			// is built for every call.
			httpclient.getConnectionManager().shutdown();
		}
		return sb.toString().trim();
	}


	/**
	 * Shows nMsg with a single button that only closes the dialog.
	 */
	public void setDialog(Context context, String nMsg){
				DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		                dialog.cancel();
		            }
		        };
		        
		        CWidgetUtil.showDialogMessage(context, android.R.drawable.ic_dialog_alert, null, nMsg,false, context.getString(R.string.s2861), positiveButtonListener, null, null);
	}
}

/*
 * Makes an HTTP GET to the given URL during construction and collects the body, decoded as EUC-KR,
 * into a StringBuilder that getData() returns. Any failure, including a timeout, sets the builder
 * to null, so callers must test for null rather than for empty. The client's connection manager is
 * shut down in every case.
 */
package com.seldafen.SmartBrand.donquijote.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class RemoteDataReader {

	private StringBuilder data 		= new StringBuilder();
	private static final String TAG	= "RemoteDataReader";
	
	public RemoteDataReader(String s)
	{ 
		this.getData(s);
	}
	
	public void getData(String s) {
		HttpClient httpclient = new DefaultHttpClient();

		try {
			HttpParams httpParameters = httpclient.getParams();

			// The connect and read timeouts are both 10000 ms, so each is ten seconds.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);

			HttpGet httpGet 				= new HttpGet(s);
			HttpResponse 	response		= httpclient.execute(httpGet);
			HttpEntity  	responseEntity	= response.getEntity();
			InputStream     is 				= responseEntity.getContent();
		
			BufferedReader reader 	= new BufferedReader(new InputStreamReader(is, "EUC-kr"), 8);
			String line = null;
			
			// readLine strips line endings, so the lines are joined with nothing between them.
			while((line = reader.readLine()) != null) {
				data.append(line);
			}
			is.close();
		} 
		catch (ConnectTimeoutException e) 
		{
			data 			= null; 
			
		} 
		catch (IOException e) 
		{
			data 			= null;
		} 
		catch (Exception e) 
		{
			data 			= null;
		}
		finally 
		{
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	public StringBuilder getData(){
		return data;
	}
}

/*
 * Reads the whole file at the given path into a StringBuilder during construction, and getData()
 * returns it. The Context is unused, and errors are caught silently, so a missing file gives an
 * empty builder.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;

public class LocalDataReader 
{
	private StringBuilder data 		= new StringBuilder();
	
	public LocalDataReader(Context c , String s)
	{
		super();
		this.getData(c, s);
	}
	
	
	public void getData(Context c , String s)
	{
		try
		{
			File file		= new File(s);
			
			FileInputStream fileStream	= new FileInputStream(file);
			try
			{
				byte[] buffer		= new byte[fileStream.available()];
				
				while(buffer.length > 0 && fileStream.read(buffer) != -1) {}
				
				// Decoded with the platform default charset.
				data.append(new String(buffer));
			}
			finally
			{
				fileStream.close();
			}
		}
		catch(Exception e){
		}
	}
	
	public StringBuilder getData(){
		return data;
	}
}

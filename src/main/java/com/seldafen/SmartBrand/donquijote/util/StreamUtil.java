/*
 * Stream helpers: one closes any number of closeables, skipping nulls and ignoring close errors;
 * the other opens a URL stream and turns both a malformed URL and an I/O failure into one checked
 * StreamProcessException.
 */
package com.seldafen.SmartBrand.donquijote.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class StreamUtil {

	public static void close(Closeable... stream) {
		// Each stream is closed on its own, so a failure on one still lets the rest be closed.
		for (Closeable closeable : stream) {
			if (null != closeable) {
				try {
					closeable.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	public static InputStream openStream(String urlString) throws StreamProcessException {
		try {
			URL url = new URL(urlString);
			return url.openStream();
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new StreamProcessException(e);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new StreamProcessException(e);
		}
	}

	public static class StreamProcessException extends Exception {

		public StreamProcessException() {}
		
		public StreamProcessException(Throwable t) {
			super(t);
		}
		
		public StreamProcessException(String message) {
			super(message);
		}
		
		private static final long serialVersionUID = 1L;
	}
}

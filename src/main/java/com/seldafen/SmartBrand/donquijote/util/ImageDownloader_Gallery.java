package com.seldafen.SmartBrand.donquijote.util;

import android.widget.ImageView;

/**
 * ImageDownloader for views built in code (photo flipper, banners): the view's own context is
 * used, so no ImageDownloader instance has to be made first.
 */
public class ImageDownloader_Gallery {

	public static void download(String url, ImageView imageView) {
		ImageDownloader.download(imageView.getContext(), url, imageView, 0);
	}
}

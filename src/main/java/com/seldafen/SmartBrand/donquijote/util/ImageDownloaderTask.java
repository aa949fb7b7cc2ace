package com.seldafen.SmartBrand.donquijote.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.seldafen.SmartBrand.donquijote.util.helper.ImageHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.ResolutionHelper;

import java.lang.ref.WeakReference;

/**
 * Downloads one image for ImageDownloader, puts it in ImageDownloader.mImageCache and shows it,
 * unless the view has since been given another task. The bitmap is shown the same way as a
 * cache hit in ImageDownloader.download.
 */
public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {

	String url;
	private Context mContext;
	private final WeakReference<View> imageViewReference;
	private int isType;

	public ImageDownloaderTask(Context context, String url, View imageView, int isType) {
		mContext = context;
		this.url = url;
		imageViewReference = new WeakReference<View>(imageView);
		this.isType = isType;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		url = params[0];
		return ImageHelper.getImage(url);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (isCancelled()) {
			bitmap = null;
		}
		if (bitmap == null) return;

		ImageDownloader.mImageCache.put(url, bitmap);

		View imageView = imageViewReference.get();
		if (imageView == null) return;
		// Only the task the view still points to may set the image.
		if (((ImageView) imageView).getDrawable() instanceof ImageDownloader.DownloadedDrawable
				&& ((ImageDownloader.DownloadedDrawable) ((ImageView) imageView).getDrawable()).getBitmapDownloaderTask() == this) {
			if (isType == 1) {
				((ImageView) imageView).setImageBitmap(ImageDownloader.getRoundedCornerBitmap(bitmap, 10));
			} else {
				if (ResolutionHelper.getHeight(mContext) == 1280) {
					Integer width		= Integer.valueOf((int)(bitmap.getWidth() *		1.5F));
					Integer height		= Integer.valueOf((int)(bitmap.getHeight() *	1.5F));

					Bitmap resized		= Bitmap.createScaledBitmap(bitmap, width, height, true);
					((ImageView) imageView).setImageBitmap(resized);
				} else {
					((ImageView) imageView).setImageBitmap(bitmap);
				}
			}
		}
	}
}

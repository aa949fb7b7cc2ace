/*
 * Shows images by URL in ImageViews, taking bitmaps from a static map that all callers share and
 * otherwise starting an ImageDownloaderTask. While a download runs, the view holds a transparent
 * DownloadedDrawable with a weak reference to its task. A later request for the same view can then
 * cancel that task if the URL differs, or skip a duplicate if it matches. The shorter download
 * overload reads the static context that the constructor sets.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.seldafen.SmartBrand.donquijote.util.helper.ResolutionHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ImageDownloader {

	/**
	 * Once the map holds more than 50 entries, the next download start empties it completely.
	 */
	public static final int IMGAE_CACHE_LIMIT_SIZE	= 50;
	public static HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();
	/**
	 * Every constructor call overwrites this, so the most recent instance's context is the one
	 * used.
	 */
	public static Context mContext; 
    
	public ImageDownloader(Context c){
		mContext = c;
	}
	
    /**
     * The view must be an ImageView, because every branch casts it. isType 1 rounds a cached
     * bitmap's corners with a radius of 10 pixels; any other value takes the plain or resized
     * path.
     */
    public static void download(String url, View imageView, int isType) {
    	Bitmap getImageBitmap = mImageCache.get(url);
    	Log.d("asdf","mContext = " + mContext);
        if (getImageBitmap != null) {
        	if (isType == 1) {
        		((ImageView) imageView).setImageBitmap(ImageDownloader.getRoundedCornerBitmap(getImageBitmap, 10));
        	}else {
        		// Example: a cached 200x101 bitmap is shown at 300x151 when the height is 1280,
        		// because the int cast truncates 151.5.
        		if (ResolutionHelper.getHeight(mContext) == 1280) {
					Integer width		= Integer.valueOf((int)(getImageBitmap.getWidth() *		1.5F));
					Integer height		= Integer.valueOf((int)(getImageBitmap.getHeight() *	1.5F));
					
					Bitmap resized		= Bitmap.createScaledBitmap(getImageBitmap, width, height, true);
        			((ImageView) imageView).setImageBitmap(resized);
				}else {
					((ImageView) imageView).setImageBitmap(getImageBitmap);
				}
        	}
        } 
        else {
            // This is false only when the view already has a live task for this same URL, so no
            // second download starts.
            if (cancelPotentialDownload(url, imageView)) {
            	if (mImageCache.size() > IMGAE_CACHE_LIMIT_SIZE) mImageCache.clear();
                ImageDownloaderTask task = new ImageDownloaderTask(mContext, url, imageView, isType);
                // The placeholder must be set before execute, because cancelPotentialDownload
                // finds the task through it.
                DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task);
                ((ImageView) imageView).setImageDrawable(downloadedDrawable);
                task.execute(url);
            }
        }
    }

    /**
     * Same flow as the other overload, but it uses the passed context for the resolution check and
     * the task and leaves the static field unchanged.
     */
    public static void download(Context mContext, String url, View imageView, int isType) {
    	Bitmap getImageBitmap = mImageCache.get(url);
        if (getImageBitmap != null) {
        	if (isType == 1) {
        		((ImageView) imageView).setImageBitmap(ImageDownloader.getRoundedCornerBitmap(getImageBitmap, 10));
        	}else {
        		if (ResolutionHelper.getHeight(mContext) == 1280) {
					Integer width		= Integer.valueOf((int)(getImageBitmap.getWidth() *		1.5F));
					Integer height		= Integer.valueOf((int)(getImageBitmap.getHeight() *	1.5F));
					
					Bitmap resized		= Bitmap.createScaledBitmap(getImageBitmap, width, height, true);
        			((ImageView) imageView).setImageBitmap(resized);
				}else {
					((ImageView) imageView).setImageBitmap(getImageBitmap);
				}
        	}
        } 
        else {
            if (cancelPotentialDownload(url, imageView)) {
            	if (mImageCache.size() > IMGAE_CACHE_LIMIT_SIZE) mImageCache.clear();
                ImageDownloaderTask task = new ImageDownloaderTask(mContext, url, imageView, isType);
                DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task);
                ((ImageView) imageView).setImageDrawable(downloadedDrawable);
                task.execute(url);
            }
        }
    }
    
    /**
     * Cancels a running task on this view when that task's URL is null or different. It returns
     * false only when the task already targets this URL. A view with no placeholder, or whose task
     * has been collected, also gives true.
     */
    private static boolean cancelPotentialDownload(String url, View imageView) {
        ImageDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);

        if (bitmapDownloaderTask != null) {
            String bitmapUrl = bitmapDownloaderTask.url;
            if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
                bitmapDownloaderTask.cancel(true);
            } else {			
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns a task only while the view still shows a DownloadedDrawable; once a real image is
     * set, the result is null.
     */
    private static ImageDownloaderTask getBitmapDownloaderTask(View imageView) {
        if (imageView != null) {
            Drawable drawable = ((ImageView) imageView).getDrawable();
            if (drawable instanceof DownloadedDrawable) {
                DownloadedDrawable downloadedDrawable = (DownloadedDrawable)drawable;
                return downloadedDrawable.getBitmapDownloaderTask();
            }
        }
        return null;
    }
    
    /**
     * Draws a filled rounded rectangle as a mask on a same-size ARGB_8888 bitmap. SRC_IN then
     * keeps the source pixels only inside that mask, which leaves the corners transparent.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * The weak reference lets a finished or dropped task be garbage collected even while the view
     * still shows this placeholder.
     */
    static class DownloadedDrawable extends ColorDrawable {
        private final WeakReference<ImageDownloaderTask> bitmapDownloaderTaskReference;
        public DownloadedDrawable(ImageDownloaderTask bitmapDownloaderTask) {
            super(Color.TRANSPARENT);
            bitmapDownloaderTaskReference = new WeakReference<ImageDownloaderTask>(bitmapDownloaderTask);
        }
        public ImageDownloaderTask getBitmapDownloaderTask() {
            return bitmapDownloaderTaskReference.get();
        }
    }
}

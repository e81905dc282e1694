/*
 * Shows remote images in ImageViews. A cached bitmap is set at once; otherwise an ImageLoadTask
 * runs on a pool of five threads. imageViews remembers the latest URL asked for each view, so a
 * task can ask isViewReused whether a recycled row now wants another image. Both maps are
 * synchronized because pool threads and the UI thread share them.
 */
package net.dordaren.expenderclient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ImageLoadTask;
import unnamed.ImageRequest;

public class ImageLoader {

	/**
	 * Keyed by URL; nothing in this class removes entries, so it holds one bitmap per distinct URL
	 * shown.
	 */
	public Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let views that are gone drop out of the map.
	 */
	Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	ExecutorService executorService = Executors.newFixedThreadPool(5);

	public void displayImage(String url, ImageView imageView) {
		// Recorded before the cache check, so a task still loading this view's older URL sees the
		// view as reused.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else
			executorService.submit(new ImageLoadTask(this, new ImageRequest(this, url, imageView)));
	}

	/**
	 * Reads the whole stream into memory and then decodes it. Any exception, such as a malformed
	 * URL or a failed read, gives null, and bytes that are not an image also decode to null.
	 */
	public static Bitmap fetchBitmap(ImageLoader loader, String url) {
		try {
			InputStream is = new URL(url).openStream();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Utils.copyStream(is, os);
			is.close();
			byte[] bytes = os.toByteArray();
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}

	// true when the view has since been given another URL
	public boolean isViewReused(ImageRequest request) {
		String url = imageViews.get(request.imageView);
		// A view with no entry counts as reused too.
		return url == null || !url.equals(request.url);
	}
}

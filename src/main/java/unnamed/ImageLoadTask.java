/*
 * Background job for one ImageRequest: it fetches the bitmap, caches it by URL (null included) and
 * posts an ImageDisplayTask to the UI thread of the view's activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import net.dordaren.expenderclient.ImageLoader;

public class ImageLoadTask implements Runnable {

	final ImageLoader loader;
	ImageRequest request;

	public ImageLoadTask(ImageLoader loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}

	@Override
	public void run() {
		// Reuse is checked both before and after the fetch, so a view recycled in the meantime is
		// never given a stale image.
		if (loader.isViewReused(request))
			return;
		Bitmap bmp = ImageLoader.fetchBitmap(loader, request.url);
		loader.memoryCache.put(request.url, bmp);
		if (loader.isViewReused(request))
			return;
		ImageDisplayTask bd = new ImageDisplayTask(loader, bmp, request);
		((Activity) request.imageView.getContext()).runOnUiThread(bd);
	}
}

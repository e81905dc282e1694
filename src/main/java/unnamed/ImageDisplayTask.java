/*
 * Runs on the UI thread to put a downloaded bitmap into its ImageView, unless the view has since
 * been reused for another request. A null bitmap shows the noimage drawable instead.
 */
package unnamed;

import android.graphics.Bitmap;

import net.dordaren.expenderclient.ImageLoader;
import net.dordaren.expenderclient.R;

public class ImageDisplayTask implements Runnable {

	final ImageLoader loader;
	Bitmap bitmap;
	ImageRequest request;

	public ImageDisplayTask(ImageLoader loader, Bitmap bitmap,
			ImageRequest request) {
		this.loader = loader;
		this.bitmap = bitmap;
		this.request = request;
	}

	@Override
	public void run() {
		if (loader.isViewReused(request))
			return;
		if (bitmap != null)
			request.imageView.setImageBitmap(bitmap);
		else
			request.imageView.setImageResource(R.drawable.noimage);
	}
}

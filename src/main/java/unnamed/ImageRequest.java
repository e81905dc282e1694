/*
 * Pairs an image URL with the ImageView that should show it, for the loader's tasks.
 */
package unnamed;

import android.widget.ImageView;

import net.dordaren.expenderclient.ImageLoader;

public class ImageRequest {

	final ImageLoader loader;
	public String url;
	public ImageView imageView;

	public ImageRequest(ImageLoader loader, String url, ImageView imageView) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
	}
}

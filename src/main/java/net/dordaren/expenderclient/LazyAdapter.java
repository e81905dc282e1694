/*
 * Turns each offer map into a list row. It inflates list_row only when no recycled view is given,
 * and it fills three text views from the map's title, artist and duration keys. It passes
 * thumb_url to its own ImageLoader, which sets the thumbnail in the background.
 */
package net.dordaren.expenderclient;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {

	ArrayList<HashMap<String, String>> data;
	LayoutInflater inflater;
	ImageLoader imageLoader;

	public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.data = data;
		inflater = LayoutInflater.from(activity);
		// One loader per adapter, so its memory cache lasts only as long as this adapter.
		imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable ids, so the position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Reusing convertView avoids inflating a row per item; displayImage then points the reused
		// ImageView at the new URL, so a late image for the old row is recognised as stale.
		if (row == null)
			row = inflater.inflate(R.layout.list_row, parent, false);

		HashMap<String, String> offer = data.get(position);
		((TextView) row.findViewById(R.id.title)).setText(offer.get("title"));
		((TextView) row.findViewById(R.id.artist)).setText(offer.get("artist"));
		((TextView) row.findViewById(R.id.duration)).setText(offer.get("duration"));
		imageLoader.displayImage(offer.get("thumb_url"), (ImageView) row.findViewById(R.id.thumb));
		return row;
	}
}

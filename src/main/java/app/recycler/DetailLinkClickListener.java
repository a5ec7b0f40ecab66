package app.recycler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the bound item's link in a viewer chosen by the system when the row frame is tapped.
 */
class DetailLinkClickListener implements View.OnClickListener {

	final GalleryAdapter.GalleryRowHolder holder;
	final GalleryAdapter adapter;

	DetailLinkClickListener(GalleryAdapter.GalleryRowHolder galleryRowHolder, GalleryAdapter galleryAdapter) {
		holder = galleryRowHolder;
		adapter = galleryAdapter;
	}

	@Override
	public void onClick(View view)
	{
		try{
			// The item is looked up at click time through holder.getAdapterPosition(), so the link follows whatever
			// item the recycled holder currently shows.
			adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(holder.getAdapterPosition()).getLink())));
		} catch (ActivityNotFoundException e) {
			// No app can handle the view intent, so the user gets a toast instead of a crash.
			Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}

}

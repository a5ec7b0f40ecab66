package app.recycler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the bound item's link when the row card is tapped; behaves exactly like the frame
 * listener.
 */
class ThumbLinkClickListener implements View.OnClickListener {

	final GalleryAdapter.GalleryRowHolder holder;
	final GalleryAdapter adapter;

	ThumbLinkClickListener(GalleryAdapter.GalleryRowHolder galleryRowHolder, GalleryAdapter galleryAdapter) {
		holder = galleryRowHolder;
		adapter = galleryAdapter;
	}

	@Override
	public void onClick(View view)
	{
		try{
			// Looked up at click time through holder.getAdapterPosition(), so a recycled holder opens the link of
			// its current item.
			adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(holder.getAdapterPosition()).getLink())));
		} catch (ActivityNotFoundException e) {
			// Shown when no activity can handle the view intent, instead of letting the exception
			// escape.
			Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}

}

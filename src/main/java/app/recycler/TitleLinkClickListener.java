/*
 * Tapping a gallery row's info link opens its item's link with ACTION_VIEW, reading the owning
 * adapter's context and items. When no activity handles the URI, a long toast is shown and the
 * exception goes no further.
 */
package app.recycler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class TitleLinkClickListener implements View.OnClickListener {

	final GalleryAdapter.GalleryRowHolder holder;
	final GalleryAdapter adapter;

	TitleLinkClickListener(GalleryAdapter.GalleryRowHolder galleryRowHolder, GalleryAdapter galleryAdapter) {
		holder = galleryRowHolder;
		adapter = galleryAdapter;
	}

	@Override
	public void onClick(View view)
	{
		try{
			// Item looked up at click time via holder.getAdapterPosition(), not captured at bind, so it follows
			// holder reuse.
			adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(holder.getAdapterPosition()).getLink())));
		} catch (ActivityNotFoundException e) {
			// Only ActivityNotFoundException is caught, and the message is the same for every
			// item.
			Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}

}

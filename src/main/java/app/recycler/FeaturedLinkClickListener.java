/*
 * Tapping a featured card opens the link of the item its holder shows, through ACTION_VIEW on the
 * adapter's context. When no installed activity handles that URI, a long toast is shown instead,
 * so the tap never throws ActivityNotFoundException.
 */
package app.recycler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class FeaturedLinkClickListener implements View.OnClickListener {

	final FeaturedAdapter.FeaturedRowHolder holder;
	final FeaturedAdapter adapter;

	FeaturedLinkClickListener(FeaturedAdapter.FeaturedRowHolder featuredRowHolder, FeaturedAdapter featuredAdapter) {
		holder = featuredRowHolder;
		adapter = featuredAdapter;
	}

	@Override
	public void onClick(View view)
	{
		try{
			// holder.getAdapterPosition() is resolved at click time, so a recycled holder opens its current item's
			// link.
			adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(holder.getAdapterPosition()).getLink())));
		} catch (ActivityNotFoundException e) {
			// The message is fixed and does not depend on the link being opened.
			Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}

}

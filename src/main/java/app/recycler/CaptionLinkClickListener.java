/*
 * Tapping a card's caption opens its item's link with ACTION_VIEW. The item is found through the
 * adapter's package-private context and items fields. If no activity can handle the URI, a long
 * toast is shown instead of crashing.
 */
package app.recycler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class CaptionLinkClickListener implements View.OnClickListener {

	final CardAdapter.CardHolder holder;
	final CardAdapter adapter;

	CaptionLinkClickListener(CardAdapter.CardHolder cardHolder, CardAdapter cardAdapter) {
		holder = cardHolder;
		adapter = cardAdapter;
	}

	@Override
	public void onClick(View view)
	{
		try{
			// Position resolved at click time via holder.getAdapterPosition(), following holder reuse.
			adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(holder.getAdapterPosition()).getLink())));
		} catch (ActivityNotFoundException e) {
			// Only ActivityNotFoundException is caught, and the toast text is fixed whatever the
			// link is.
			Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}

}

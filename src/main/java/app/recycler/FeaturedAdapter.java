/*
 * Binds Item objects to featured rows in a RecyclerView. Each row shows the item title and a
 * center-cropped bitmap loaded through Glide. Unlike the card and gallery adapters, it sets no
 * background by position. Each holder built in onCreateViewHolder attaches one click listener to
 * the card layout, and that listener reads this adapter's context and items when tapped.
 */
package app.recycler;

import com.bumptech.glide.RequestBuilder;
import com.solrodor.independencephotoeditor.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.Item;

public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.FeaturedRowHolder> {

	Context context;
	View rowView;
	LayoutInflater inflater;
	ArrayList<Item> items = new ArrayList<>();


	public FeaturedAdapter(Context context, ArrayList<Item> items) {
		this.context = context;
		// Keeps a reference to the caller's list, so the count and the click lookups use that same
		// list.
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onBindViewHolder(FeaturedRowHolder holder, int position) {
		holder.title.setText(items.get(position).getTitle());
		// Clips the thumbnail to its outline, so the cropped image follows the view's outline
		// shape. setClipToOutline exists from Lollipop on, and the annotation only tells lint to
		// accept the call.
		holder.thumbnail.setClipToOutline(true);
		RequestBuilder<Bitmap> bitmapRequest = com.bumptech.glide.Glide.with(context).asBitmap();
		bitmapRequest.load(items.get(position).getImage());
		bitmapRequest.apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(2131558401)).into(holder.thumbnail);
	}

	@Override
	public FeaturedRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Rows are inflated with attachToRoot false because the RecyclerView attaches them itself.
		rowView = inflater.inflate(2131492907, parent, false);
		return new FeaturedRowHolder(rowView);
	}

	class FeaturedRowHolder extends RecyclerView.ViewHolder {

		LinearLayout card;
		ImageView thumbnail;
		TextView title;
		public FeaturedRowHolder(View view) {
			super(view);
			title = view.findViewById(R.id.title);
			title.setSelected(true);
			thumbnail = view.findViewById(R.id.icon);
			card = view.findViewById(R.id.card);
			// One listener per holder, made at creation and reused across binds.
			card.setOnClickListener(new FeaturedLinkClickListener(this, FeaturedAdapter.this));
		}

	}

}

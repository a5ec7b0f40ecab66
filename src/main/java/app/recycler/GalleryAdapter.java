/*
 * Binds Item objects to gallery rows in a RecyclerView. Each row shows the title and a
 * center-cropped bitmap loaded through Glide, and its frame gets a background chosen by position.
 * Each holder built in onCreateViewHolder attaches three listeners: on the frame, the card and the
 * info link. All three open the same item link through this adapter's context and items.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.Item;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryRowHolder> {

	Context context;
	View rowView;
	LayoutInflater inflater;
	ArrayList<Item> items = new ArrayList<>();

	public GalleryAdapter(Context context, ArrayList<Item> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onBindViewHolder(GalleryRowHolder holder, int position) {
		holder.title.setText(items.get(position).getTitle());
		RequestBuilder<Bitmap> bitmapRequest = com.bumptech.glide.Glide.with(context).asBitmap();
		bitmapRequest.load(items.get(position).getImage());
		bitmapRequest.apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(2131558401)).into(holder.thumbnail);
		// The outer tests give positions 1 to 23 the same five-step cycle as the card adapter: 1,
		// 7, 13 and 19 get 2131230825, up to 5, 11, 17 and 23, which get 2131230827. Any position
		// that fails all four outer tests goes on to the else-if chain below.
		if(position != 1 && position != 7 && position != 13 && position != 19) {
			if(position != 2 && position != 8 && position != 14 && position != 20) {
				if(position != 3 && position != 9 && position != 15 && position != 21) {
					if(position != 4 && position != 10 && position != 16 && position != 22) {
						if(position == 5 || position == 11 || position == 17 || position == 23) {
							holder.frame.setBackground(context.getResources().getDrawable(2131230827));
						} else if(position == 6 || position == 12 || position == 18 || position == 23) {
							holder.frame.setBackground(context.getResources().getDrawable(2131230824));
						} else if(position == 7 || position == 13 || position == 19 || position == 24) {
							holder.frame.setBackground(context.getResources().getDrawable(2131230825));
						} else if(position == 8 || position == 14 || position == 20 || position == 25) {
							holder.frame.setBackground(context.getResources().getDrawable(2131230828));
						} else if(position == 9 || position == 15 || position == 21 || position == 26) {
							holder.frame.setBackground(context.getResources().getDrawable(2131230823));
						} else if(position == 10 || position == 16 || position == 22 || position == 27) {
							holder.frame.setBackground(context.getResources().getDrawable(2131230826));
						} else {
							holder.frame.setBackground(context.getResources().getDrawable(2131230828));
						}
					} else {
						holder.frame.setBackground(context.getResources().getDrawable(2131230826));
					}
				} else {
					holder.frame.setBackground(context.getResources().getDrawable(2131230823));
				}
			} else {
				holder.frame.setBackground(context.getResources().getDrawable(2131230828));
			}
		} else {
			holder.frame.setBackground(context.getResources().getDrawable(2131230825));
		}
	}

	@Override
	public GalleryRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Rows are inflated with attachToRoot false because the RecyclerView attaches them itself.
		rowView = inflater.inflate(2131492906, parent, false);
		return new GalleryRowHolder(rowView);
	}

	class GalleryRowHolder extends RecyclerView.ViewHolder {

		RelativeLayout card;
		LinearLayout frame;
		ImageView thumbnail;
		TextView title, infoLink;
		public GalleryRowHolder(View view) {
			super(view);
			title = view.findViewById(R.id.title);
			title.setSelected(true);
			infoLink = view.findViewById(R.id.info_link);
			thumbnail = view.findViewById(R.id.icon);
			card = view.findViewById(R.id.card);
			frame = view.findViewById(R.id.frame);
			// Listeners are made once per holder, not per bind, so each one looks up the current
			// item only when tapped.
			frame.setOnClickListener(new DetailLinkClickListener(this, GalleryAdapter.this));
			card.setOnClickListener(new ThumbLinkClickListener(this, GalleryAdapter.this));
			infoLink.setOnClickListener(new TitleLinkClickListener(this, GalleryAdapter.this));
		}

	}

}

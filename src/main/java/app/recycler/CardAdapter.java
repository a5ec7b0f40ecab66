/*
 * Binds a list of Item objects to card rows in a RecyclerView. Each row shows the title and a
 * center-cropped bitmap loaded through Glide, and its frame gets a background picked by position.
 * Holders made in onCreateViewHolder attach click listeners to the frame and the info link, and
 * those listeners read this adapter's context and items when tapped.
 */
package app.recycler;

import com.bumptech.glide.RequestBuilder;
import com.solrodor.independencephotoeditor.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.Item;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

	Context context;
	View rowView;
	LayoutInflater inflater;
	ArrayList<Item> items = new ArrayList<>();

	public CardAdapter(Context context, ArrayList<Item> items) {
		this.context = context;
		// The caller's list object itself is kept, replacing the field initializer, and
		// getItemCount and the listeners all read it.
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(CardHolder holder, int position) {
		holder.title.setText(items.get(position).getTitle());
		RequestBuilder<Bitmap> bitmapRequest = com.bumptech.glide.Glide.with(context).asBitmap();
		bitmapRequest.load(items.get(position).getImage());
		// The placeholder resource is shown in the thumbnail until the bitmap finishes loading.
		bitmapRequest.apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(2131558401)).into(holder.thumbnail);
		// Positions 1 to 23 cycle through five backgrounds with period six: 1, 7, 13 and 19 get
		// one, 2, 8, 14 and 20 the next, and so on up to 5, 11, 17 and 23. Every other position
		// (0, 6, 12, 18 and anything from 24 up) falls through to 2131230824. For example,
		// position 14 fails the first test, matches the second and gets 2131230828.
		if(position != 1 && position != 7 && position != 13 && position != 19) {
			if(position != 2 && position != 8 && position != 14 && position != 20) {
				if(position != 3 && position != 9 && position != 15 && position != 21) {
					if(position != 4 && position != 10 && position != 16 && position != 22) {
						if(position == 5 || position == 11 || position == 17 || position == 23) {
							holder.frame.setBackground(context.getResources().getDrawable(2131230827));
						} else {
							holder.frame.setBackground(context.getResources().getDrawable(2131230824));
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
	public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		rowView = inflater.inflate(2131492908, parent, false);
		return new CardHolder(rowView);
	}

	class CardHolder extends RecyclerView.ViewHolder {

		LinearLayout frame;
		ImageView thumbnail;
		TextView title, infoLink;
		public CardHolder(View view) {
			super(view);
			title = view.findViewById(R.id.title);
			title.setSelected(true);
			thumbnail = view.findViewById(R.id.icon);
			frame = view.findViewById(R.id.frame);
			infoLink = view.findViewById(R.id.info_link);
			// Listeners are made once per holder, not per bind, so they must look up the position
			// when clicked.
			frame.setOnClickListener(new CardLinkClickListener(this, CardAdapter.this));
			infoLink.setOnClickListener(new CaptionLinkClickListener(this, CardAdapter.this));
		}

	}

}

/*
 * Shows a fixed list of app icons, each of which opens the market details page for the package at
 * the same index. APP_NAMES and ICONS are parallel arrays matched by position. The item count
 * comes from APP_NAMES alone, so both arrays must keep the same length and order.
 */
package com.cylatra.application.selector.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cylatra.template.R;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MoreHolder> {

    /**
     * Package ids sent in the market URI. Entry i belongs with ICONS[i].
     */
    final String APP_NAMES[] = new String[]{
            "com.lwp.simulator.butterfly",
            "new.years.eve.wallpaper",
            "live.wallpapers.for.girls",
            "com.cylatra.lws",
            "butterflies.game.free",
            "live.wallpaper.for.galaxy.j2",
            "com.spiders.in.phone",
            "brave.lion.live.wallpaper",
            "com.golden.shine.wallpaper",
            "com.bubbles.theme.wallpaper"
    };

    final int ICONS[] = new int[] {
            R.drawable.more_butterflies,
            R.drawable.more_newyear2017,
            R.drawable.more_girls,
            R.drawable.more_snowstars,
            R.drawable.more_butterfliesgame,
            R.drawable.more_j2,
            R.drawable.more_spidersinphone,
            R.drawable.more_lion,
            R.drawable.more_goldenshine,
            R.drawable.more_bubbles
    };

    private Context mContext;

    public MoreAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_more, parent, false);
        return new MoreHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MoreHolder holder, int position) {
        // The icon is chosen by the holder's adapter position, which matches the index into ICONS.
        holder.image.setImageResource(ICONS[holder.getAdapterPosition()]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time, so the URI names the package for the
                // item as it is placed now.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ APP_NAMES[holder.getAdapterPosition()]));
                // NEW_TASK lets startActivity work when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return APP_NAMES.length;
    }

    class MoreHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public String link;

        public MoreHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            // The background is cleared so that only the icon drawable shows.
            image.setBackground(null);
        }
    }
}

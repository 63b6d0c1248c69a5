package com.solrevia.wlppr.adapter;

import android.content.Context;
import android.support.v7.widget.br;
import android.support.v7.widget.co;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrevia.wlppr.R;
import com.solrevia.wlppr.image.ImageLoader;
import com.solrevia.wlppr.model.WallpaperInfo;
import com.solrevia.wlppr.util.DateFormatter;

import java.util.ArrayList;

/**
 * Adapter over the caller's own list, stored without a copy, so the owning activity's additions
 * show up after a notify call.
 */
public class WallpaperAdapter extends br {

	/**
	 * Set in createViewHolder; bindWallpaper relies on at least one holder having been created
	 * first.
	 */
	private Context context;
	final WallpaperActionListener listener;
	ArrayList wallpapers;
	
	public WallpaperAdapter(ArrayList wallpapers, WallpaperActionListener listener) {
		this.wallpapers = wallpapers;
		this.listener = listener;
	}
	
	@Override
    public int a() {
        return wallpapers.size();
    }

	@Override
	public co a(ViewGroup viewGroup, int i) {
		return createViewHolder(viewGroup, i);
	}

	@Override
	public void a(co viewHolder, int position) {
		bindWallpaper((WallpaperViewHolder) viewHolder, position);
	}
	
	public WallpaperViewHolder createViewHolder(final ViewGroup viewGroup, int i) {
		context = viewGroup.getContext();
		
		// Inflate item view from xml
		final View view = LayoutInflater.from(context).inflate(R.layout.wallpaper_list_item, viewGroup, false);
		
		return new WallpaperViewHolder(this, view);
	}
	
	public void bindWallpaper(WallpaperViewHolder holder, int position) {
		// Get wallpaper info
		final WallpaperInfo wallpaper = (WallpaperInfo) wallpapers.get(position);
		
		// Bind info to views
		holder.nameText.setText(DateFormatter.getInstance().formatDate(wallpaper.getDate()));
		// The author goes on the first line and the licence on the second.
		holder.authorText.setText( wallpaper.getAuthor() + "\n" + wallpaper.getLicence());
		
		// Load small image
		ImageLoader.getInstance(context).displayBlurred(wallpaper.getSmallUrl(), holder.image );
		// Both views load the same small image; the line above loads the blurred variant
		// into the larger view.
		ImageLoader.getInstance(context).display(wallpaper.getSmallUrl(), holder.smallImage);
	}
}

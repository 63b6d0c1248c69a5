/*
 * Holds the views of one history row: name and author text, a large and a small image, and update
 * and download buttons. WallpaperAdapter fills the text and images. The holder handles clicks on
 * both buttons: it looks up the row's WallpaperInfo in the adapter's list at index d() and
 * forwards it to the adapter's listener as onUpdate or onDownload.
 */
package com.solrevia.wlppr.adapter;

import android.support.v7.widget.co;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevia.wlppr.R;
import com.solrevia.wlppr.model.WallpaperInfo;

public class WallpaperViewHolder extends co implements View.OnClickListener {
	
	/**
	 * Kept so that a click reads the adapter's list and listener as they are at click time, not as
	 * they were when the row was created.
	 */
	final WallpaperAdapter adapter;
	
	TextView nameText, authorText;
	ImageView image, smallImage;
	private Button updateButton, downloadButton;
	
	/**
	 * The row layout must contain every id looked up here; a missing button id gives null, and the
	 * setOnClickListener call would then throw.
	 */
	public WallpaperViewHolder(WallpaperAdapter wallpaperAdapter, View itemView) {
        super(itemView);
        this.adapter = wallpaperAdapter;
        nameText = (TextView) itemView.findViewById(R.id.name_textView);
        authorText = (TextView) itemView.findViewById(R.id.author_textView);
        image = (ImageView) itemView.findViewById(R.id.imageView);
        smallImage = (ImageView) itemView.findViewById(R.id.small_imageView);
        
        downloadButton = (Button) itemView.findViewById(R.id.download_button);
        downloadButton.setOnClickListener( this );
        
        updateButton = (Button) itemView.findViewById(R.id.update_button);
        updateButton.setOnClickListener( this );
    }

	@Override
	public void onClick(View v) {
		// With no listener set, clicks on either button are ignored.
		if( adapter.listener != null ) {
			
			// Get the wallpaper
			WallpaperInfo wallpaper = (WallpaperInfo) adapter.wallpapers.get( d() );
			
			// Buttons are told apart by id; a click from any other view matches neither branch.
			if( v.getId() == updateButton.getId() ) {
				adapter.listener.onUpdate( wallpaper );
			}
			else if( v.getId() == downloadButton.getId() ) {
				adapter.listener.onDownload( wallpaper );
			}
		}
	}
}

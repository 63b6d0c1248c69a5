/*
 * Callbacks a list row uses to hand its wallpaper to the host screen, which here is
 * HistoryActivity.
 */
package com.solrevia.wlppr.adapter;

import com.solrevia.wlppr.model.WallpaperInfo;

public interface WallpaperActionListener {
	
	public void onUpdate(WallpaperInfo wallpaper);
	public void onDownload(WallpaperInfo wallpaper);
}

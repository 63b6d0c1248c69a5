/*
 * Lists past wallpapers. onCreate sets up a vertical RecyclerView backed by the wallpapers list,
 * adds an empty-state view beside it, and calls the "history" cloud function. HistoryCallback then
 * refills that list in place. In each row, the update button starts a DownloadWallpaperTask to
 * apply that wallpaper, and the download button starts a SaveWallpaperTask that also copies it to
 * public pictures. The progress dialog is shared with DownloadWallpaperTask and dismissed in
 * onStop.
 */
package com.solrevia.wlppr.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrevia.wlppr.R;
import com.solrevia.wlppr.adapter.WallpaperActionListener;
import com.solrevia.wlppr.adapter.WallpaperAdapter;
import com.solrevia.wlppr.model.WallpaperInfo;
import com.parse.ParseCloud;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryActivity extends BaseActivity implements WallpaperActionListener {

	View emptyView;
	/**
	 * The same list instance the adapter reads, so HistoryCallback must change it in place rather
	 * than assign a new list; entries are WallpaperInfo.
	 */
	ArrayList wallpapers;
	private RecyclerView recyclerView;
	WallpaperAdapter adapter;
	ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_history);	    
	    
	    wallpapers = new ArrayList();
	    
	    recyclerView = (RecyclerView) findViewById(R.id.history_recyclerView);
        // Declares that content changes never resize the RecyclerView itself, so it can skip a
        // full relayout on updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        
        adapter = new WallpaperAdapter( wallpapers, this );
        recyclerView.setAdapter( adapter );
        
        progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.setting_wait));
		progressDialog.setCancelable(false);
		
        // Must run before updateEmptyState, which reads emptyView; the list is still empty here,
        // so the empty view shows until results arrive.
        addEmptyView();
		updateEmptyState();
		
        loadHistory();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Close dialog if open
		progressDialog.dismiss();
	}
	
	private void addEmptyView() {
		LayoutInflater inflater = getLayoutInflater();
		
		// Create the emptyView
		emptyView = inflater.inflate(R.layout.empty_list_item, null, false);
		
		// The empty view is added as a sibling of the RecyclerView, so the parent must be a
		// ViewGroup; MATCH_PARENT makes it fill the same area as the list.
		ViewGroup listContainer = (ViewGroup) recyclerView.getParent();
		listContainer.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		emptyView.setVisibility(View.GONE);
	}
	
	/**
	 * Exactly one of the list and the empty view is visible after this call, chosen by whether
	 * wallpapers holds any entry.
	 */
	final void updateEmptyState() {
		if (wallpapers.size() == 0) {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}
	
	public void loadHistory() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// No parameters are sent; the result arrives later through HistoryCallback.
		ParseCloud.callFunctionInBackground("history", parameters, new HistoryCallback( this ) );
	}

	@Override
	public void onUpdate(WallpaperInfo wallpaper) {
		// A new task per tap, since each AsyncTask instance can execute only once.
		DownloadWallpaperTask downloadWallpaperTask = new DownloadWallpaperTask( this );
		downloadWallpaperTask.execute( wallpaper );
	}

	@Override
	public void onDownload(WallpaperInfo wallpaper) {
		SaveWallpaperTask saveTask = new SaveWallpaperTask( this );
		saveTask.execute( wallpaper );
	}
}

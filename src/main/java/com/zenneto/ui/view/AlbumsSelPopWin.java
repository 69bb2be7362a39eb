/*
 * Shows a full-screen popup that lists albums and lets the user pick one, keeping track of the
 * current pick. The list is drawn by AlbumsSelAdapter over the album list passed in, and the first
 * album starts as the current one. A tap on a row closes the popup with an animation, then, if the
 * album differs by reference, moves the selected flag to it, refreshes the adapter and reports the
 * album to the listener. A tap on the background also closes it. Every dismiss plays an exit
 * animation and waits 300 ms before really closing the window.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenneto.imagesel.AlbumsInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.AlbumsSelAdapter;

import java.util.List;

public class AlbumsSelPopWin extends PopupWindow {
	private Context context;
    /**
     * Reference to the album currently marked selected; stays null when the list is empty, since
     * init only sets it from index 0.
     */
    private AlbumsInfo selectAlbums;
	private LinearLayout contentView;
	private LinearLayout lyAlbums;
	private ListView listView;
	private AlbumsSelAdapter adapter;
    private List<AlbumsInfo> albumsList;
	/**
	 * Taps on the outer content area or the album container both just close the popup; other views
	 * are ignored.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.albums_content:
			case R.id.ly_albums:
				dismiss();
				break;
			}
		}
	};

	/**
	 * The list reference is kept as given, so the adapter, item lookup and selection state all
	 * work on the same list object.
	 */
	public AlbumsSelPopWin(Context context,List<AlbumsInfo> mAlbumsList) {
		super(context);
	    this.context = context;
	    this.albumsList = mAlbumsList;
        init();
	}
	
	/**
	 * Full-screen, focusable and outside-touchable; a background drawable is set so that outside
	 * touches can reach the popup.
	 */
	private void setPopStyle(View popView) {
		setContentView(popView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		Drawable backgroundDrawable = context.getResources().getDrawable(R.drawable.transparent);
		setBackgroundDrawable(backgroundDrawable);
	}
	
	private void init() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.albums_sel_layout, null);
		setPopStyle(popView);

		contentView = (LinearLayout) popView.findViewById(R.id.albums_content);
		lyAlbums = (LinearLayout) popView.findViewById(R.id.ly_albums);
		listView = (ListView) popView.findViewById(R.id.listview);
		adapter = new AlbumsSelAdapter(context, albumsList, listView);
		listView.setAdapter(adapter);

		contentView.setOnClickListener(clickListener);
		lyAlbums.setOnClickListener(clickListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    albumsItemClick(position);
			}
		});

        // Assumes the first album starts selected; updateAlbumsList later clears the flag on
        // whatever this reference holds.
        if (albumsList.size() > 0) {
            selectAlbums = albumsList.get(0);
        }
	}

    /**
     * Dismiss runs first, so the popup closes even when the same album is tapped again. The
     * listener therefore gets onDismiss before itemClick.
     */
    private void albumsItemClick(int position) {
        dismiss();

        AlbumsInfo albumsInfo = albumsList.get(position);
        if (!isSelectedAlbumsChange(albumsInfo)) {
            return;
        }
        updateAlbumsList(albumsInfo);

        if (listener != null) {
            listener.itemClick(albumsInfo);
        }
    }

    /**
     * Compares by reference, not equals, so an equal but different AlbumsInfo object counts as a
     * change.
     */
    private boolean isSelectedAlbumsChange(AlbumsInfo albumsInfo) {
        boolean isSelectedAlbumsChange = selectAlbums != albumsInfo;
        return isSelectedAlbumsChange;
    }

    /**
     * The new album is flagged before the old one is cleared and before the adapter redraws, and
     * the reference moves last so selectAlbums still points at the old album when its flag is
     * cleared.
     */
    private void updateAlbumsList(AlbumsInfo albumsInfo) {
        albumsInfo.setSelected(true);
        selectAlbums.setSelected(false);
        adapter.notifyDataSetChanged();
        selectAlbums = albumsInfo;
    }

    /**
     * Calls the base dismiss directly, skipping the animated override below so the delayed close
     * does not start another animation.
     */
    private void colseSelf() {
		super.dismiss();
	}

	@Override
	public void dismiss() {
	    Animation animationBottom = AnimationUtils.loadAnimation(context, R.anim.popup_top_out);
	    listView.startAnimation(animationBottom);
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				colseSelf();
			}
		}, 300);
		if (listener != null) {
			listener.onDismiss();
		}
	}

	/**
	 * The enter animation is started on the list before the window is shown, and the popup is
	 * anchored to the top of the given view's window with no offset.
	 */
	public void show(View view) {
		Animation animationBottom = AnimationUtils.loadAnimation(context, R.anim.popup_top_in);
        listView.startAnimation(animationBottom);
        showAtLocation(view, Gravity.TOP, 0, 0);
	}
	
	/**
	 * Delegates cache clearing to the adapter; the popup keeps no cache of its own.
	 */
	public void clearCache() {
        adapter.clearCache();
	}
	
	private ItemClickListener listener;
	
	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * One callback for a real selection change and one for every dismiss, whether it came from a
	 * row tap or a background tap.
	 */
	public interface ItemClickListener {
		void itemClick(AlbumsInfo albumsInfo);

		void onDismiss();
	}
}

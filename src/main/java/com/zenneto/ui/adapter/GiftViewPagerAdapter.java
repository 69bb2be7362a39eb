/*
 * Pages a shared list of gifts across a ViewPager of grids, one GridView per page. Tapping a grid
 * cell turns the page and cell into an index in the whole list, marks that gift selected and every
 * other one unselected, and asks each grid's GiftGridViewAdapter to refresh. getSelectedItemInfo
 * then reads the choice back from the same list.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.netdata.beans.user.GiftListInfo;
import com.zenneto.ui.R;

import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter {

    private Activity              activity;
    private List<GiftListInfo>    giftList;
    private List<GridView>        gridViews;
    private ViewPager             viewPager;

    /**
     * One listener instance is set on every grid.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                                                          @Override
                                                          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                              try {
                                                                  // Assumes eight gifts per page: cell 3 on page 2
                                                                  // gives 2 * 8 + 3 = 19. An index past the end of the
                                                                  // list leaves every gift unselected.
                                                                  int currIndex = viewPager.getCurrentItem() * 8 + position;
                                                                  for (int i = 0; i < giftList.size(); i++) {
                                                                      if (i == currIndex) {
                                                                          giftList.get(i).setSelected(true);
                                                                      } else {
                                                                          giftList.get(i).setSelected(false);
                                                                      }
                                                                  }

                                                                  // Every grid is refreshed, not just the current one,
                                                                  // so a selection on another page is also cleared
                                                                  // from view.
                                                                  for (GridView grid : gridViews) {
                                                                      GiftGridViewAdapter adapter = (GiftGridViewAdapter) grid.getAdapter();
                                                                      adapter.updateSelectState();
                                                                  }
                                                              } catch (Exception e) {}
                                                          }
                                                      };

    public GiftViewPagerAdapter(Activity activity, ViewPager viewPager, List<GiftListInfo> giftList, List<GridView> gridViews) {
        this.activity = activity;
        this.giftList = giftList;
        this.viewPager = viewPager;
        this.gridViews = gridViews;
    }

    @Override
    public int getCount() {
        // The page count is the number of grids supplied, not something derived from the gift
        // count.
        return gridViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the grid from the container but leaves it in gridViews, so instantiateItem can
        // add the same view back later.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView;
        // Uses the grid already held for this position. Otherwise it inflates one, gives it a
        // GiftGridViewAdapter for this page over the shared list, and appends it to gridViews.
        if (gridViews.size() > position) {
            gridView = gridViews.get(position);
        } else {
            gridView = (GridView) LayoutInflater.from(activity).inflate(R.layout.gridview_gift_list, null, false);
            gridView.setAdapter(new GiftGridViewAdapter(activity, gridView, position, giftList));
            gridViews.add(gridView);
        }

        gridView.setOnItemClickListener(onItemClickListener);
        container.addView(gridView);

        return gridView;
    }

    /**
     * Returns the first gift marked selected, or null when none is, such as before any tap.
     */
    public GiftListInfo getSelectedItemInfo() {
        for (GiftListInfo giftInfo : giftList) {
            if (giftInfo.isSelected()) {
                return giftInfo;
            }
        }

        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its GridView, the same view returned from instantiateItem.
        return view == object;
    }
}

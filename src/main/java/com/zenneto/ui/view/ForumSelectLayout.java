/*
 * Builds a two-tab forum picker. On construction it inflates the layout, loads the forum list for
 * the current city site, and turns each category sort into a titled grid on the general page (tab
 * 1) or the supply page (tab 2). Each grid keeps its own item list as its tag and is recorded in
 * gridViews. A tap or a highlightForumItem lookup clears the previous grid's focus, focuses the
 * new cell, shows that item's tab and reports the item to the listener.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.forum.ForumFactory;
import com.zenneto.forum.ForumInfo;
import com.zenneto.forumcategory.ForumCategory;
import com.zenneto.forumcategory.ForumCategoryItem;
import com.zenneto.forumcategory.ForumCategorySort;
import com.zenneto.response.ForumIntroduction;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.ForumSelectAdatper;
import com.zenneto.ui.adapter.ForumSelectOtherAdapter;
import com.zenneto.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class ForumSelectLayout extends LinearLayout {
	
	private Context context;
	private LayoutInflater mInflater;
	
	private TextView tvGeneralTab;
	private TextView tvSupplyTab;
	
	private View generalLine;
	private View supplyLine;
	
	private LinearLayout lyGeneralPage;
	private LinearLayout lySupplyPage;
	private LinearLayout lySupplyItems;
	
	private RelativeLayout lyGoogShop;
	private Button btnGoogShop;
	
	private List<ForumInfo> forumList;
	private List<ForumCategorySort> sorts;
	private ArrayList<GridView> gridViews;
	/**
	 * Grid holding the single focused cell across all grids, with focusIndex as its position; null
	 * until the first selection.
	 */
	private AdapterView<?> gridFocus;
	
	private int focusIndex = -1;
	/**
	 * Starts at -1, so the first page switch in init always runs and sets the tab states.
	 */
	private int pageIndex = -1;  //0是综合 1是应有经
	
	private ForumListener listener;
	
	/**
	 * Tab clicks switch pages, and the join button is forwarded only when a listener has been set.
	 */
	private android.view.View.OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.category_general:
				switchToGenralPage();
				break;
			case R.id.category_supply:
				switchToSupplyPage();
				break;
			case R.id.btn_join:
				if(listener!=null){
				listener.onJoin();
				}
				break;
			}
		}
	};
	
	public ForumSelectLayout(Context context) {
		super(context);
		init(context);
	}

	public ForumSelectLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
		init(context);
	}
	
	/**
	 * Order matters: views must be inflated before setSortViews fills the pages, forumList must be
	 * loaded before getSortForums reads it, and gridViews must exist before addForumsView appends
	 * to it.
	 */
	private void init(Context context){
		this.context = context;
		initView(context);
		getForumList();
		sorts = ForumCategory.getInstance(context).getSorts();
		gridViews = new ArrayList<GridView>();
		setSortViews();
		switchToGenralPage();
	}
	
	private void initView(Context context){
		mInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		View view = mInflater.inflate(R.layout.forum_select_layout, this);
		lyGeneralPage = ((LinearLayout)view.findViewById(R.id.ly_general_page));
		lySupplyPage = ((LinearLayout)view.findViewById(R.id.ly_supply_page));
		lySupplyItems = ((LinearLayout)view.findViewById(R.id.ly_supply_items));
		
		tvGeneralTab = (TextView)view.findViewById(R.id.category_general);
		tvSupplyTab = (TextView)view.findViewById(R.id.category_supply);
		generalLine = view.findViewById(R.id.category_general_h);
		supplyLine = view.findViewById(R.id.category_supply_h);
	    lyGoogShop = (RelativeLayout)view.findViewById(R.id.ly_good_shop);
	    btnGoogShop = (Button)view.findViewById(R.id.btn_join);
	    
	    tvGeneralTab.setOnClickListener(clickListener);
	    tvSupplyTab.setOnClickListener(clickListener);
	    btnGoogShop.setOnClickListener(clickListener);
	}
	
	private void getForumList(){
		SettingInfo settingInfo = new SettingInfo(context);
		forumList = ForumFactory.getInstance().getForumList(settingInfo.getCitySite());
	}
	
	/**
	 * Does nothing when the general page is already current, so repeated tab clicks leave
	 * visibility and selection untouched.
	 */
	private void switchToGenralPage(){
		if(pageIndex!=0){
			if(lyGeneralPage.getVisibility()==View.GONE){
				lyGeneralPage.setVisibility(View.VISIBLE);
			}
			if(lySupplyPage.getVisibility()==View.VISIBLE){
				lySupplyPage.setVisibility(View.GONE);
			}
			tvGeneralTab.setSelected(true);
			generalLine.setSelected(true);
			tvSupplyTab.setSelected(false);
			supplyLine.setSelected(false);
			pageIndex = 0;
		}
	}
	
	private void switchToSupplyPage(){
		if(pageIndex!=1){
			if(lyGeneralPage.getVisibility()==View.VISIBLE){
				lyGeneralPage.setVisibility(View.GONE);
			}
			if(lySupplyPage.getVisibility()==View.GONE){
				lySupplyPage.setVisibility(View.VISIBLE);
			}
			tvGeneralTab.setSelected(false);
			generalLine.setSelected(false);
			tvSupplyTab.setSelected(true);
			supplyLine.setSelected(true);
			pageIndex = 1;
		}
	}
	
	/**
	 * Returns the pixel height of a grid of num cells: m + 1 rows of h dp plus m gaps of p dp. For
	 * example, 9 normal cells give m = 2 and 3*30 + 2*12 = 114 dp, 8 cells give 2*30 + 12 = 72 dp,
	 * 5 other cells give 24 dp, and 0 cells give 0.
	 */
	private int calcForumsHeight(int num,boolean isOther){
		int n = 4;  //每一行的列数
		int h = 30;  //每一列的高度
		int p = 12;  //每一行之间的分隔距离
		if(isOther){
			n = 5;
			h = 24;
			p = 6;
		}
		int m = num / n;
		
		// An exact multiple of the column count would otherwise count an empty extra row; for 8
		// cells m drops from 2 to 1.
		if (num % n == 0) {
			m = (num / n) - 1;
		}
		
		return num > 0 ? Utility.dip2px(((m + 1) * h) + (p * m)) : 0;
	}
	
	/**
	 * Passes the position to the grid's adapter, and -1 clears its focus.
	 */
	private void resetFoucsIndex(AdapterView<?> gridView,int focusIndex){
		ForumSelectAdatper adatper = (ForumSelectAdatper)gridView.getAdapter();
		adatper.resetFocus(focusIndex);
	}
	
	/**
	 * The old grid is cleared before the new cell is set, so only one cell looks focused even when
	 * the focus moves between grids. Then the new position is stored and the listener is told.
	 */
	private void resetFocusItem(AdapterView<?> focusGrid,int pos){
		//重置上一个选中项
		if(gridFocus!=null){
			resetFoucsIndex(gridFocus,-1);
		}
		//设置当前选中项
		resetFoucsIndex(focusGrid,pos);
		gridFocus = focusGrid;
		focusIndex = pos;
		
		notifyForumChange();
	}
		
	private boolean isOther(String title){
		return title.equals("其他");
	}
	
	/**
	 * Sections titled "其他" get their own layout, adapter and smaller grid metrics. All other
	 * sections use the standard item layout.
	 */
	private void addForumsView(LinearLayout parent,String title,List<ForumCategoryItem> forumList){
		boolean isOther = isOther(title);
		View view = null;
		if(isOther){
			view = mInflater.inflate(R.layout.forum_category_other_item, null);		
		}else{
			view = mInflater.inflate(R.layout.forum_category_item, null);	
		}
		
		GridView gridView = (GridView)view.findViewById(R.id.gridview);
		TextView textView = (TextView)view.findViewById(R.id.title);
		
		textView.setText(title);
		
		if(isOther){
			gridView.setAdapter(new ForumSelectOtherAdapter(context, forumList));
		}else{
			gridView.setAdapter(new ForumSelectAdatper(context, forumList));
		}
		
		parent.addView(view);
		
		gridView.setSelector(R.drawable.transparent);
		
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		// Height is set from the item count through calcForumsHeight.
		params.height = calcForumsHeight(forumList.size(),isOther);
		gridView.setLayoutParams(params);
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
        	  
            @Override  
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
            	resetFocusItem(parent,position);
            }  
        });
        
        // The tag is the same list given to the adapter, so a grid position is a direct index into
        // it in notifyForumChange and isFindItem.
        gridView.setTag(forumList);
        
        gridViews.add(gridView);
	}
	
	/**
	 * Keeps the sorts whose tab equals index, in their original order; setSortViews uses 1 for
	 * general and 2 for supply.
	 */
	private List<ForumCategorySort> getSorts(int index){
		List<ForumCategorySort> list = new ArrayList<ForumCategorySort>();
		for (ForumCategorySort sort : sorts) {
			if(sort.getTab()==index){
				list.add(sort);
			}
		}
		return list;
	}
	
	/**
	 * Exact string match with an early exit; an empty array returns false.
	 */
	private boolean isInCodeArray(String[] codeArray,String forumcode){
		boolean r = false;
		for (String code : codeArray) {
			if(code.equals(forumcode)){
				r = true;
				break;
			}
		}
		return r;
	}
	
	/**
	 * When sortName is null, the item's sort name falls back to its display name.
	 */
	private ForumCategoryItem getForumCategoryItem(String code,String name,String sortName,int tab){
		ForumCategoryItem item = new ForumCategoryItem();
		item.setId(code);
		item.setName(name);
		item.setTab(tab);
		if(sortName!=null){
			item.setSortName(sortName);
		}else{
			item.setSortName(name);
		}
		return item;
	}

	/**
	 * With a parent forum code, the items are that parent's subforums whose codes appear in the
	 * comma list (for example "a,b" gives ["a","b"]), followed by an entry for the parent itself
	 * sorted as "其他". Without one, the items are the forums from forumList whose ids appear in the
	 * list, in forumList order.
	 */
	private List<ForumCategoryItem> getSortForums(ForumCategorySort sort){
		String[] codeArray = sort.getCodes().split(",");
		List<ForumCategoryItem> forumItems = new ArrayList<ForumCategoryItem>();
		if(sort!=null&&sort.getParentForumCode().length()>=1){
			List<ForumIntroduction> forumIntros = ForumCategory.getInstance(context).getSubForums(sort.getParentForumCode());
			for(ForumIntroduction forumIntro: forumIntros){
				if(isInCodeArray(codeArray, forumIntro.getForumsCode())){
					 forumItems.add(getForumCategoryItem(forumIntro.getForumsCode(),forumIntro.getName(),null,sort.getTab()));
				}
			}
			//加"其他"
			ForumCategoryItem item = null;
			// Each forum whose id equals the parent code adds an entry.
			for(ForumInfo info:forumList){
				if(info.getId().equals(sort.getParentForumCode())){
					item = getForumCategoryItem(info.getId(),info.getName(),"其他",sort.getTab());
					forumItems.add(item);
				}
			}
			// When the parent is absent from forumList, the "其他" entry is still added, but with a
			// null name.
			if(item==null){
				item = getForumCategoryItem(sort.getParentForumCode(),null,"其他",sort.getTab());
				forumItems.add(item);
			}
		}else{
			for(ForumInfo info:forumList){
				if(isInCodeArray(codeArray, info.getId())){
					 forumItems.add(getForumCategoryItem(info.getId(),info.getName(),null,sort.getTab()));
				}
			}
		}
		return forumItems;
	}
	
	private void setForums(LinearLayout parent,List<ForumCategorySort> sortList){
		for(ForumCategorySort sort: sortList){
			 List<ForumCategoryItem> forumItems = getSortForums(sort);
			 addForumsView(parent,sort.getTitle(),forumItems);
		 }
	}
	
	private void setSortViews(){
		//综合
		List<ForumCategorySort> generalList = getSorts(1);
		setForums(lyGeneralPage,generalList);
		//应有经
		List<ForumCategorySort> supplyList = getSorts(2);
		setForums(lySupplyItems,supplyList);
		//好店
		SettingInfo settingInfo = new SettingInfo(context);
		// The good-shop section appears only for city sites that have one. Non-members see the
		// join panel, while members get an extra one-cell grid on the supply page with id
		// good_shop and tab 2.
		if(ForumFactory.getInstance().hasGoodShop(settingInfo.getCitySite())){
			UserInfo userInfo = new UserInfo(context);
			if(!userInfo.getIsShopMember()){
				lyGoogShop.setVisibility(View.VISIBLE);
			}else{
				ForumInfo forumInfo = new ForumInfo();
				forumInfo.setName("好店");
				forumInfo.setId("good_shop");
				List<ForumCategoryItem> forumItems = new ArrayList<ForumCategoryItem>();
				forumItems.add(getForumCategoryItem(forumInfo.getId(), forumInfo.getName(), "好店动态", 2));
				addForumsView(lySupplyItems,"好店",forumItems);
			}
		}
	}
	
	private void notifyForumChange(){
		if(listener!=null){
			// focusIndex is the position from the focused grid, so it indexes that grid's tag
			// list.
			List<ForumCategoryItem> forumItems = (List<ForumCategoryItem>)gridFocus.getTag();
			ForumCategoryItem item = forumItems.get(focusIndex);
			listener.onChange(item);
		}
	}
	
	/**
	 * Any tab other than 1 shows the supply page.
	 */
	private void resetFocusPage(int tab){
		if(tab==1){
			switchToGenralPage();
		}else{
			switchToSupplyPage();
		}
	}
	
	/**
	 * On the first item whose id matches, it focuses that cell (which also notifies the listener)
	 * and shows the item's page. Returns whether a match was found.
	 */
	private boolean isFindItem(GridView gridView,String forumCode){
		boolean result = false;
		List<ForumCategoryItem> forumItems = (List<ForumCategoryItem>)gridView.getTag();
		 for(int i=0;i<forumItems.size();i++){
			 ForumCategoryItem item = forumItems.get(i);
			 if(item.getId().equals(forumCode)){
				 resetFocusItem(gridView,i);
				 resetFocusPage(item.getTab());
				 result = true;
				 break;
			 }
		 }
		 return result;
	}
	
	/**
	 * Grids are scanned in creation order (general sorts, then supply sorts, then good shop), and
	 * the scan stops at the first match. An unknown code changes nothing.
	 */
	public void highlightForumItem(String forumCode){
		for (GridView gridView : gridViews) {
			boolean result = isFindItem(gridView,forumCode);
			if(result){
				break;
			}
		}
	}
	
	public void setForumListener(ForumListener listener){
		this.listener = listener;
	}
	
	/**
	 * onChange fires on each focus change, from a tap or from highlightForumItem; onJoin fires
	 * from the join button.
	 */
	public interface ForumListener{
		void onChange(ForumCategoryItem item);
		void onJoin();
	}
}

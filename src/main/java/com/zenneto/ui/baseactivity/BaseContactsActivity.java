/*
 * Shows the signed-in user's friends as an alphabetically grouped contact list with a letter index
 * bar and a live name filter, for subclasses to build pickers on. On creation it loads friends
 * through FriendsService, turns each result into a ContactUserInfo with a pinyin-based sort key,
 * sorts them, and reports success, empty or failure through a ContactsResponseHandler. Typing in
 * the title search box switches between the full list and a filtered list, and tapping a row, a
 * filtered row or a result from ContactsSearchActivity all end in hanldeSearchResult. Most
 * view-switching methods only toggle visibility, and they depend on contactsAdapter's count to
 * choose between the list and the error tip.
 */
package com.zenneto.ui.baseactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.data.ContactUserInfo;
import com.zenneto.netdata.beans.friend.FriendUser;
import com.zenneto.netdata.beans.friend.FriendUserResponse;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.recentcontacts.ContactInfo;
import com.zenneto.recentcontacts.ContactsRecord;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ContactsSearchActivity;
import com.zenneto.ui.adapter.ContactsAdapter;
import com.zenneto.ui.adapter.ContactsMatchedAdapter;
import com.zenneto.ui.view.LetterListView;
import com.zenneto.utils.PinYinUtil;
import com.zenneto.utils.StringUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class BaseContactsActivity extends BaseTimeLineActivity implements View.OnClickListener {

	/**
	 * Callback for one friends load: onSuccess gets a non-empty converted list, with isFromCache
	 * true when it came from cached data; onEmpty and onFailure report the other two outcomes.
	 */
	public interface ContactsResponseHandler {
		public void onSuccess(LinkedList<ContactUserInfo> list, boolean isFromCache);

		public void onEmpty();

		public void onFailure();
	}

	/**
	 * Orders contacts by sort key, then by pinyin within a key. Rows keyed "#" always go after any
	 * other key. Other keys compare as strings, so "B" comes before "C", and the non-letter keys
	 * used here sort after "Z" but still before "#".
	 */
	private class ContactsComparator implements Comparator<ContactUserInfo> {

		@Override
		public int compare(ContactUserInfo lhs, ContactUserInfo rhs) {
			if (lhs.getSort().equals(rhs.getSort())) {
				return lhs.getPinYin().compareTo(rhs.getPinYin());
			} else {
				if (rhs.getSort().equals("#")) {
					return -1;
				} else if (lhs.getSort().equals("#")) {
					return 1;
				}
				return lhs.getSort().compareTo(rhs.getSort());
			}
		}
	}

	/**
	 * Moves the contact list to the first row of the touched letter's group. Letters with no entry
	 * in alphaIndexer are ignored, so touching an absent letter does nothing.
	 */
	private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String letter) {
			if (alphaIndexer.get(letter) != null) {
				int position = alphaIndexer.get(letter);
				listView.setSelection(position);
			}
		}

	}

	/**
	 * Plain holder passed to hanldeSearchResult; isGroup is only filled when built from a
	 * ContactUserInfo, and stays false for search-activity results.
	 */
	public class SimpleUserInfo {
		public long userId;
		public String userName;
		public boolean isGroup;
	}

	/**
	 * Sort key given to every recent contact built by toContactsUserInfo, so those rows form their
	 * own group.
	 */
	public static final String RECENT_CONTACT_SORT = "★";

	/**
	 * Request code that onActivityResult matches to recognise a result from
	 * ContactsSearchActivity.
	 */
	public static final int REQUEST_CODE_SEARCH = 1;

	protected FriendsService friendsService = new FriendsService();

	/**
	 * Spacer shown in place of the search cancel button; showInputHint and hiddenInputHint always
	 * toggle the two in opposite directions.
	 */
	private View cancelPadding;
	private FrameLayout lyRoot;
	private LinearLayout lyContacts;

	private LetterListView letterListView;

	private LinearLayout lySearchAll;

	// 清除搜索
	private ImageButton searchClear;

	// 搜索取消
	private TextView searchCancel;
	// 搜索结果列表
	private ListView searchList;
	// 联系人列表搜索输入
	protected EditText searchInput;

	private View searchFooter;

	/**
	 * Maps each sort key to the list position of its first row, already shifted by one as
	 * setSortLetters stores it; rebuilt on every load.
	 */
	private HashMap<String, Integer> alphaIndexer;

	/**
	 * Sort keys in list order, one per group, handed to the index bar.
	 */
	private ArrayList<String> letters;

	protected InputMethodManager inputManager;

	private TextView tvCancel;
	protected TextView okTv;

	protected ContactsAdapter contactsAdapter;
	protected ContactsMatchedAdapter searchAdapter;
	/**
	 * Contacts last shown; getMatchedList filters this list, so the search only sees what the last
	 * load delivered.
	 */
	protected LinkedList<ContactUserInfo> contactsList;

	protected ContactsComparator contactsComparator;

	private ContactsRecord contactsRecord;

	/**
	 * Positions at or past the adapter count belong to the footer row, which has its own click
	 * listener, so they are ignored here.
	 */
	private AdapterView.OnItemClickListener searchItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (searchAdapter.getCount() < 1) {
				return;
			}
			if (position > (searchAdapter.getCount() - 1)) {
				return;
			}
			ContactUserInfo contactUserInfo = (ContactUserInfo) searchAdapter.getItem(position);
			searchItemSelected(contactUserInfo);
		}
	};

	/**
	 * Shared by the contact list and the search list: image loading pauses while either list moves
	 * and resumes when it stops. Hiding the keyboard on scroll also closes it when the list never
	 * took focus from the search box.
	 */
	protected AbsListView.OnScrollListener contactsListOnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				imageLoader.resume();
			} else {
				imageLoader.pause();
				hideKeyBoard();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init is called after super.onCreate so the layout requested in buildCommonLayout is
		// already in place when views are looked up.
		init();
	}

	@Override
	protected void buildCommonLayout() {
		// First id is the page body and the second the title bar, which holds the search input and
		// the cancel and ok texts.
		requestCustomTitle(R.layout.contacts_list_layout, R.layout.title_with_two_txt);
	}

	@Override
	protected void initBaseView() {

	}

	private void init() {
		// Views and adapters must exist before load, because load shows the progress view and its
		// callbacks fill contactsAdapter and the index bar.
		initView();
		setListAdapter();
		// The letter structures are created before load so setSortLetters has somewhere to write
		// when the first callback arrives.
		letters = new ArrayList<String>();
		alphaIndexer = new HashMap<String, Integer>();
		contactsComparator = new ContactsComparator();
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		contactsRecord = new ContactsRecord();
		load(true);
	}

	private void initView() {
		// The base view setup and base listeners run here, inside the order this class needs,
		// since the overrides of both are empty.
		super.initBaseView();
		initTitleView();
		initProgressView();
		searchInput = (EditText) findViewById(R.id.title_input);
		searchClear = (ImageButton) findViewById(R.id.title_clear);
		searchCancel = (TextView) findViewById(R.id.title_back);
		cancelPadding = findViewById(R.id.title_padding);
		lyContacts = (LinearLayout) findViewById(R.id.ly_contacts);
		searchList = (ListView) findViewById(R.id.search_list);
		letterListView = (LetterListView) findViewById(R.id.letterListView);
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		searchClear.setOnClickListener(this);
		searchCancel.setOnClickListener(this);
		initSearchEditView();
		super.setViewListener();
		// 当软键盘击活时，由于读取数据或者其他操作影响，列表可能获取不到焦点，此时增加监听事件以隐藏调软键盘
		mPullRefreshListView.setOnScrollListener(contactsListOnScrollListener);
		// Pull to refresh is turned off and the list stays hidden until showListView or
		// toContactsList reveals it with data.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullRefreshListView.setVisibility(View.GONE);
		searchList.setOnItemClickListener(searchItemClickListener);
		searchList.setOnScrollListener(contactsListOnScrollListener);
		searchFooter = getLayoutInflater().inflate(R.layout.contacts_search_result_footer, null);
		// The footer is attached before its "search all" row is looked up and given a click
		// listener; subclasses can override addSearchFooter to leave it off.
		addSearchFooter();
		lySearchAll = (LinearLayout) searchFooter.findViewById(R.id.ly_search_all);
		lySearchAll.setOnClickListener(this);
		addContactsFooter();
		lyRoot = (FrameLayout) findViewById(R.id.ly_root);
		lyRoot.setOnClickListener(this);
	}

	protected void addSearchFooter() {
		searchList.addFooterView(searchFooter);
	}

	private void initTitleView() {
		tvCancel = (TextView) findViewById(R.id.title_cancel);
		// getTitleRes returns 0 here, so subclasses are expected to supply the title string.
		setTitleBarText(getTitleRes());
		okTv = (TextView) findViewById(R.id.title_ok);
		tvCancel.setOnClickListener(this);
		setRightTitleTxt();
	}

	protected void setRightTitleTxt() {
		okTv.setVisibility(View.GONE);
	}

	@Override
	protected void setViewListener() {

	}

	private void initSearchEditView() {
		searchInput.setHint(R.string.contacts_search);
		// The search box starts inactive, with no cursor and the cancel button hidden, until it is
		// clicked or gains focus.
		hiddenInputHint();
		searchInput.setOnClickListener(this);
		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onInputTextChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is consumed: a key with non-space characters
				// just closes the keyboard, since filtering already happens as the user types, and
				// an empty key shows a toast.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (getInputTextLength() > 0) {
						hideKeyBoard();
					} else {
						showToast(R.string.contacts_input_empty_tip);
					}
					return true;
				}
				return false;
			}
		});

		searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showInputHint();
				}
			}
		});
	}

	/**
	 * The clear button follows the raw text length, but the list switch uses the
	 * whitespace-stripped length, so an input of only spaces shows the clear button while staying
	 * on the full list.
	 */
	private void onInputTextChanged() {
		if (searchInput.getText().length() > 0) {
			searchClear.setVisibility(View.VISIBLE);
		} else {
			searchClear.setVisibility(View.GONE);
		}
		if (getInputTextLength() > 0) {
			toSearchList();
			searchAdapter.updateInfoData(getMatchedList(searchInput.getText().toString()));
		} else {
			toContactsList();
		}
	}

	/**
	 * Length after StringUtils removes whitespace, so a key of only spaces counts as empty.
	 */
	private int getInputTextLength() {
		String key = StringUtils.replaceWhiteSpaceAndTrim(searchInput.getText().toString());
		return key.length();
	}

	protected ContactsAdapter getContactsAdapter(ListView listView) {
		return new ContactsAdapter(this, listView);
	}

	protected ContactsMatchedAdapter getContactsMatchedAdapter(ListView listView) {
		return new ContactsMatchedAdapter(this, searchList);
	}

	private void setListAdapter() {
		// A launch extra of 1 under "contact_list_from" makes avatars clickable; any other value,
		// or none, leaves the adapter default.
		int fromType = getIntBundle("contact_list_from");
		contactsAdapter = getContactsAdapter(listView);

		if (fromType == 1) {
			contactsAdapter.setIsAvatarClick(true);
		}

		listView.setAdapter(contactsAdapter);
		listView.setSelector(R.drawable.transparent);
		searchAdapter = getContactsMatchedAdapter(searchList);
		searchList.setAdapter(searchAdapter);
		searchList.setSelector(R.drawable.transparent);
	}

	/**
	 * Subclasses may override to treat a filtered-list tap differently from a full-list tap; by
	 * default both go to itemSelected.
	 */
	protected void searchItemSelected(ContactUserInfo info) {
		itemSelected(info);
	}

	protected void addContactsFooter() {

	}

	protected int getTitleRes() {
		return 0;
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after the normal finish for every close path, including onBack; onlyFinish skips
		// it.
		ActivityJump.exitActivityFromTop(this);
	}

	// 仅仅销毁
	public void onlyFinish() {
		super.finish();
	}

	private void onBack() {
		// Cancel reports RESULT_CANCELED to the caller before closing.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_cancel:
				onBack();
				break;
			case R.id.title_input:
				showInputHint();
				break;
			case R.id.title_clear:
				clearInput();
				break;
			case R.id.title_back:
				cancelSearch();
				break;
			case R.id.ly_root:
				hideKeyBoard();
				break;
			case R.id.ly_search_all:
				toSearchActivity();
				break;
		}
	}

	private void showInputHint() {
		searchInput.setCursorVisible(true);
		searchCancel.setVisibility(View.VISIBLE);
		cancelPadding.setVisibility(View.GONE);
	}

	private void hiddenInputHint() {
		searchInput.setCursorVisible(false);
		searchCancel.setVisibility(View.GONE);
		cancelPadding.setVisibility(View.VISIBLE);
	}

	private void cancelSearch() {
		// Leaving search hides the cursor and cancel button, closes the keyboard, then clears the
		// text, which also switches back to the full list.
		hiddenInputHint();
		hideKeyBoard();
		clearInput();
	}

	private void clearInput() {
		// Setting empty text also fires onInputTextChanged, which already returns to the full
		// list; the calls below repeat that.
		searchInput.setText("");
		searchClear.setVisibility(View.GONE);
		toContactsList();
	}

	private void toSearchList() {
		if (searchList.getVisibility() == View.GONE) {
			searchList.setVisibility(View.VISIBLE);
		}
		// With no contacts loaded the search list is shown over whatever is there, the error tip
		// is hidden, and the full list and index bar are left as they are.
		if (contactsAdapter.getCount() < 1) {
			if (errorTip.getVisibility() == View.VISIBLE) {
				errorTip.setVisibility(View.GONE);
			}
			return;
		}
		if (mPullRefreshListView.getVisibility() == View.VISIBLE) {
			mPullRefreshListView.setVisibility(View.GONE);
		}
		if (letterListView.getVisibility() == View.VISIBLE) {
			letterListView.setVisibility(View.GONE);
		}
	}

	private void toContactsList() {
		if (searchList.getVisibility() == View.VISIBLE) {
			searchList.setVisibility(View.GONE);
		}
		// With no contacts the error tip is shown instead of the list and index bar, matching what
		// showErrorTipView leaves after a failed first load.
		if (contactsAdapter.getCount() < 1) {
			if (errorTip.getVisibility() == View.GONE) {
				errorTip.setVisibility(View.VISIBLE);
			}
			return;
		}
		if (mPullRefreshListView.getVisibility() == View.GONE) {
			mPullRefreshListView.setVisibility(View.VISIBLE);
		}
		if (letterListView.getVisibility() == View.GONE) {
			letterListView.setVisibility(View.VISIBLE);
		}
	}

	protected void toSearchActivity() {
		Intent intent = new Intent(BaseContactsActivity.this, ContactsSearchActivity.class);
		// The current box text, untrimmed, is passed on as the search activity's starting keyword.
		intent.putExtra("keyword", searchInput.getText().toString());
		startActivityForResult(intent, REQUEST_CODE_SEARCH);
	}

	private void hideKeyBoard() {
		// Skips the call when no input method is active, and also when no view has focus, since
		// there is no window token to hide from.
		if (!inputManager.isActive()) {
			return;
		}
		if (getCurrentFocus() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	protected void showEmptyTipView() {
		// The contacts block is shown along with the empty tip, unlike the error and progress
		// states which hide it.
		showEmptyTipView(R.drawable.error_tip_no_contacts, R.string.contacts_empty_tip);
		if (lyContacts.getVisibility() == View.GONE) {
			lyContacts.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void showErrorTipView() {
		// If contacts are already shown, for example from cache, a later failure leaves them on
		// screen instead of replacing them with the error tip.
		if (contactsAdapter.getCount() > 0) {
			return;
		}
		if (lyContacts.getVisibility() == View.VISIBLE) {
			lyContacts.setVisibility(View.GONE);
		}
		if (lyPrgoress.getVisibility() == View.VISIBLE) {
			lyPrgoress.setVisibility(View.GONE);
		}
		if (errorTip.getVisibility() == View.GONE) {
			errorTip.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void showProgressView() {
		if (lyContacts.getVisibility() == View.VISIBLE) {
			lyContacts.setVisibility(View.GONE);
		}
		if (lyPrgoress.getVisibility() == View.GONE) {
			lyPrgoress.setVisibility(View.VISIBLE);
		}
		if (errorTip.getVisibility() == View.VISIBLE) {
			errorTip.setVisibility(View.GONE);
		}
	}

	@Override
	protected void showListView() {
		if (lyContacts.getVisibility() == View.GONE) {
			lyContacts.setVisibility(View.VISIBLE);
		}
		if (lyPrgoress.getVisibility() == View.VISIBLE) {
			lyPrgoress.setVisibility(View.GONE);
		}
		if (errorTip.getVisibility() == View.VISIBLE) {
			errorTip.setVisibility(View.GONE);
		}
		if (mPullRefreshListView.getVisibility() == View.GONE) {
			mPullRefreshListView.setVisibility(View.VISIBLE);
		}
		if (letterListView.getVisibility() == View.GONE) {
			letterListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void tipOnClick() {
		// Tapping the error tip reloads with isFirstLoad false, so only network data is used and
		// cached data is ignored.
		load(false);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
		if (contactsAdapter.getCount() < 1) {
			return;
		}
		// Taps past the last contact row, such as on a footer, only close the keyboard.
		if (position > (contactsAdapter.getCount() + getHeaderViewCount())) {
			hideKeyBoard();
			return;
		}
		if (position > getHeaderViewCount()) {
			// The adapter index is the list position minus one, the same shift setSortLetters uses
			// when it fills alphaIndexer.
			ContactUserInfo contactUserInfo = (ContactUserInfo) contactsAdapter.getItem(position - 1);
			contactsItemSelected(contactUserInfo);
		}
	}

	protected void contactsItemSelected(ContactUserInfo info) {
		itemSelected(info);
	}

	protected void load(boolean isFirstLoad) {
		showProgressView();
		loadContacts(isFirstLoad);
	}

	/**
	 * Matches case-insensitively on user name only, not pinyin or remark, keeping the full-list
	 * order. Example: input " An " becomes "an" and matches "Anna" and "Joan". A null or empty
	 * contactsList gives an empty result.
	 */
	protected LinkedList<ContactUserInfo> getMatchedList(String inputStr) {
		inputStr = inputStr.trim().toLowerCase();
		LinkedList<ContactUserInfo> list = new LinkedList<ContactUserInfo>();
		if (contactsList == null || contactsList.size() < 1) {
			return list;
		}
		for (ContactUserInfo contactUserInfo : contactsList) {
			if (contactUserInfo.getUserName().toLowerCase().contains(inputStr)) {
				list.add(contactUserInfo);
			}
		}
		return list;
	}

	protected void showContacts(LinkedList<ContactUserInfo> list) {
		// The list is made visible before the data and index bar are updated; the stored list is
		// the one later searched.
		showListView();
		setContactsList(list);
		contactsAdapter.updateInfoData(contactsList);
		setSortLetters(contactsList);
	}

	protected void setContactsList(LinkedList<ContactUserInfo> contactsList) {
		this.contactsList = contactsList;
	}

	private void setSortLetters(LinkedList<ContactUserInfo> list) {
		// Expects rows grouped by sort key, as ContactsComparator leaves them, and records the
		// first row of each group at i + 1. Example: keys A, A, B, # give A to 1, B to 3 and # to
		// 4. If only one group exists the letters are cleared, so the index bar is left empty.
		alphaIndexer.clear();
		letters.clear();
		for (int i = 0; i < list.size(); i++) {
			String currentStr = list.get(i).getSort();
			// The first row is compared with a single space, which getSort never returns, so it
			// always starts a group.
			String preStr = i - 1 >= 0 ? list.get(i - 1).getSort() : " ";
			if (!preStr.equals(currentStr)) {
				String name = list.get(i).getSort();
				alphaIndexer.put(name, i + 1);
				letters.add(name);
			}
		}
		if (letters.size() == 1) {
			letters.clear();
		}
		letterListView.setOptions(letters);
	}

	protected void loadContacts(final boolean isFirstLoad) {
		loadFriendUsers(isFirstLoad, new ContactsResponseHandler() {

			@Override
			public void onSuccess(LinkedList<ContactUserInfo> list, boolean isFromCache) {
				showContacts(list);
			}

			@Override
			public void onFailure() {
				showErrorTipView();
			}

			@Override
			public void onEmpty() {
				loadContactsOnEmpty();
			}
		});
	}

	private void loadContactsOnEmpty() {
		// Empty lists are stored and shown so search, adapter and index bar all drop the previous
		// contacts before the empty tip appears.
		setContactsList(new LinkedList<ContactUserInfo>());
		contactsAdapter.updateInfoData(new LinkedList<ContactUserInfo>());
		setSortLetters(new LinkedList<ContactUserInfo>());
		showEmptyTipView();
	}

	/**
	 * Fills id, name, pinyin of the name, remark and sort key for each friend; the sort key
	 * depends on the pinyin, so pinyin is set first. Sorting is optional because Collections.sort
	 * is stable and callers may need the server order.
	 */
	protected LinkedList<ContactUserInfo> toContactsUserInfos(List<FriendUser> list, boolean sort) {
		LinkedList<ContactUserInfo> userInfos = new LinkedList<ContactUserInfo>();
		for (FriendUser friendUser : list) {
			ContactUserInfo info = new ContactUserInfo();
			info.setUserId(friendUser.getUserId());
			info.setUserName(friendUser.getUserName());
			info.setPinYin(PinYinUtil.getPingYin(friendUser.getUserName()));
			info.setRemark(friendUser.getRemark());
			info.setSort(getSort(info));
			userInfos.add(info);
		}
		if (sort) {
			Collections.sort(userInfos, contactsComparator);
		}
		return userInfos;
	}

	/**
	 * Official contacts get one fixed key; otherwise the key is the upper-cased first pinyin
	 * letter, and anything not A to Z, or a null or empty pinyin, gives "#". Example: pinyin
	 * "zhangsan" gives "Z", while "3com" gives "#".
	 */
	protected String getSort(ContactUserInfo info) {
		if (info.isOfficial()) {
			return "官";
		}
		if (info.getPinYin() != null && info.getPinYin().length() >= 1) {
			String str = info.getPinYin().substring(0, 1).toUpperCase();
			char[] chars = str.toCharArray();
			if (chars[0] >= 'A' && chars[0] <= 'Z') {
				return str;
			}
		}
		return "#";
	}

	private void loadFriendUsersOnSuccessFromCache(FriendUserResponse response, boolean sort,
			ContactsResponseHandler handler) {
		// Cached data only counts when its state is 1 and it holds at least one friend; an empty
		// or unusable cache calls no handler method, so the progress view stays until the network
		// reply arrives.
		if (response != null && response.getState() == 1 && response.getResult() != null
				&& response.getResult().size() > 0) {
			handler.onSuccess(toContactsUserInfos(response.getResult(), sort), true);
		}
	}

	private void loadFriendUsersOnSuccessFromNet(FriendUserResponse response, boolean sort,
			ContactsResponseHandler handler) {
		// state 0 is a failure, state 100 means no friends
		if (response == null || response.getState() == 0) {
			handler.onFailure();
			return;
		}
		// Any state other than 0 or 100 is treated as data, and an empty result list ends as empty
		// rather than failure.
		if (response.getState() == 100 || response.getResult().size() < 1) {
			handler.onEmpty();
		} else {
			handler.onSuccess(toContactsUserInfos(response.getResult(), sort), false);
		}
	}

	protected void loadFriendUsersOnSuccess(FriendUserResponse response, DataType type, boolean isFirstLoad,
			boolean sort, ContactsResponseHandler handler) {
		// Replies that arrive after the activity is destroyed are dropped so no views are touched.
		if (isActivityDestroy()) {
			return;
		}
		// Cache data is only used on the first load; cache replies on later loads are ignored and
		// only the network reply updates the screen.
		if (isFirstLoad && type == DataType.CacheData) {
			loadFriendUsersOnSuccessFromCache(response, sort, handler);
		} else if (type == DataType.NetData) {
			loadFriendUsersOnSuccessFromNet(response, sort, handler);
		}
	}

	protected void loadFriendUsersOnFailure(ContactsResponseHandler handler) {
		if (isActivityExit()) {
			return;
		}
		handler.onFailure();
	}

	protected void loadFriendUsers(final boolean isFirstLoad, final ContactsResponseHandler handler) {
		// The service may report success more than once, with cache data and then network data, so
		// the first load can call onSuccess twice.
		friendsService.requestFriendUsers(new OnSuccessfulListener<FriendUserResponse>() {

			@Override
			public void onSuccessful(FriendUserResponse response, DataType type, Object... args) {
				// Sorting is always on for friend loads, so the index bar sees grouped keys.
				loadFriendUsersOnSuccess(response, type, isFirstLoad, true, handler);
			}

			@Override
			public void onError(ErrorType errType, Object... viewArgs) {
				loadFriendUsersOnFailure(handler);
			}
		});
	}

	protected SimpleUserInfo getSearchedUserInfo(Intent data) {
		SimpleUserInfo simpleUserInfo = new SimpleUserInfo();
		Bundle bundle = data.getExtras();
		// Reads the "user_id" and "user_name" extras that the search activity returns with
		// RESULT_OK.
		simpleUserInfo.userId = bundle.getLong("user_id");
		simpleUserInfo.userName = bundle.getString("user_name");
		return simpleUserInfo;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_OK) {
			SimpleUserInfo userInfo = getSearchedUserInfo(data);
			hanldeSearchResult(userInfo);
		}
	}

	/**
	 * Single hook for every chosen contact, whether from the full list, the filtered list or the
	 * search activity; empty here, so subclasses decide what a selection does.
	 */
	protected void hanldeSearchResult(SimpleUserInfo info) {

	}

	protected void itemSelected(ContactUserInfo info) {
		SimpleUserInfo simpleUserInfo = new SimpleUserInfo();
		simpleUserInfo.userId = info.getUserId();
		simpleUserInfo.userName = info.getUserName();
		simpleUserInfo.isGroup = info.getIsGroup();
		hanldeSearchResult(simpleUserInfo);
	}

	protected LinkedList<ContactUserInfo> toContactsUserInfos(List<ContactInfo> list) {
		LinkedList<ContactUserInfo> result = new LinkedList<ContactUserInfo>();
		for (ContactInfo contactInfo : list) {
			result.add(toContactsUserInfo(contactInfo));
		}
		return result;
	}

	/**
	 * Recent contacts keep pinyin but are all given the recent-contacts key rather than a letter,
	 * and the group flag is copied across.
	 */
	protected ContactUserInfo toContactsUserInfo(ContactInfo info) {
		ContactUserInfo userInfo = new ContactUserInfo();
		userInfo.setUserId(info.getUserID());
		userInfo.setUserName(info.getUserName());
		userInfo.setPinYin(PinYinUtil.getPingYin(info.getUserName()));
		userInfo.setSort(RECENT_CONTACT_SORT);
		userInfo.setIsGroup(info.getIsGroup());
		return userInfo;
	}

	protected LinkedList<ContactUserInfo> getRecentUserInfos() {
		UserInfo user = new UserInfo(this);
		// Reads the recent contacts stored for the signed-in user's id and converts them in stored
		// order, without sorting.
		List<ContactInfo> list = contactsRecord.getContacts(user.getUserId());
		return toContactsUserInfos(list);
	}
}

/*
 * Builds a themed dialog from one inflated layout and makes visible only the parts that were
 * configured: top padding, title, a message or custom view, and one or two buttons. Builder
 * collects settings through chained setters. create() inflates the layout, builds the dialog with
 * R.style.MyAlertDialog, fills the parts in a fixed order and then applies the cancel and dismiss
 * settings. List dialogs install a ListView as the custom view, backed either by a plain click
 * adapter or by a single-check adapter that moves a check mark; both adapters report clicks using
 * the dialog from the latest create().
 */
package com.zenneto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class MyAlertDialog extends Dialog {

	public MyAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public MyAlertDialog(Context context) {
		super(context);
	}

	/**
	 * Setters only store values and return this; nothing is built until create(), so setters may
	 * be called in any order, except that a later setView or list setter replaces an earlier
	 * content view.
	 */
	public static class Builder {
		private Context context;
		private boolean cancelable = true;
		private boolean cancelableOnTouchOutside = true;
		private DialogInterface.OnCancelListener onCancelListener;
		private DialogInterface.OnDismissListener onDismissListener;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private CharSequence message;
		private CharSequence title;
		/**
		 * Dialog from the most recent create(), read by both list adapters when a row is clicked;
		 * it stays null until create() runs.
		 */
		private MyAlertDialog myAlertDialog;

		/**
		 * When set, the message's gravity is replaced by CENTER_VERTICAL alone, so its horizontal
		 * alignment falls back to the start edge.
		 */
		private boolean isMessageLeft;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * 设置居中的message
		 * 
		 * @param message
		 */
		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		/**
		 * 设置居中的message
		 * 
		 * @param resid
		 */
		public Builder setMessage(int resid) {
			this.message = context.getText(resid);
			return this;
		}

		/**
		 * 设置message居左
		 */
		public Builder setMessageLeft() {
			this.isMessageLeft = true;
			return this;
		}

		public Builder setTitle(int titleId) {
			this.title = context.getText(titleId);
			return this;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			this.cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setPositiveButton(int textId,
				final DialogInterface.OnClickListener listener) {
			positiveButtonText = (String) context.getText(textId);
			positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String text,
				final DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId,
				final DialogInterface.OnClickListener listener) {
			negativeButtonText = (String) context.getText(textId);
			negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text,
				final DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
			onCancelListener = listener;
			return this;
		}

		public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
			onDismissListener = listener;
			return this;
		}

		/**
		 * The list rows are not checkable; the listener receives the row position as its which
		 * argument.
		 */
		public Builder setSingleChoiceItems(CharSequence[] items,
				DialogInterface.OnClickListener listener) {
			createListView(items, listener);
			return this;
		}

		/**
		 * Checks the first row by default, so items must hold at least one entry for a mark to
		 * show.
		 */
		public Builder setSingleCheckedChoiceItems(CharSequence[] items,
				final DialogInterface.OnClickListener listener) {
			return setSingleCheckedChoiceItems(items, listener, 0);
		}

		/**
		 * checkedItem must be within 0 to items.length - 1, because the adapter reads that index
		 * from the list. An empty array yields an empty list.
		 */
		public Builder setSingleCheckedChoiceItems(CharSequence[] items,
				final DialogInterface.OnClickListener listener, int checkedItem) {
			List<MySingleItem> checItems = convertItems(items);
			createListView(checItems, checkedItem, listener);
			return this;
		}

		/**
		 * Returns null rather than an empty list for a zero-length array; MyCheckedAdapter treats
		 * null as zero rows.
		 */
		private List<MySingleItem> convertItems(CharSequence[] items) {
			List<MySingleItem> result = null;
			if (items.length > 0) {
				result = new ArrayList<MyAlertDialog.Builder.MySingleItem>();
				for (CharSequence cs : items) {
					result.add(new MySingleItem(cs));
				}
			}
			return result;
		}

		/**
		 * Calls setView, so the list becomes contentView; this also suppresses the top padding and
		 * moves the title into listTitle.
		 */
		private void createListView(List<MySingleItem> items, int checkedPosition, DialogInterface.OnClickListener listener) {
			ListView listView = new ListView(context);
			listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.item_divide_color)));// 为ListView设置间隔线
			listView.setDividerHeight(Utility.dip2px(0.5f));
			listView.setAdapter(new MyCheckedAdapter(items, checkedPosition, listener));
			setView(listView);
		}

		/**
		 * Same divider setup as the checked variant, but rows are plain text bound straight from
		 * the array.
		 */
		private void createListView(CharSequence[] items,
				DialogInterface.OnClickListener listener) {
			ListView listView = new ListView(context);
			listView.setDivider(new ColorDrawable(context.getResources()
					.getColor(R.color.item_divide_color)));// 为ListView设置间隔线
			listView.setDividerHeight(Utility.dip2px(0.5f));
			listView.setAdapter(new MyAdapter(items, listener));
			setView(listView);
		}

		/**
		 * Each call inflates a fresh layout and a new dialog, and overwrites myAlertDialog.
		 * Adapters made by earlier setters therefore report clicks against the newest dialog.
		 */
		public MyAlertDialog create() {
			MyAlertDialog mAlertDialog = null;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.my_alert_dialog, null);
			mAlertDialog = new MyAlertDialog(context, R.style.MyAlertDialog);
			myAlertDialog = mAlertDialog;
			initView(layout, mAlertDialog);
			initOthers(mAlertDialog);
			return mAlertDialog;
		}

		/**
		 * Parts are filled before setContentView. The button step reads hasTitle() and
		 * hasContent() to decide whether to show the divider above the buttons.
		 */
		private void initView(View layout, final MyAlertDialog dialog) {
			createTopPadding(layout);
			createTitle(layout);
			createContent(layout);
			createButton(layout, dialog);
			dialog.setContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		/**
		 * Padding is shown only for message-only or title-only dialogs; any custom view, including
		 * a list, keeps it hidden.
		 */
		private void createTopPadding(View layout) {
			View topPadding = layout.findViewById(R.id.topPadding);
			if (contentView != null) {
				return;
			}
			topPadding.setVisibility(View.VISIBLE);

		}

		/**
		 * Listeners are attached only when set, so unset ones leave the dialog with no listener
		 * from this builder.
		 */
		private void initOthers(MyAlertDialog dialog) {
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
			if (onCancelListener != null) {
				dialog.setOnCancelListener(onCancelListener);
			}
			if (onDismissListener != null) {
				dialog.setOnDismissListener(onDismissListener);
			}
		}

		/**
		 * Returns before touching the button row when neither text is set. Click wrappers call the
		 * listener with BUTTON_POSITIVE or BUTTON_NEGATIVE and do not dismiss the dialog
		 * themselves, so a listener must dismiss it if needed.
		 */
		private void createButton(View layout, final MyAlertDialog dialog) {
			LinearLayout buttons = (LinearLayout) layout
					.findViewById(R.id.buttons);
			Button positiveButton = (Button) layout
					.findViewById(R.id.positiveButton);
			Button negativeButton = (Button) layout
					.findViewById(R.id.negativeButton);
			View divider = layout.findViewById(R.id.buttonDivider);
			View buttonTopDivider = layout.findViewById(R.id.buttonTopDivider);
			if (!hasButtons()) {
				return;
			}
			buttons.setVisibility(View.VISIBLE);
			// The divider above the buttons appears only when something is shown above them.
			if (hasTitle() || hasContent()) {
				buttonTopDivider.setVisibility(View.VISIBLE);
			}
			if (positiveButtonText != null) {
				positiveButton.setVisibility(View.VISIBLE);
				positiveButton.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					positiveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							positiveButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			}
			if (negativeButtonText != null) {
				negativeButton.setVisibility(View.VISIBLE);
				negativeButton.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					negativeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			}
			// The divider between the buttons is shown only when both buttons are present.
			if (positiveButtonText != null && negativeButtonText != null) {
				divider.setVisibility(View.VISIBLE);
			}
			// A lone positive button gets the bottom-row selector background; a lone negative
			// button keeps its layout background.
			if (positiveButtonText != null && negativeButtonText == null) {
				positiveButton
						.setBackgroundResource(R.drawable.dialog_list_item_bottom_selector);
			}
		}

		private boolean hasButtons() {
			return positiveButtonText != null || negativeButtonText != null;
		}

		private boolean hasTitle() {
			return title != null;
		}

		private boolean hasContent() {
			return message != null || contentView != null;
		}

		/**
		 * Message takes priority: if both message and contentView are set, the message is shown
		 * and the custom view is never added. Meanwhile createTitle still uses the list title
		 * because contentView is non-null.
		 */
		private void createContent(View layout) {
			if (!hasContent()) {
				return;
			}
			LinearLayout content = (LinearLayout) layout
					.findViewById(R.id.content);
			TextView messageText = (TextView) layout.findViewById(R.id.message);
			content.setVisibility(View.VISIBLE);
			// A bare message, with no title and no custom view, is enlarged to 17sp and
			// recoloured.
			if (title == null && contentView == null) {
				messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
				messageText.setTextColor(context.getResources().getColor(
						R.color._222));
			}
			if (isMessageLeft) {
				messageText.setGravity(Gravity.CENTER_VERTICAL);
			}
			if (message != null) {
				messageText.setText(message);
			} else if (contentView != null) {
				// Clears the content container's current children before inserting the custom view
				// at full width and wrap-content height.
				content.removeAllViews();
				content.addView(contentView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}

		/**
		 * The local variable shadows the field, hence this.title below.
		 */
		private void createTitle(View layout) {
			if (!hasTitle()) {
				return;
			}
			TextView title;
			// With a custom view, the title goes into listTitle and the divider under it is shown;
			// otherwise the plain title view is used.
			if (contentView != null) {
				title = (TextView) layout.findViewById(R.id.listTitle);
				layout.findViewById(R.id.contentTopDivider).setVisibility(
						View.VISIBLE);
			} else {
				title = (TextView) layout.findViewById(R.id.title);
			}
			title.setVisibility(View.VISIBLE);
			title.setText(this.title);

		}

		/**
		 * Holds one row's text and check state; MyCheckedAdapter flips isChecked as the selection
		 * moves.
		 */
		public class MySingleItem {

			private boolean isChecked = false;
			private CharSequence text;

			public MySingleItem(CharSequence text) {
				this.text = text;
			}

			public MySingleItem(CharSequence text, boolean isChecked) {
				this.text = text;
				this.isChecked = isChecked;
			}

			public void setChecked(boolean isChecked) {
				this.isChecked = isChecked;
			}

			public boolean isChecked() {
				return isChecked;
			}

			public CharSequence getText() {
				return text;
			}
		}

		private class MyAdapter extends BaseAdapter {
			private CharSequence[] items;
			private DialogInterface.OnClickListener listener;

			public MyAdapter(CharSequence[] items, DialogInterface.OnClickListener listener) {
				this.items = items;
				this.listener = listener;
			}

			@Override
			public int getCount() {
				if (items == null) {
					return 0;
				}
				return items.length;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			/**
			 * Recycles convertView when given; a new view gets its ViewHolder stored as its tag,
			 * which the cast below relies on.
			 */
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View view = convertView;
				if (view == null) {
					view = LayoutInflater.from(context).inflate(
							R.layout.my_alert_dialog_list_item, null);
					view = initConvertView(view);
				}
				ViewHolder holder = (ViewHolder) view.getTag();
				createItem(holder, position);
				return view;
			}

			/**
			 * Background depends on row position and whether a title sits above the list. With no
			 * title and three rows, row 0 is top, row 1 is middle and row 2 is bottom. With a
			 * title, row 0 of three is middle. A single row is only-one without a title, but
			 * bottom with one, because 0 equals length - 1.
			 */
			private void createItem(ViewHolder holder, final int position) {
				if (items == null) {
					return;
				}
				if (items.length == 1 && !hasTitle()) {
					holder.item
							.setBackgroundResource(R.drawable.dialog_list_item_only_one_selector);
				} else if (position == 0 && !hasTitle()) {
					holder.item
							.setBackgroundResource(R.drawable.dialog_list_item_top_selector);
				} else if (position == items.length - 1) {
					holder.item
							.setBackgroundResource(R.drawable.dialog_list_item_bottom_selector);
				} else {
					holder.item
							.setBackgroundResource(R.drawable.list_info_item_selector);
				}
				holder.text.setText(items[position]);
				if (listener == null) {
					return;
				}
				// The click listener is set on every bind, so a recycled row always reports its
				// current position.
				holder.item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onClick(myAlertDialog, position);
					}
				});
			}

			private View initConvertView(View v) {
				ViewHolder holder = new ViewHolder();
				holder.item = (LinearLayout) v.findViewById(R.id.item);
				holder.text = (TextView) v.findViewById(R.id.text);
				v.setTag(holder);
				return v;
			}
		}

		private class MyCheckedAdapter extends BaseAdapter {

			private List<MySingleItem> items;
			private DialogInterface.OnClickListener listener;
			private int checkedPosition;

			/**
			 * If items is null, the fields keep their defaults, so the list shows zero rows and no
			 * click listener is stored. Otherwise the initial row is marked checked here.
			 */
			public MyCheckedAdapter(List<MySingleItem> items, int checkedPosition, DialogInterface.OnClickListener listener) {
				if (items == null || items.get(checkedPosition) == null) {
					return;
				}
				this.items = items;
				items.get(checkedPosition).setChecked(true);
				this.checkedPosition = checkedPosition;
				this.listener = listener;
			}

			@Override
			public int getCount() {
				if (items == null) {
					return 0;
				}
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View view = convertView;
				if (view == null) {
					view = LayoutInflater.from(context).inflate(
							R.layout.my_alert_dialog_list_item, null);
					view = initConvertView(view);
				}
				ViewHolder holder = (ViewHolder) view.getTag();
				createItem(holder, position);
				return view;
			}

			/**
			 * Background rules match MyAdapter. The check icon uses INVISIBLE rather than GONE, so
			 * it keeps its space and row text does not shift when the mark moves.
			 */
			private void createItem(ViewHolder holder, final int position) {
				if (items == null) {
					return;
				} else if (items.size() == 1 && !hasTitle()) {
					holder.item
							.setBackgroundResource(R.drawable.dialog_list_item_only_one_selector);
				} else if (position == 0 && !hasTitle()) {
					holder.item
							.setBackgroundResource(R.drawable.dialog_list_item_top_selector);
				} else if (position == items.size() - 1) {
					holder.item.setBackgroundResource(R.drawable.dialog_list_item_bottom_selector);
				} else {
					holder.item.setBackgroundResource(R.drawable.list_info_item_selector);
				}

				MySingleItem item = items.get(position);
				holder.text.setText(item.getText());
				if (item.isChecked) {
					holder.icChecked.setVisibility(View.VISIBLE);
				} else {
					holder.icChecked.setVisibility(View.INVISIBLE);
				}

				// Moves the check first and then notifies the listener, so the listener sees the
				// new selection already applied.
				holder.item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						updateChecked(position);
						if (listener != null) {
							listener.onClick(myAlertDialog, position);
						}

					}
				});
			}

			/**
			 * Tapping the checked row returns early with no refresh, though the listener still
			 * fires. Example: checked 0, tap 2 → row 0 unchecked, row 2 checked, checkedPosition
			 * becomes 2, and notifyDataSetChanged rebinds rows so the icon moves.
			 */
			private void updateChecked(int position) {

				if (position == checkedPosition) {
					return;
				}

				if (items == null || items.size() < 1) {
					return;
				}

				items.get(checkedPosition).setChecked(false);
				items.get(position).setChecked(true);

				checkedPosition = position;
				notifyDataSetChanged();

			}

			/**
			 * Same layout as MyAdapter's rows, plus the check icon reference.
			 */
			private View initConvertView(View v) {
				ViewHolder holder = new ViewHolder();
				holder.item = (LinearLayout) v.findViewById(R.id.item);
				holder.text = (TextView) v.findViewById(R.id.text);
				holder.icChecked = (ImageView) v.findViewById(R.id.ic_checked);
				v.setTag(holder);
				return v;
			}

		}

		/**
		 * icChecked stays null for rows built by MyAdapter.
		 */
		public class ViewHolder {
			LinearLayout item;
			TextView text;
			ImageView icChecked;
		}
	}
}

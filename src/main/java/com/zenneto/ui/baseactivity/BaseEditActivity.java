/*
 * Shared base for post-editing screens. It manages the text field, the attached images, the
 * emotion panel, the location choice and the insertion of @mentions and #topics#, and subclasses
 * override the empty hooks such as addImage(list), publishGeneralInfo, publishCommunityInfo,
 * getEditType and the statistics methods. Typed text passes through a TextWatcher that refreshes
 * the remaining-character counter and opens the contact picker when a single "@" is typed. Picker,
 * location and topic results come back through onActivityResult, which dispatches on the request
 * code and inserts text at the cursor. Attached images live in imageList, with matching child
 * views in lyImage.
 */
package com.zenneto.ui.baseactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenneto.config.ChInfoManager;
import com.zenneto.data.ImageInfo;
import com.zenneto.enums.HotTopicType;
import com.zenneto.enums.MapType;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.managers.PermissionDataManager;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.map.LocationNearby;
import com.zenneto.map.PoiBean;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.common.HotTopicBean;
import com.zenneto.netdata.beans.common.HotTopicsResponse;
import com.zenneto.netdata.beans.community.CommunityRoleResponse;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.netdata.service.CommunityService;
import com.zenneto.post.BasePostInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.PreviewPicActivity;
import com.zenneto.ui.view.EditItemTextView;
import com.zenneto.ui.view.EmotionPagerLayout;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.TopicSelectPopWin;
import com.zenneto.utils.RegexPatterns;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.cache.LogicDataCache;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;
import com.cloud.toasty.ToastUtils;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Implements LocationNearby.SearchListener so that nearby-POI results requested in getNearbyPoi
 * are delivered to onSuccess, onFailed and onEmpty here.
 */
public class BaseEditActivity extends BaseFragmentActivity implements LocationNearby.SearchListener {
    /**
     * onActivityResult tells results apart only by request code, so the codes declared in this
     * class (100, 200, 201, 300, 400, 401) must stay distinct, and a new code must not reuse one.
     */
    protected static final int REQUEST_IMAGE_SEL = 100;
    /**
     * Keys for the saved-instance Bundle. IMAGE_INDEX is also the Intent extra key for the start
     * position in previewPic, and POI_ITEM is also the key read from the location picker's result
     * in locationSelected.
     */
    protected static final String CONTENT = "content";
    protected static final String IMAGE_LIST = "image_list";
    protected static final String IMAGE_INDEX = "image_index";
    protected static final String POI_ITEM = "poi_item";
    protected static final String IMAGE_VISIBLE = "Image_visible";
    protected InputMethodManager inputManager;
    protected ImageButton addImage;
    protected ImageButton pic;
    protected ImageButton emotion;
    protected LinearLayout lyAddImage;
    protected HorizontalScrollView imageHsv;
    protected LinearLayout lyImage;
    /**
     * Attached images in insertion order. Each entry is paired with a child view in lyImage, and
     * the whole list is replaced by the restored one in onRestoreInstanceState.
     */
    protected ArrayList<ImageInfo> imageList = new ArrayList<ImageInfo>();
    protected EmotionPagerLayout lyEmotionPager;
    protected EditText contentTxt;
    /**
     * Maximum number of characters; the counter shows charLimit minus the current text length.
     */
    protected int charLimit;
    /**
     * When imageList.size() reaches this value the add-image button is hidden, and it is shown
     * again once the size drops below it.
     */
    protected int imageLimit;
    protected TextView charCount;
    /**
     * Text read back from the Bundle on restore. This class only stores it and never writes it
     * into contentTxt.
     */
    protected String contentKeep;
    /**
     * Counter that supplies image ids. addImageToList increments it before use, so starting from 0
     * the first id is 1. It is saved and restored so that ids given out after recreation do not
     * repeat earlier ones.
     */
    protected int imgCurrIndex;

    protected boolean hasContent;
    protected boolean imageVisible;

    /*@参@话@题@位@置@的@开@始@*/
    protected LinearLayout mentionLl;
    protected LinearLayout topicLl;
    protected ImageButton mentionIb;
    protected ImageButton topicIb;
    /*@参@话@题@位@置@的@结@束@*/

    private static final int REQUEST_INPUT_SEL_CONTACTS = 200;
    private static final int REQUEST_MENU_SEL_CONTACTS = 201;

    /*
     * 发帖位置信息内容参数
     **/
    protected TextView addrTv;
    protected LinearLayout locationLl;
    protected LinearLayout locSearchLl;
    /**
     * Created only in getNearbyPoi and null until then, which is why onDestroy checks it for null.
     */
    protected LocationNearby locationNearby;
    protected static final int REQUEST_LOCATION = 300;
    /**
     * Currently chosen location; null means none is chosen. getPoint and getAddress dereference it
     * without a null check, so callers must ensure it is set.
     */
    protected PoiBean poiItem;
    protected LinearLayout locItemsLl;// POI地址展示列表
    protected HorizontalScrollView locItemsHsv;

    /**
     * At most this many POI chips are shown. setCategoryItemStatus and updatePoiListStatus use the
     * same bound to index the children of locItemsLl, so the chips and these loops stay aligned.
     */
    private static final int MAX_POI_NUM = 6;
    private static final int POI_MAX_LENGTH = 12;
    /**
     * Full nearby result list, which may be longer than the number of chips shown.
     */
    protected List<PoiBean> poiList;

    protected boolean isOnlyTopic;

    /*@发@帖@话@题@的@开@始@*/
    protected static final int REQUEST_INPUT_SEL_TOPIC = 400;
    protected static final int REQUEST_MENU_SEL_TOPIC = 401;
    /**
     * Created on first use in showTopicSelectPopWin and reused afterwards.
     */
    private TopicSelectPopWin topicPopWin;
    /*@发@帖@话@题@的@结@束@*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaving the screen with the emotion panel open brings it back with the panel closed and
        // the keyboard requested. This needs lyEmotionPager and contentTxt, so initBaseView must
        // have run before the first onResume.
        if (isEmotionPanelVisible()) {
            hiddenEmotionPanelView(contentTxt);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationNearby) {
            locationNearby.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // contentTxt is dereferenced without a null check, so initBaseView must have run before
        // state is saved.
        outState.putString(CONTENT, contentTxt.getText().toString());
        outState.putInt(IMAGE_INDEX, imgCurrIndex);
        outState.putParcelableArrayList(IMAGE_LIST, imageList);
        if (null != lyAddImage) {
            // The flag is refreshed from the live view before saving, so the saved value reflects
            // what is on screen rather than a possibly stale field.
            imageVisible = lyAddImage.getVisibility() == View.VISIBLE;
            outState.putBoolean(IMAGE_VISIBLE, imageVisible);
        }
        if (null != poiItem) {
            outState.putParcelable(POI_ITEM, poiItem);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null == savedInstanceState) {
            return;
        }
        // Restored values are only put into fields; this method updates no view.
        contentKeep = savedInstanceState.getString(CONTENT);
        imgCurrIndex = savedInstanceState.getInt(IMAGE_INDEX);
        imageList = savedInstanceState.getParcelableArrayList(IMAGE_LIST);
        imageVisible = savedInstanceState.getBoolean(IMAGE_VISIBLE);
        poiItem = savedInstanceState.getParcelable(POI_ITEM);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs for every finish path, including the dialog buttons and saveDraft, so each exit
        // uses the slide-to-bottom animation.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
    }

    /**
     * Any attached image makes the post non-empty. Otherwise it is empty only when the text has
     * length 0 after StringUtils.filterWhiteSpace; under that filter, text of only blanks would
     * count as empty.
     */
    protected boolean isEmpty() {
        if (imageList.size() > 0) {
            return false;
        } else if (StringUtils.filterWhiteSpace(contentTxt.getText().toString()).length() <= 0) {
            return true;
        }
        return false;
    }

    protected void saveDraft() {
        // Posts the "update_draft_box" event, confirms with a toast and closes the screen.
        // updateDraft does the same without the toast.
        EBus.getInstance().post("update_draft_box");
        ToastUtils.show(R.string.draft_save_success);
        finish();
    }

    protected void updateDraft() {
        EBus.getInstance().post("update_draft_box");
        finish();
    }

    /**
     * Hook run when the user chooses not to save; it does nothing in this class.
     */
    protected void cancelSaveDraft() {
    }

    /**
     * Save runs the statistics hook and then saveDraft, which closes the screen. Don't save runs
     * the hook, then cancelSaveDraft, then finish. If creating or showing the dialog throws, the
     * screen closes without asking.
     */
    protected void showExitConfirmDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.edit_exit_confirm));
        builder.setPositiveButton(R.string.edit_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                aLiYunStatisticsCancelEdit();
                saveDraft();
            }
        });
        builder.setNegativeButton(R.string.edit_not_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                aLiYunStatisticsCancelEdit();
                cancelSaveDraft();
                finish();
            }
        });
        try {
            builder.create().show();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Same flow as showExitConfirmDialog, but with the update message, and Save calls updateDraft
     * instead of saveDraft.
     */
    protected void showUpdateConfirmDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.edit_exit_update_confirm));
        builder.setPositiveButton(R.string.edit_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                aLiYunStatisticsCancelEdit();
                updateDraft();
            }
        });
        builder.setNegativeButton(R.string.edit_not_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                aLiYunStatisticsCancelEdit();
                cancelSaveDraft();
                finish();
            }
        });
        try {
            builder.create().show();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Must be called after the layout holding these ids is set. contentTxt has to be found first,
     * because setEditTextView and addContentChangedListener both use it.
     */
    protected void initBaseView() {
        contentTxt = (EditText) findViewById(R.id.content);
        pic = (ImageButton) findViewById(R.id.menu_pic);
        emotion = (ImageButton) findViewById(R.id.menu_emotion);
        mentionIb = (ImageButton) findViewById(R.id.mentionIb);
        topicIb = (ImageButton) findViewById(R.id.topicIb);
        addImage = (ImageButton) findViewById(R.id.add_image);
        imageHsv = (HorizontalScrollView) findViewById(R.id.scroll);
        lyAddImage = (LinearLayout) findViewById(R.id.ly_add_image);
        lyImage = (LinearLayout) findViewById(R.id.ly_image);
        charCount = (TextView) findViewById(R.id.char_count);
        lyEmotionPager = (EmotionPagerLayout) findViewById(R.id.emotion_ly);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        lyEmotionPager.setEditTextView(contentTxt);
        addContentChangedListener(contentTxt);

        mentionLl = (LinearLayout) findViewById(R.id.mentionLl);
        topicLl = (LinearLayout) findViewById(R.id.topicLl);
    }

    /**
     * The counter appears only when 10 or fewer characters remain. With charLimit 140: length 135
     * shows "5" in the normal color, length 142 shows "-2" in the negative color, and length 100
     * (40 left) hides the counter.
     */
    protected void showCharCountView(int nCharCount) {
        if (nCharCount <= 10) {
            charCount.setVisibility(View.VISIBLE);
            charCount.setText(String.valueOf(nCharCount));
            if (nCharCount < 0) {
                charCount.setTextColor(getResources().getColor(R.color.char_count_negative_color));
            } else {
                charCount.setTextColor(getResources().getColor(R.color.char_count_color));
            }
        } else {
            charCount.setVisibility(View.GONE);
        }
    }

    private boolean isEmotionPanelVisible() {
        return lyEmotionPager.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the emotion panel, switches the button icon back to the emotion icon and asks for the
     * keyboard on the given field.
     */
    protected void hiddenEmotionPanelView(EditText editText) {
        emotion.setImageResource(R.drawable.edit_ic_emotion);
        lyEmotionPager.setVisibility(View.GONE);
        showKeyBoard(editText);
    }

    /**
     * The field takes focus before hideKeyBoard runs, so getCurrentFocus() there yields a window
     * token and the keyboard is actually dismissed.
     */
    protected void showEmotionPanelView() {
        contentTxt.requestFocus();
        emotion.setImageResource(R.drawable.edit_ic_keyboard);
        hideKeyBoard();
        lyEmotionPager.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles between the panel and the keyboard on each press, based on the panel's current
     * visibility.
     */
    protected void showEmotionPanel(EditText editText) {
        if (isEmotionPanelVisible()) {
            hiddenEmotionPanelView(editText);
        } else {
            showEmotionPanelView();
        }
    }

    protected void showKeyBoard(View v) {
        inputManager.showSoftInput(v, 0);
    }

    protected void hideKeyBoard() {
        // Does nothing when no view has focus, because there is no window token to pass.
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected void changeFocusOnContent() {
        emotion.setImageResource(R.drawable.edit_ic_emotion);
        lyEmotionPager.setVisibility(View.GONE);
        showKeyBoard(contentTxt);
        // Also refreshes the counter, so returning to the text shows the remaining count straight
        // away.
        showCharCountView(charLimit - contentTxt.getText().length());
    }

    /**
     * Creates and stores an ImageInfo with a fresh id but adds no view; callers pair it with
     * addImageView. With imageLimit 9, the ninth call hides the add button.
     */
    protected ImageInfo addImageToList(String imagePath, String thumbnail) {
        imgCurrIndex++;
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setImagePath(imagePath);
        imageInfo.setThumbnailPath(thumbnail);
        imageInfo.setImageIndex(imgCurrIndex);
        imageList.add(imageInfo);
        if (imageList.size() >= imageLimit) {
            addImage.setVisibility(View.GONE);
        }
        return imageInfo;
    }

    /**
     * Available width is the screen width minus (add-button size + 24) dp. If the images together
     * are wider than that, the scroll view gets width 0 and weight 1, so it fills the remaining
     * space and scrolls. Otherwise it wraps its content. For example, with 900px available and
     * 200px per image, the fifth image switches to the weighted layout.
     */
    private void resetImageScrollSize() {
        int nView = Utility.getScreenWidth()
                - Utility.dip2px(getResources().getInteger(R.integer.edit_add_image_btn_size) + 24);
        int nImage = Utility.dip2px(getResources().getInteger(R.integer.edit_image_size));
        if (nImage * lyImage.getChildCount() > nView) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            imageHsv.setLayoutParams(param);
        } else {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageHsv.setLayoutParams(param);
        }
    }

    /**
     * One listener handles both the delete icon and the thumbnail, so it has to tell them apart by
     * view. The delete icon carries the image id under the key R.mipmap.ic_launcher, and the
     * thumbnail carries the ImageInfo itself, which previewPic reads.
     */
    protected void addImageView(ImageInfo imageInfo, View.OnClickListener delImageListener) {
        View imageView = getLayoutInflater().inflate(R.layout.edit_image, null);
        ImageView showView = (ImageView) imageView.findViewById(R.id.image);
        ImageView imgDel = (ImageView) imageView.findViewById(R.id.image_del);
        imgDel.setOnClickListener(delImageListener);
        showView.setOnClickListener(delImageListener);
        lyImage.addView(imageView);
        displayImage(imageInfo.getImagePath(), showView);
        imgDel.setTag(R.mipmap.ic_launcher, imageInfo.getImageIndex());
        showView.setTag(imageInfo);
        if (lyAddImage.getVisibility() != View.VISIBLE) {
            lyAddImage.setVisibility(View.VISIBLE);
        }
        resetImageScrollSize();
    }

    /**
     * Loads from a local file path, resized to a 148dp square and center-cropped.
     */
    private void displayImage(String imgPath, ImageView showView) {
        RequestOptions options = new RequestOptions();
        int imgWidth = Utility.dip2px(148);
        options.override(imgWidth, imgWidth);
        options.centerCrop();
        Glide.with(this).load(new File(imgPath)).apply(options).into(showView);
    }

    /**
     * Hook for a batch of selected images; it is empty here.
     */
    protected void addImage(ArrayList<ImageSelInfo> imagesSel) {
    }

    /**
     * Adds the view before the list entry. It does not touch imgCurrIndex, so the id already in
     * imageInfo is kept as given.
     */
    protected void addImage(ImageInfo imageInfo, View.OnClickListener delImageListener) {
        addImageView(imageInfo, delImageListener);
        imageList.add(imageInfo);
        if (imageList.size() >= imageLimit) {
            addImage.setVisibility(View.GONE);
        }
    }

    protected void delImageView(View imageDel) {
        // Removes the delete icon's parent from lyImage. This works only when the icon is a direct
        // child of the inflated edit_image root. It touches no list; delImageFromList must be
        // called as well.
        View imageView = (View) imageDel.getParent();
        lyImage.removeView(imageView);
    }

    /**
     * Removes the first entry whose id matches. If none matches, the list stays as it was, but the
     * add button is still re-shown when under the limit and the scroll width is recomputed.
     */
    protected void delImageFromList(int imageIndex) {
        for (int i = 0; i < imageList.size(); i++) {
            if (imageIndex == imageList.get(i).getImageIndex()) {
                imageList.remove(i);
                break;
            }
        }
        if (imageList.size() < imageLimit) {
            addImage.setVisibility(View.VISIBLE);
        }
        resetImageScrollSize();
    }

    protected void previewPic(View imageView) {
        // The preview start position is found by comparing paths. If no path matches, index ends
        // equal to imageList.size().
        ImageInfo imageInfo = (ImageInfo) imageView.getTag();
        int index = 0;
        for (ImageInfo info : imageList) {
            if (imageInfo.getImagePath().equals(info.getImagePath())) {
                break;
            }
            index++;
        }
        Intent intent = new Intent(BaseEditActivity.this, PreviewPicActivity.class);
        intent.putExtra(IMAGE_INDEX, index);
        intent.putParcelableArrayListExtra("preview_images", imageList);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_zoom_in, R.anim.exit_no_anim);
    }

    /**
     * Returns true when both collections have the same size and every selected path occurs
     * somewhere in imageList; the order is not compared.
     */
    protected boolean isSelectedArraySame(ArrayList<ImageSelInfo> imagesSel) {
        if (imagesSel.size() != imageList.size()) {
            return false;
        }
        for (ImageSelInfo imageSel : imagesSel) {
            if (!isInImageList(imageSel.getImagePath())) {
                return false;
            }
        }
        return true;
    }

    protected boolean isInImageList(String imagePath) {
        for (ImageInfo imageInfo : imageList) {
            if (imagePath.equals(imageInfo.getImagePath())) {
                return true;
            }
        }
        return false;
    }

    protected boolean isInImageSelectedList(String imagePath, ArrayList<ImageSelInfo> imagesSel) {
        for (ImageSelInfo imageSel : imagesSel) {
            if (imagePath.equals(imageSel.getImagePath())) {
                return true;
            }
        }
        return false;
    }

    protected void setPostInfo(BasePostInfo postInfo) {
        // Fills the author name and id from the locally stored user info.
        UserInfo userInfo = new UserInfo(this);
        postInfo.setUserName(userInfo.getName());
        postInfo.setUserId(userInfo.getUserId());
    }

    /**
     * A null reference list means there were no images before, so the list counts as changed only
     * if images now exist. Otherwise the comparison is by path and by order: [a, b] against [b, a]
     * reports a change.
     */
    protected boolean isImageListUpdated(ArrayList<ImageInfo> imageListKeep) {
        if (imageListKeep == null) {
            return imageList.size() > 0;
        }

        if (imageListKeep.size() != imageList.size()) {
            return true;
        }

        for (int i = 0; i < imageListKeep.size(); i++) {
            if (!imageListKeep.get(i).getImagePath().equals(imageList.get(i).getImagePath())) {
                return true;
            }
        }
        return false;
    }

    protected void setEmotionText(String editText) {
        // The cursor is moved to the length of the given string. If that exceeds the field's text,
        // setSelection throws, and the exception is only logged.
        try {
            lyEmotionPager.setEditText(editText);
            contentTxt.setSelection(editText.length());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Must run before updateLocView, updateNearbyPoi or checkSelectedLocation, which use these
     * views without null checks.
     */
    protected void initLocationView() {
        locationLl = (LinearLayout) findViewById(R.id.locationLl);
        addrTv = (TextView) findViewById(R.id.addrTv);
        locSearchLl = (LinearLayout) findViewById(R.id.locSearchLl);
        locItemsLl = (LinearLayout) findViewById(R.id.locItemsLl);
        locItemsHsv = (HorizontalScrollView) findViewById(R.id.locItemsHsv);
    }

    /**
     * Default type 0. Type 8 turns on default selection of the first nearby POI and makes a
     * location required in checkSelectedLocation.
     */
    protected int getEditType() {
        return 0;
    }

    protected void startLocation() {
        // Passes the current choice so the picker can start from it. The result returns under
        // REQUEST_LOCATION.
        RedirectManager.startPostLocation(this, poiItem, REQUEST_LOCATION);
    }

    protected void locationSelected(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        // Replaces the choice with whatever the picker returned under POI_ITEM, which may be null,
        // and redraws the label and chips.
        poiItem = bundle.getParcelable(POI_ITEM);
        updateLocView();
    }

    protected void updateLocView() {
        if (poiItem == null) {
            addrTv.setText(R.string.edit_loc_default);
        } else {
            addrTv.setText(poiItem.getName());
        }
        // Re-marks the chips even when poiItem is null, which clears every selection.
        updatePoiListStatus(poiItem);
    }

    protected String getPoint() {
        // GCJ-02 coordinates are used only when both are positive, formatted to 6 decimals with
        // Locale.US so the separator is a dot: 39.9, 116.4 becomes "39.900000,116.400000".
        // Otherwise the plain coordinates are joined with their default string form.
        if (poiItem.getGcj02latitude() > 0 && poiItem.getGcj02Longitude() > 0) {
            return String.format(Locale.US, "%.6f,%.6f", poiItem.getGcj02latitude(), poiItem.getGcj02Longitude());
        }
        return poiItem.getLatitude() + "," + poiItem.getLongitude();
    }

    protected String getAddress() {
        // Joins a fixed country prefix with province, city, area, address and name using "|"; a
        // null field appears as the text "null".
        return "中国|" + poiItem.getProvince() + "|" + poiItem.getCity() + "|" + poiItem.getArea() + "|"
                + poiItem.getAddress() + "|" + poiItem.getName();
    }

    /**
     * @param text 插入到文本中光标位置的内容
     */
    protected void insertString(String text) {
        // Inserts at the selection start. The TextWatcher also fires for this insertion, so the
        // counter and checkInput run as well.
        int index = contentTxt.getSelectionStart();
        contentTxt.getEditableText().insert(index, text);
        showCharCountView(charLimit - contentTxt.getText().length());
    }

    private void addImageOnBack(Intent data) {
        if (null == data) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (null == bundle) {
            return;
        }
        // Selected images arrive under "pic_array" and are handed to the addImage(list) hook.
        ArrayList<ImageSelInfo> imagesSel = bundle.getParcelableArrayList("pic_array");
        if (null == imagesSel) {
            return;
        }
        addImage(imagesSel);
    }

    private void menuSelectContactsOnBack(Intent data) {
        String userName = getContactsName(data);
        if (userName == null) {
            return;
        }
        menuContactsSelected(userName);
    }

    private String getContactsName(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getStringExtra("user_name");
    }

    // 菜单中选择@联系人回调
    protected void menuContactsSelected(String userName) {
        // Inserts "@" followed by the name. checkInput reacts only to single-character changes, so
        // this multi-character insertion (for example "@Li", count 3) does not reopen the picker.
        insertString("@" + userName);
    }

    // 输入@选择人回调
    private void inputSelectContactsOnBack(Intent data) {
        String userName = getContactsName(data);
        if (userName == null) {
            return;
        }
        inputContactsSelected(userName);
    }

    protected void inputContactsSelected(String userName) {
        // The user has already typed "@", so only the name is inserted after it.
        insertString(userName);
    }

    protected void menuSelectContacts() {
        totContactsActivity(REQUEST_MENU_SEL_CONTACTS);
    }

    protected void aLiYunStatisticsMenuMentionClick() {
    }

    protected void totContactsActivity(int requestCode) {
        // The picker opens with the given request code, so its result is routed to the menu path
        // or the input path in onActivityResult.
        ActivityJump.startContactsMentionActivity(this, requestCode, 1);
    }

    protected void aLiYunStatisticsCancelEdit() {
    }

    protected void addContentChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter refresh runs on every text change: typing, deleting, insertString and
                // setEmotionText.
                showCharCountView(charLimit - contentTxt.getText().length());
                checkInput(s, start, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Subclass hook called after each change has been applied.
                inputTextChanged();
            }
        });
    }

    protected void inputTextChanged() {
    }

    private void checkInput(CharSequence s, int start, int count) {
        // Only changes that insert exactly one character are inspected; deletions (count 0) and
        // pastes such as "@a" (count 2) are ignored.
        if (count != 1) {
            return;
        }
        // s already holds the new text, so [start, start + count) is the character just typed.
        String input = s.toString().substring(start, start + count);
        if (input.equals("@")) {
            // 阿里云埋点：输入@
            aLiYunStatisticsMenuMentionClick();
            totContactsActivity(REQUEST_INPUT_SEL_CONTACTS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before dispatch, and unknown request codes fall
        // through to default.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_MENU_SEL_CONTACTS:
                menuSelectContactsOnBack(data);
                break;
            case REQUEST_LOCATION:
                locationSelected(data);
                break;
            case REQUEST_INPUT_SEL_CONTACTS:
                inputSelectContactsOnBack(data);
                break;
            case REQUEST_INPUT_SEL_TOPIC: //@从输入框 选择#话题# 回调
                inputSelectTopicOnBack(data);
                break;
            case REQUEST_MENU_SEL_TOPIC:
                menuSelectTopicOnBack(data);
                break;
            default:
                break;
        }
    }

    protected void getNearbyPoi() {
        // 获取定位权限
        PermissionCheckAuxiliary checkAuxiliary = new PermissionCheckAuxiliary();
        // Both fine and coarse location permissions are checked; if the check fails, no search is
        // started.
        boolean hasPermission = checkAuxiliary.check(this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        if (!hasPermission) {
            return;
        }
        // A stored state of 1 for "permission_location" under "post" also stops the search.
        int permissionLocation = PermissionDataManager.getInstance().getState("permission_location", "post");
        if (permissionLocation == 1) {
            return;
        }

        locationNearby = new LocationNearby(this);
        locationNearby.getNearbyPoi("", 0, 0, true);
        locationNearby.setSearchListener(this);

    }

    @Override
    public void onSuccess(List<PoiBean> poiList, MapType type) {
        // Successful results are handed to updateNearbyPoi regardless of the map type.
        updateNearbyPoi(poiList);
    }

    @Override
    public void onFailed(int errorCode) {
    }

    @Override
    public void onEmpty() {
    }

    private void updateNearbyPoi(List<PoiBean> poiList) {
        // Null or empty results leave the chips unchanged.
        if (poiList == null || poiList.size() < 1) { // 网络故障、搜索附近失败
            return;
        }
        locItemsHsv.setVisibility(View.VISIBLE);
        this.poiList = poiList;
        // Chips are appended to locItemsLl for the first MAX_POI_NUM results, in result order, so
        // the child index matches the poiList index.
        for (int i = 0; i < MAX_POI_NUM && i < poiList.size(); i++) {
            TextView view = getPoiTextView(poiList.get(i));
            locItemsLl.addView(view);
        }
        // For edit type 8 with nothing chosen yet, the first nearby POI becomes the choice.
        // updateLocView then shows its name and selects its chip.
        if (poiItem == null && getEditType() == 8 && !ObjectJudge.isNullOrEmpty(this.poiList)) {// 发广场贴附近地址默认选中
            this.poiItem = poiList.get(0);
        }
        updateLocView();
    }

    private TextView getPoiTextView(PoiBean poi) {
        EditItemTextView txt = new EditItemTextView(this);
        // Long names are limited to POI_MAX_LENGTH, and the PoiBean is stored as the tag so a
        // click can recover it.
        txt.setContentMaxLength(POI_MAX_LENGTH);
        txt.setTag(poi);
        txt.setContentText(poi.getName());
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryItemStatus(v);
                alilogLocationClick();
            }
        });
        return txt;
    }

    private void setCategoryItemStatus(View v) {
        // All displayed chips are deselected before the clicked one is selected, so at most one
        // chip is selected after a click.
        for (int i = 0; i < MAX_POI_NUM && i < poiList.size(); i++) {
            locItemsLl.getChildAt(i).setSelected(false);
        }
        v.setSelected(true);
        PoiBean poi = (PoiBean) v.getTag();
        poiItem = poi;
        addrTv.setText(poi.getName());
    }

    protected void alilogLocationClick() {
    }

    private boolean isSameAddress(PoiBean itemPoi, PoiBean currPoi) {
        // When either side has no address, the names are compared; otherwise only the addresses
        // are. Two POIs with the same address and different names count as the same.
        if (TextUtils.isEmpty(itemPoi.getAddress()) || TextUtils.isEmpty(currPoi.getAddress())) {
            return currPoi.getName().equals(itemPoi.getName());
        } else {
            return currPoi.getAddress().equals(itemPoi.getAddress());
        }
    }

    private void updatePoiListStatus(PoiBean currPoi) {
        if (poiList == null || poiList.size() < 1) { // 网络故障、搜索附近失败
            return;
        }

        // Selects every displayed chip that matches currPoi and deselects the rest; a null currPoi
        // deselects them all.
        for (int i = 0; i < MAX_POI_NUM && i < poiList.size(); i++) {
            if (currPoi != null && isSameAddress(poiList.get(i), currPoi)) {
                locItemsLl.getChildAt(i).setSelected(true);
            } else {
                locItemsLl.getChildAt(i).setSelected(false);
            }
        }
    }

    protected boolean checkSelectedLocation() {
        // Only edit type 8 requires a location; all other types pass.
        if (8 != getEditType()) {
            return true;
        }

        // No location is detected by the label still showing the default text set in
        // updateLocView.
        if (addrTv.getText().toString().equals(getResources().getString(R.string.edit_loc_default))) {
            showToast(R.string.edit_no_location_tip);
            return false;
        }
        return true;
    }

    protected void checkCommunityRole(final long communityId) {
        new CommunityService().requestCommunityRole(communityId, new OnSuccessfulListener<CommunityRoleResponse>() {

            @Override
            public void onSuccessful(CommunityRoleResponse response, DataType dataType, Object... attach) {
                // State 1 means success. The checks run in order: a platform-level block only
                // shows a toast and publishes nothing; a community block shows a toast and
                // publishes a general post; not yet joined asks to join; a member publishes to the
                // community.
                if (response.getState() == 1) {
                    // 平台级别黑名单用户不能发帖
                    if (response.getCommunityRole().isPlatformBlack()) {
                        ToastUtils.show(R.string.community_post_failed_cause_platform_black_list);
                    } else if (response.getCommunityRole().isBlack()) {
                        // 圈子级别黑名单用户下广场
                        ToastUtils.show(R.string.community_post_black_to_square);
                        publishGeneralInfo();
                    } else if (!response.getCommunityRole().isJoin()) {
                        // 未加入对应圈子，确认是否加入
                        showJoinCommunityConfirm(communityId);
                    } else {
                        // 已加入对应圈子
                        publishCommunityInfo();
                    }
                } else {
                    // Any other state shows the server's message and publishes nothing.
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... attach) {
                ToastUtils.show(R.string.network_error);
            }
        });
    }

    protected void publishGeneralInfo() {
    }

    protected void publishCommunityInfo() {
    }

    // 是否进入对应圈子确认弹窗
    private void showJoinCommunityConfirm(final long communityId) {
        // Join now calls joinCommunity. Post to square shows a toast and publishes a general post.
        // If the dialog cannot be shown, the screen closes.
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.community_post_join_confirm));
        builder.setPositiveButton(R.string.community_post_join_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                joinCommunity(communityId);
            }
        });
        builder.setNegativeButton(R.string.community_post_to_square, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ToastUtils.show(R.string.community_post_visitor_to_square);
                publishGeneralInfo();
            }
        });
        try {
            builder.create().show();
        } catch (Exception e) {
            finish();
        }
    }

    private void joinCommunity(long communityId) {
        new CommunityService().joinCommunity(communityId, new OnSuccessfulListener<BaseNetBean>() {

            @Override
            public void onSuccessful(BaseNetBean response, DataType dataType, Object... attach) {
                // After a successful join the post is published to the community and the
                // "ch_post_join_community" event is posted; any other state only shows the
                // message.
                if (response.getState() == 1) {
                    publishCommunityInfo();
                    // 进入圈子中的帖子刷新
                    EBus.getInstance().post("ch_post_join_community");
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... attach) {
                super.onError(errorType, attach);
            }
        });
    }

    /**
     * @param indexNum 图片在列表中的位置
     * @return 图片标签
     */
    protected String getImgFlag(int indexNum) {
        // Builds the image marker for a 1-based or 0-based position as given, for example 3
        // becomes "[图片3]".
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("图片");
        builder.append(indexNum);
        builder.append("]");
        return builder.toString();
    }

    /*****************
     * 话题选择开始*
     ****************/

    private String getTopic(Intent data) {
        if (data == null) {
            return null;
        }
        // The topic title comes from the "topic_title" extra; a null Intent or a missing extra
        // yields null, and nothing is inserted.
        return data.getStringExtra("topic_title");
    }

    private void inputSelectTopicOnBack(Intent data) {
        String topic = getTopic(data);
        if (topic == null) {
            return;
        }
        // The user has already typed the opening "#", so only the title, the closing "#" and a
        // space are added: "news" becomes "news# ".
        insertString(String.format("%s# ", topic));
    }

    private void menuSelectTopicOnBack(Intent data) {
        String topic = getTopic(data);
        if (topic == null) {
            return;
        }
        // The menu path adds both marks and a trailing space: "news" becomes "#news# ".
        insertString(String.format("#%s# ", topic));
    }

    protected boolean isOnlyTopic(String content) {
        // Sums the lengths of all non-overlapping TOPIC_URL matches and returns true only when
        // they cover the whole text. For example, matches of 4 and 6 characters in a 10-character
        // text give true. Empty content gives 0 == 0, so it also returns true.
        Matcher matcher = RegexPatterns.TOPIC_URL.matcher(content);
        int nLength = 0;
        while (matcher.find()) {
            nLength += matcher.group().length();
        }
        if (nLength == content.length()) {
            return true;
        }
        return false;
    }

    protected void insertTopicFlag() {
        // Starts the topic flow: recent topics from the cache, then the remote hot topics, then
        // the popup.
        getHotTopics();
    }

    protected void changeTopicSelection() {
        int curPosition = contentTxt.getSelectionStart();
        // Moves the cursor one character left; at position 0 it stays put.
        if (curPosition >= 1) {
            contentTxt.setSelection(curPosition - 1);
        }
    }

    protected void showContentKeyBoard() {
        emotion.setImageResource(R.drawable.edit_ic_emotion);
        lyEmotionPager.setVisibility(View.GONE);
        contentTxt.requestFocus();
        // The keyboard request is delayed by 200ms, after the focus change, instead of being made
        // straight after requestFocus.
        contentTxt.postDelayed(new Runnable() {
            public void run() {
                showKeyBoard(contentTxt);
            }
        }, 200);
    }

    private void showTopicSelectPopWin(List<HotTopicBean> list) {
        if (topicPopWin == null) {
            topicPopWin = new TopicSelectPopWin(this);
        }
        // The popup is reused, but the list and listener are replaced on each call, so a selection
        // always saves against the list it was shown with.
        topicPopWin.updateTopicList(list);
        topicPopWin.setTopicListener(new TopicSelectPopWin.TopicListener() {
            public void onSelect(String topicTitle) {
                // The chosen title is saved to the recent topics before "#title#" is inserted at
                // the cursor and the keyboard is brought back.
                saveTopics(list, topicTitle);
                insertString(String.format("#%s#", topicTitle));
                showContentKeyBoard();
            }
        });
        topicPopWin.show(topicIb);
        // The keyboard is hidden after the popup is shown, so the popup is anchored while the
        // input layout is still in place.
        hideKeyBoard();
    }

    private void getRemoteHotTopics(final List<HotTopicBean> list) {
        new CommonService().getHotTopics(ChInfoManager.INSTANCE.getSiteId(),
                new OnSuccessfulListener<HotTopicsResponse>() {
                    public void onSuccessful(HotTopicsResponse response, DataType dataType, Object... attach) {
                        // Remote hot topics are appended after the recent ones, and the first
                        // remote entry is flagged as a top item. The popup is shown even when the
                        // server returns no topics.
                        if (!ObjectJudge.isNullOrEmpty(response.getResult())) {
                            for (int i = 0; i < response.getResult().size(); i++) {
                                HotTopicBean hotTopic = new HotTopicBean();
                                hotTopic.setType(HotTopicType.hot);
                                hotTopic.setTopic(response.getResult().get(i));
                                if (i == 0) {
                                    hotTopic.setTopFlag(true);
                                }
                                list.add(hotTopic);
                            }
                        }
                        showTopicSelectPopWin(list);
                    }

                    public void onError(HotTopicsResponse response, ErrorType errorType, Object... attach) {
                        super.onError(response, errorType, attach);
                    }
                });
    }

    private void getHotTopics() {
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, String>() {
            public String apply(Object from) throws Exception {
                // Reads the comma-separated recent topics from the logic cache inside the
                // ChRxJavaUtils.doAsyncCallbackInMain call, with "" passed as the input.
                return LogicDataCache.getInstance().getValue("recent_topics");
            }
        }, "").subscribe(new DefaultChRxObserver<String>() {
            @Override
            public void onNext(String topics) {
                List<HotTopicBean> list = new ArrayList<>();
                if (!TextUtils.isEmpty(topics)) {
                    // "a,b" gives two recent entries, and only the first is flagged. An empty or
                    // null cache value gives an empty list, and the remote request still follows.
                    String[] temp = topics.split(",");
                    for (int i = 0; i < temp.length; i++) {
                        HotTopicBean hotTopic = new HotTopicBean();
                        hotTopic.setType(HotTopicType.recent);
                        hotTopic.setTopic(temp[i]);
                        if (i == 0) {
                            hotTopic.setTopFlag(true);
                        }
                        list.add(hotTopic);
                    }
                }
                getRemoteHotTopics(list);
            }
        });
    }

    private void saveTopics(List<HotTopicBean> list, String topicTitle) {
        StringBuilder builder = new StringBuilder();
        builder.append(topicTitle);
        int i = 0;
        int maxCount = 2; //记录的最近使用的话题的条数
        // The new title is written first, followed by entries from the first two list positions
        // that are recent topics and differ from it. With recent [x, y], picking "y" stores "y,x"
        // and picking "z" stores "z,x,y", so at most three titles are kept. A hot entry in those
        // positions is skipped.
        while (i < maxCount && i < list.size()) {
            if (list.get(i).getType() == HotTopicType.recent) {
                if (!list.get(i).getTopic().equals(topicTitle)) {
                    builder.append(",");
                    builder.append(list.get(i).getTopic());
                }
            }
            i++;
        }

        // The value is stored asynchronously under the same "recent_topics" key that getHotTopics
        // reads.
        LogicDataCache.getInstance().putAsync("recent_topics", builder.toString());
    }

    /*****************
     * 话题选择结束*
     ***************/
}

/*
 * Lists the current user's saved drafts from the draft cache and lets the user reopen or delete
 * them. Tapping an item first checks storage permissions, then opens the post, comment, video or
 * article editor according to the draft's data type. A long press opens a menu whose first entry
 * deletes the draft. After the first load, after a delete, or on an "update_draft_box" event,
 * updateView shows either the list or an empty-state panel based on the adapter count. A delete
 * also posts "update_draft_box_num" on the event bus.
 */
package com.zenneto.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.beans.PermissionTipInfo;
import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.caches.entities.DraftCacheInfo;
import com.zenneto.enums.DraftDataType;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.post.CommentPostInfo;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.DraftBoxAdapter;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.DraftBoxLayoutBinding;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.PermissionInfoUtil;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;

import java.util.List;

/**
 * 草稿箱
 *
 */
public class DraftBoxActivity extends BaseFragmentActivity implements OnThemeViewClickListener {
    private ListView listView;
    private DraftBoxAdapter adapter;
    private DraftBoxLayoutBinding binding;
    /**
     * Empty-state panel built from a shared tip layout; initEmptyView swaps in the no-draft image
     * and text and hides that layout's error image and reload button.
     */
    private RelativeLayout lyEmpty;

    @Override
    protected String getLogPageName() {
        return "Draft";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.draft_box_layout);
        binding.headTtv.setOnThemeViewClickListener(this);
        initView();
    }

    @Override
    public void onThemeViewClick(View v, int index, ActionType type, String data) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private void initEmptyView() {
        ImageView tipImage = (ImageView) lyEmpty.findViewById(R.id.tip_image);
        TextView tipText = (TextView) lyEmpty.findViewById(R.id.tv_error);
        tipImage.setImageResource(R.drawable.error_tip_no_draft);
        tipText.setText(R.string.draft_empty);
        tipImage.setVisibility(View.VISIBLE);
        lyEmpty.findViewById(R.id.error_image).setVisibility(View.GONE);
        lyEmpty.findViewById(R.id.btn_reload).setVisibility(View.GONE);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
        lyEmpty = (RelativeLayout) findViewById(R.id.ly_tip);
        initEmptyView();
        // Drafts are loaded only for the user id currently stored in UserInfo.
        List<DraftCacheInfo> draftList = DraftCacheUtils.getDraftList(new UserInfo(this).getUserId());
        adapter = new DraftBoxAdapter(this, draftList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                PermissionTipInfo permissionTipInfo = PermissionInfoUtil.getStoragePost();
                // The editor opens only when the callback reports granted. Any other result
                // returns without feedback, so the tap simply has no effect.
                new PermissionCheckAuxiliary().apply(getActivity(), permissionTipInfo, new Action1<PermissionGrantedType>() {
                    @Override
                    public void call(PermissionGrantedType type) {
                        if (type != PermissionGrantedType.granted) return;
                        toEditActivity(position);
                    }
                }, null, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showOptionDialog(position);
                // Returning true consumes the long press, so the normal item click does not also
                // fire and open the editor.
                return true;
            }
        });
        // This must run after setAdapter, because updateView decides what to show from
        // adapter.getCount().
        updateView();
    }

    private void updateView() {
        // A count of zero shows the empty panel. One or more drafts shows the list.
        if (adapter.getCount() < 1) {
            showEmptyView();
        } else {
            showListView();
        }
    }

    /**
     * Event-bus handler that reloads the whole list from the cache instead of patching single
     * rows. The comment editor posts this key after saving or updating a draft.
     */
    @SubscribeEBus(receiveKey = "update_draft_box")
    public void updateDraftBox() {
        List<DraftCacheInfo> draftList = DraftCacheUtils.getDraftList(new UserInfo(DraftBoxActivity.this).getUserId());
        adapter.update(draftList);
        updateView();
    }

    private void deleteDraft(DraftCacheInfo draftCacheInfo) {
        // The draft is removed from the cache by id, then the same object is removed from the
        // adapter. Only then is the view toggled and the count event posted.
        DraftCacheUtils.deleteInTx(draftCacheInfo.getId());
        adapter.deleteDraft(draftCacheInfo);
        updateView();
        EBus.getInstance().post("update_draft_box_num");
    }

    private void showEmptyView() {
        // The two panels are kept mutually exclusive. Visibility is changed only when it differs
        // from the target, which avoids redundant calls.
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
        }
        if (lyEmpty.getVisibility() == View.GONE) {
            lyEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void showListView() {
        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
        }
        if (lyEmpty.getVisibility() == View.VISIBLE) {
            lyEmpty.setVisibility(View.GONE);
        }
    }

    private void showOptionDialog(int position) {
        // The draft is looked up before the dialog opens and captured as final, so the delete acts
        // on the row that was long-pressed.
        final DraftCacheInfo draftCacheInfo = (DraftCacheInfo) adapter.getItem(position);
        String[] optionList = getResources().getStringArray(R.array.draft_box_menu);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(DraftBoxActivity.this);
        builder.setTitle(R.string.comment_option);
        builder.setSingleChoiceItems(optionList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the first entry of draft_box_menu does anything (delete). Any other choice
                // just closes the dialog.
                if (which == 0) {
                    deleteDraft(draftCacheInfo);
                }
            }
        });
        builder.create().show();
    }

    private void toEditActivity(int position) {
        // The editor is chosen by data type. Info and article drafts pass enter_edit_type 4. The
        // article editor gets only the draft id, not a converted post. Comment and video drafts
        // are converted first and skipped when the conversion or its content is null. An unknown
        // type returns without starting anything.
        Intent intent = null;
        DraftCacheInfo draftCacheInfo = (DraftCacheInfo) adapter.getItem(position);
        if (draftCacheInfo.getDataType() == DraftDataType.info.getValue()) {
            intent = new Intent(this, EditActivity.class);
            intent.putExtra("enter_edit_type", 4);
            intent.putExtra("post_info", DraftCacheUtils.toPostInfo(draftCacheInfo));
        } else if (draftCacheInfo.getDataType() == DraftDataType.comment.getValue()) {
            intent = new Intent(this, EditCommentActivity.class);
            CommentPostInfo commentPostInfo = DraftCacheUtils.toCommentPostInfo(draftCacheInfo);
            if (commentPostInfo == null || commentPostInfo.getContent() == null) {
                return;
            }
            intent.putExtra("post_info", commentPostInfo);
        } else if (draftCacheInfo.getDataType() == DraftDataType.video.getValue()) {
            intent = new Intent(this, EditVideoActivity.class);
            VideoPostInfo videoPostInfo = DraftCacheUtils.toVideoPostInfo(draftCacheInfo);
            if (videoPostInfo == null || videoPostInfo.getContent() == null) {
                return;
            }
            intent.putExtra("post_info", videoPostInfo);
        } else if (draftCacheInfo.getDataType() == DraftDataType.article.getValue()) {
            intent = new Intent(this, EditArticleActivity.class);
            intent.putExtra("enter_edit_type", 4);
            intent.putExtra("draft_id", draftCacheInfo.getId());
        } else {
            return;
        }
        startActivity(intent);
    }
}

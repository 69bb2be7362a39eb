/*
 * Base for comment screens that hold a CommentListView and route activity results back into
 * protected hooks. The top, delete and order-type calls forward to the list view when one is set.
 * startSelContactsActivity opens the contact picker under one of two request codes.
 * onActivityResult dispatches only RESULT_OK results by request code to handlers that read the
 * Intent extras. The handlers then call contactsSelected, addImage or delComment, which do nothing
 * here, so subclasses supply the behavior.
 */
package com.zenneto.ui.baseactivity;

import android.content.Intent;
import android.os.Bundle;

import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.view.CommentListView;

import java.util.ArrayList;

public class BaseCommentListActivity extends BaseFragmentActivity {

    private static final int REQUEST_MENU_SEL_CONTACTS = 200;
    private static final int REQUEST_INPUT_SEL_CONTACTS = 201;

    public static final int DEL_COMMENT_REQUEST_CODE = 100;

    /**
     * Null until a subclass assigns it; the three forwarding methods below do nothing while it is
     * null.
     */
    protected CommentListView commentListView;


    public void topComment(long commentId, int showPosition, boolean isTop){
        if(commentListView != null){
            commentListView.topComment(commentId,showPosition,isTop);
        }
    }

    public void deleteComment(long commentId){
        if(commentListView != null){
            commentListView.deleteComment(commentId);
        }
    }

    public void updateOrderType(int type){
        if(commentListView != null){
            commentListView.updateOrderType(type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped here, so every handler below sees only
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_MENU_SEL_CONTACTS:
                menuSelectContactsOnBack(data);
                break;
            case REQUEST_INPUT_SEL_CONTACTS:
                inputSelectContactsOnBack(data);
                break;
            // Results for this request code carry the picked images in a parcelable list under
            // "pic_array".
            case 101:
                addImageOnBack(data);
                break;
            case DEL_COMMENT_REQUEST_CODE:
                delCommentOnBack(data);
                break;
            default:
                break;
        }
    }

    private void delCommentOnBack(Intent data) {
        if (data == null) {
            return;
        }

        String reason = data.getStringExtra("del_reason");
        // A missing "comment_id" gives 0 and a missing "del_reason" gives null; both are still
        // passed to delComment.
        long delCommmentId = data.getLongExtra("comment_id", 0l);

        delComment(delCommmentId,reason);
    }

    private void addImageOnBack(Intent data) {
        if (data == null) {
            return;
        }

        Bundle extraBundle = data.getExtras();

        if (extraBundle == null) {
            return;
        }

        ArrayList<ImageSelInfo> list = extraBundle.getParcelableArrayList("pic_array");

        // If the Intent, its extras or the list is absent, the handler returns early and addImage
        // is not called.
        if (list == null) {
            return;
        }

        addImage(list);
    }

    private void menuSelectContactsOnBack(Intent data) {
        String nikeName = getContactsName(data);

        if (nikeName == null) {
            return;
        }

        // The menu picker path prefixes "@", so a user_name of "abc" arrives as "@abc". The input
        // picker path passes the name unchanged.
        contactsSelected("@" + nikeName);
    }

    private String getContactsName(Intent data) {

        if (data == null) {
            return null;
        }

        String userName = data.getStringExtra("user_name");
        return userName;
    }


    private void inputSelectContactsOnBack(Intent data) {

        String nikeName = getContactsName(data);

        if (nikeName == null) {
            return;
        }


        contactsSelected(nikeName);
    }


    private void toConatctsActivity(int request) {

        ActivityJump.startContactsMentionActivity(this, request);

    }

    /**
     * enterType 1 uses the input request code and 2 uses the menu request code; any other value
     * starts nothing. The picker's result comes back through onActivityResult under the same code.
     */
    public void startSelContactsActivity(int enterType) {
        if (enterType == 1) {
            toConatctsActivity(REQUEST_INPUT_SEL_CONTACTS);
        } else if (enterType == 2) {
            toConatctsActivity(REQUEST_MENU_SEL_CONTACTS);
        }
    }

    /**
     * Empty hook. It receives the name after the "@" rule of the matching picker path has been
     * applied.
     */
    protected void contactsSelected(String nikeName) {

    }

    protected void addImage(ArrayList<ImageSelInfo> list) {

    }

    /**
     * Empty hook. commentId may be 0 when the result did not carry an id.
     */
    protected void delComment(long commentId, String reason){

    }


}

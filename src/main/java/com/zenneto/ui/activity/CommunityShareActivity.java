/*
 * Builds a share card for a community from launch-bundle values (avatar, name, master name, member
 * count) and a QR code for a share URL, and lets the user save that card as an image. initView
 * fills in the texts and asks the view model for a QR code file, which pathCall loads into the
 * image view. onSave asks for storage permissions. Once they are granted, saveQRCode draws the
 * card container onto a white bitmap and hands it to the view model to save, and saveCall reports
 * the outcome and enables the save view again.
 */
package com.zenneto.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCommunityShareBinding;
import com.zenneto.utils.Utility;
import com.zenneto.viewModels.CommunityShareViewModel;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.toasty.ToastUtils;

import java.io.File;

/**
 * 描述：圈子分享页
 */
public class CommunityShareActivity extends BaseFragmentActivity implements OnThemeViewClickListener{
    private ActivityCommunityShareBinding binding;
    private CommunityShareViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_community_share);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        // The view model must be bound before initView, because initView requests the QR code
        // through it.
        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CommunityShareViewModel.class);
        initView();
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType actionType, String text) {
        // Only the left header button is handled, and it closes the screen.
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private void initView(){
        GlideOptimize.with(this).load(getStringBundle("community_avatar_url")).into(binding.avatarIv);
        binding.nameTv.setText(getStringBundle("community_name"));

        // The label prefix is three characters long, so index 3 lets getSpannableStringBuilder
        // colour the label apart from the value. The master name defaults to an empty string.
        String masterName = String.format("圈主：%s",getStringBundle("community_master_name", ""));
        binding.masterTv.setText(getSpannableStringBuilder(masterName, 3));

        // The member count is formatted with %d; for example, 12 gives the label followed by 12名.
        String memberCount = String.format("圈友：%d名", getIntBundle("community_member_count"));
        binding.joinTv.setText(getSpannableStringBuilder(memberCount, 3));

        // Joins the web base URL, the share path and the community id; for example, id 42 ends the
        // URL with "?id=42".
        String url = String.format("%s%s%d", HttpURLConfig.getInstance().getGWebUrl(), "/community/circle-share?id=", getLongBundle("community_id"));
        // Asks for a QR code sized 170 by 180 dp, converted to pixels.
        viewModel.getQRCodeFilePath(url, Utility.dip2px(170), Utility.dip2px(180)).observe(this, pathCall);
    }

    private Observer<DataResult<String>> pathCall = new Observer<DataResult<String>>() {
        @Override
        public void onChanged(DataResult<String> result) {
            // A null or empty path leaves the QR image view unchanged.
            if(!TextUtils.isEmpty(result.getPreset())){
                GlideOptimize.with(CommunityShareActivity.this).load(new File(result.getPreset())).into(binding.qrCodeIv);
            }
        }
    };


    private SpannableStringBuilder getSpannableStringBuilder(String text, int index){
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Characters from 0 up to index get colour _222 and the rest get color_fcb429; an index
        // beyond the text length makes setSpan throw.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._222)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fcb429)), index, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  builder;
    }

    /********************************* 保存本地 ***********************************/

    public void onSave(View view){

        PermissionLogInfo info = new PermissionLogInfo();
        // Tags the permission log record with the page name "Circle".
        info.setPageName("Circle");

        PermissionCheckAuxiliary helper = new PermissionCheckAuxiliary();
        // The rationale text comes from the Configure parameter, and the callback receives the
        // outcome of the permission request.
        helper.apply(this, Configure.getInstance().getStringParamValue("permissions_save_image_describe"), new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType permissionGrantedType) {
                // Any outcome other than granted stops here and nothing is saved.
                if (permissionGrantedType != PermissionGrantedType.granted) {
                    return;
                }
                saveQRCode();
            }
        }, info, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    private void saveQRCode(){
        // The bitmap matches the card container's current size, so the view must already be laid
        // out; a width or height of zero makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(binding.shareRl.getWidth(), binding.shareRl.getHeight(), Bitmap.Config.ARGB_8888);
        if(bmp == null){
            binding.saveLl.setEnabled(true);
            ToastUtils.show(R.string.community_share_save_failed);
        }else{
            Canvas canvas = new Canvas(bmp);
            // Fills the bitmap with white first, so transparent parts of the card come out white
            // in the saved image.
            canvas.drawColor(Color.WHITE);
            binding.shareRl.draw(canvas);
            viewModel.saveQRCodeImage(bmp).observe(this, saveCall);

        }
    }

    private Observer<DataResult<String>> saveCall = new Observer<DataResult<String>>() {
        @Override
        public void onChanged(DataResult<String> result) {
            // The result's preset is the saved file path; an empty path means the save failed.
            String path = result.getPreset();
            if(TextUtils.isEmpty(path)){
                ToastUtils.show(R.string.community_share_save_failed);
            }else{
                ToastUtils.show(R.string.community_share_save_success);
                viewModel.aliLogSaveQRCodeSuccess(getLongBundle("community_id"));
                // Scans the new file so it appears in gallery apps.
                MediaScannerConnection.scanFile(CommunityShareActivity.this, new String[]{path}, new String[]{"image/*"}, null);
            }
            // The save view is enabled again whether the save succeeded or failed.
            binding.saveLl.setEnabled(true);
        }
    };

}

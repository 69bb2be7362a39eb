/*
 * Shows one community's details and lets a user whose role is master start edits of its avatar,
 * name or introduction. Each edit first passes a server check through updateVerify, and only a
 * successful check opens the name or introduction editor or the image picker. A picked image goes
 * to PhotoZoomUtil for cropping. The crop callback then starts compression in AvatarViewModel and
 * an upload through CommunityDetailViewModel.updateAvatar, with one progress dialog kept up across
 * both steps. Changes made on other screens come back through EBus subscriptions keyed by string,
 * which refresh the name or introduction or close this screen after a quit.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.zenneto.enums.CommunityRoleType;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.community.CommunityDetail;
import com.zenneto.netdata.beans.community.CommunityDetailResponse;
import com.zenneto.netdata.beans.community.CommunityRole;
import com.zenneto.netdata.enums.CommunityUpdateType;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCommunityDetailBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.PhotoZoomUtil;
import com.zenneto.utils.Utility;
import com.zenneto.viewModels.AvatarViewModel;
import com.zenneto.viewModels.CommunityDetailViewModel;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.images.crop.CropUtils;
import com.cloud.images.crop.calls.UCropCallback;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

import java.io.File;

public class CommunityDetailActivity extends BaseFragmentActivity implements OnThemeViewClickListener {
	private ActivityCommunityDetailBinding binding;
	private CommunityDetailViewModel viewModel;
	private AvatarViewModel avatarViewModel;
	private CustomProgressDialog dialog;

	private long communityId;
	/**
	 * Set only when the detail loads successfully, so until then it stays false and every edit
	 * click is ignored by updateVerify.
	 */
	private boolean isMaster;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_community_detail);
		binding.setHandler(this);
		binding.headTtv.setOnThemeViewClickListener(this);

		avatarViewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), AvatarViewModel.class);
		viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CommunityDetailViewModel.class);

		init();
	}

	@Override
	public void onThemeViewClick(View v, int position, ActionType action, String content) {
		if (action == ActionType.leftView) {
			RedirectUtils.finishActivity(this);
		}
	}

	private void init() {
		// Read once here; the reload button and every later request reuse this id.
		communityId = getLongBundle("community_id");
		binding.errorInc.btnReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestDetail();
			}
		});
		requestDetail();
	}

	private void requestDetail() {
		// The progress view hides both the main and error views until detailCall decides which one
		// to show.
		showProgressView();
		viewModel.requestDetail(communityId).observe(this, detailCall);
	}

	private void showErrorTipView() {
		binding.errorInc.lyTip.setVisibility(View.VISIBLE);
		binding.loadingInc.flProgress.setVisibility(View.GONE);
		binding.mainSv.setVisibility(View.GONE);
	}

	private void showProgressView() {
		binding.loadingInc.flProgress.setVisibility(View.VISIBLE);
		binding.errorInc.lyTip.setVisibility(View.GONE);
		binding.mainSv.setVisibility(View.GONE);
	}

	private void showMainView() {
		binding.mainSv.setVisibility(View.VISIBLE);
		binding.loadingInc.flProgress.setVisibility(View.GONE);
		binding.errorInc.lyTip.setVisibility(View.GONE);
	}

	public void onModifyAvatarClick(View view) {
		updateVerify(CommunityUpdateType.avatar);
	}

	public void onModifyNameClick(View view) {
		updateVerify(CommunityUpdateType.name);
	}

	public void onModifyDescClick(View view) {
		updateVerify(CommunityUpdateType.introduction);
	}

	public void onExitClick(View view) {
		RedirectUtils.startActivity(this, CommunityExitActivity.class, new MapEntryItem("community_id", communityId));
		viewModel.aliLogCommunityQuit(communityId);
	}

	/**
	 * Only a Success whose preset state is 1 and whose result is non-null shows the content; any
	 * other Success, and any Error, shows the error tip with its reload button. Other states
	 * change nothing.
	 */
	private Observer<DataResult<CommunityDetailResponse>> detailCall = new Observer<DataResult<CommunityDetailResponse>>() {

		@Override
		public void onChanged(DataResult<CommunityDetailResponse> result) {
			RequestState state = result.getRequestState();

			if (state == RequestState.Success) {
				if (result.getPreset().getState() == 1 && result.getPreset().getResult() != null) {
					CommunityRole role = result.getPreset().getMemberRole();
					requestDetailOnSuccess(result.getPreset().getResult(), role);
				} else {
					showErrorTipView();
				}
			} else if (state == RequestState.Error) {
				showErrorTipView();
			}
		}
	};

	private void requestDetailOnSuccess(CommunityDetail detail, CommunityRole role) {
		showMainView();
		GlideOptimize.with(this).load(detail.getCommunityPortrait()).into(binding.avatarIv);
		binding.nameSv.setItemValue(detail.getCommunityName());
		binding.descTv.setText(detail.getCommunityDesc());
		binding.locationSv.setItemValue(detail.getSiteName());
		binding.typeSv.setItemValue(detail.getCommunityTypeName());

		// A non-master sees no edit arrows or verify tip, and the top padding is shown in their
		// place; these views are never shown again here.
		isMaster = role.isMaster();
		if (!isMaster) {
			binding.avatarArrowIv.setVisibility(View.GONE);
			binding.descArrowIv.setVisibility(View.GONE);
			binding.nameSv.setArrowVisibility(View.GONE);
			binding.verifyTipTv.setVisibility(View.GONE);
			binding.topPadding.setVisibility(View.VISIBLE);
		}

		// Compares the int role type with the enum's ordinal, so reordering CommunityRoleType
		// would change who is offered the exit option.
		if (role.getRoleType() == CommunityRoleType.civilians.ordinal()) {
			binding.exitTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Request code handed to the image picker in updateVerifyOnSuccess and matched again in
	 * onActivityResult.
	 */
	private final int PHOTO_IMAGE_SEL = 1000;
	private final int CROP_IMAGE_MAX_SIZE = 800;

	/**
	 * A missing Intent or a null "image_path" extra ends the flow quietly with no crop.
	 */
	private void imageSelComplete(Intent data) {
		if (data == null) {
			return;
		}
		String path = data.getExtras().getString("image_path");
		if (path != null) {
			PhotoZoomUtil.startZoom(this, path, CROP_IMAGE_MAX_SIZE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is offered to CropUtils first, whatever its request code; its callback
		// leads on to the upload. Picker results are handled after that, and only when they come
		// back with RESULT_OK.
		CropUtils.handleCropResult(requestCode, resultCode, data, new UCropCallback() {
			@Override
			public void onCall(Intent data) {
				setPicToView(data);
			}
		});
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_IMAGE_SEL: // 图库返回
				imageSelComplete(data);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The dialog is created on first use and then reused, and its text is set again on each show.
	 */
	private void showLoadingDialog(int resId) {
		if (dialog == null) {
			dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
		}
		dialog.setTextTip(resId);
		dialog.show();
	}

	/**
	 * The cropped Intent is only checked for null and is not passed on, since uploadAvatarImage
	 * takes no arguments.
	 */
	private void setPicToView(Intent picdata) {
		if (picdata == null) {
			return;
		}
		uploadAvatarImage();
	}

	/**
	 * Any failure to dismiss, including a dialog that was never created, is caught and logged.
	 */
	private void dismissDialog() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Returns false while the dialog is showing, which keeps a second upload from starting on top
	 * of a running one. With no network it shows a toast and also returns false.
	 */
	private boolean checkDialogAndNetworkOK() {
		if (Utility.customDialogIsShowing(dialog)) {
			return false;
		}

		if (!Utility.isConnected(this)) {
			showToast(R.string.network_error_pls_check);
			return false;
		}
		return true;
	}

	/**
	 * On Success it chains the compressed File into updateAvatar and leaves the dialog up. Only
	 * the Error path dismisses the dialog here.
	 */
	private Observer<DataResult<File>> compressCall = new Observer<DataResult<File>>() {
		@Override
		public void onChanged(DataResult<File> result) {
			RequestState state = result.getRequestState();

			if (state == RequestState.Success) {
				viewModel.updateAvatar(communityId, result.getPreset()).observe(CommunityDetailActivity.this, updateAvatarCall);
			} else if (state == RequestState.Error) {
				showToast(R.string.info_upload_header_pic_failed);
				dismissDialog();
			}
		}
	};

	private void uploadAvatarImage() {
		if (!checkDialogAndNetworkOK()) {
			return;
		}
		showLoadingDialog(R.string.moderators_commit_tip);
		avatarViewModel.compressImage(200).observe(this, compressCall);
	}

	/**
	 * The dialog is dismissed on both Success and Error. On a server-side refusal (state other
	 * than 1), the server message is shown as a toast.
	 */
	private Observer<DataResult<BaseBean>> updateAvatarCall = new Observer<DataResult<BaseBean>>() {
		@Override
		public void onChanged(DataResult<BaseBean> result) {
			RequestState state = result.getRequestState();

			if (state == RequestState.Success) {
				if (result.getPreset().getState() == 1) {
					// The first extra is cast to String and used as the new avatar URL.
					String url = (String) result.getExtras()[0];
					updateAvatarSuccess(url);
				} else {
					ToastUtils.show(result.getPreset().getMessage());
				}
				dismissDialog();
			} else if (state == RequestState.Error) {
				ToastUtils.show(R.string.info_upload_header_pic_failed);
				dismissDialog();
			}
		}
	};

	public void updateAvatarSuccess(String url) {
		GlideOptimize.with(this).load(url).into(binding.avatarIv);
		// Other screens subscribed to this key receive the new URL.
		EBus.getInstance().post("ch_update_community_avatar", url);
		ToastUtils.show(R.string.community_modify_success);
	}

	private void updateVerify(CommunityUpdateType type) {
		if (isMaster) {
			viewModel.updateVerify(type, communityId).observe(this, updateVerifyCall);
		}
	}

	/**
	 * Only runs for masters, because updateVerify ignores everyone else. A refusal shows the
	 * server message, and a network error shows a generic toast.
	 */
	private Observer<DataResult<BaseBean>> updateVerifyCall = new Observer<DataResult<BaseBean>>() {
		@Override
		public void onChanged(DataResult<BaseBean> result) {
			RequestState state = result.getRequestState();

			if (state == RequestState.Success) {
				if (result.getPreset().getState() == 1) {
					// The first extra carries the CommunityUpdateType, which picks the next screen
					// in updateVerifyOnSuccess.
					CommunityUpdateType type = (CommunityUpdateType) result.getExtras()[0];
					updateVerifyOnSuccess(type);
				} else {
					ToastUtils.show(result.getPreset().getMessage());
				}
			} else if (state == RequestState.Error) {
				ToastUtils.show(R.string.network_error);
			}
		}
	};

	private void updateVerifyOnSuccess(CommunityUpdateType type) {
		if (type == CommunityUpdateType.name) {
			// The editors receive the values currently on screen, so any edits that arrived
			// through EBus are included.
			RedirectUtils.startActivity(this, ModifyCommunityNameActivity.class, new MapEntryItem("community_id", communityId), new MapEntryItem("community_name", binding.nameSv.getItemValue()));
		} else if (type == CommunityUpdateType.introduction) {
			RedirectUtils.startActivity(this, ModifyCommunityIntroductionActivity.class, new MapEntryItem("community_id", communityId), new MapEntryItem("community_introduction", binding.descTv.getText().toString()));
		} else if (type == CommunityUpdateType.avatar) {
			// The result comes back to onActivityResult under PHOTO_IMAGE_SEL.
			RedirectManager.startImageActivity(getActivity(), PHOTO_IMAGE_SEL, "Profile");
		}
	}

	/**
	 * Posted by the name editor; only the on-screen value changes and nothing is reloaded.
	 */
	@SubscribeEBus(receiveKey = "ch_update_community_name")
	public void updateName(String newName) {
		binding.nameSv.setItemValue(newName);
	}

	@SubscribeEBus(receiveKey = "ch_update_community_introduction")
	public void updateIntroduction(String newName) {
		binding.descTv.setText(newName);
	}

	/**
	 * Posted by CommunityExitActivity after a successful quit, so the detail screen closes as
	 * well.
	 */
	@SubscribeEBus(receiveKey = "ch_quit_community")
	public void quitCommunity() {
		RedirectUtils.finishActivity(this);
	}

}

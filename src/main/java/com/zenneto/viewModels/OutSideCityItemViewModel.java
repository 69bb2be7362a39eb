/*
 * Binds one OutSideCityItem to the views of a feed row and handles its taps. Static binders set
 * the source line, the download button, the image and the image strip, while the instance handlers
 * for download, dislike and row click post EBus events or open screens. Each handler then reports
 * log entries through ReportLogsUtils under the "yd_log" key. An item counts as an advert when its
 * content type equals the name of FlowInfoContentType.advertisement, and that test picks the tag,
 * the title source, close-button visibility and the logged Type code. Clicks on the image strip
 * and on the whole row both go through clickInfo.
 */
package com.zenneto.viewModels;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenneto.adapters.FlowInfoImageListAdapter;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.beans.MonitoringLogInfo;
import com.zenneto.log.beans.YdBuriedPointLogInfo;
import com.zenneto.log.enums.YdEventNames;
import com.zenneto.netdata.beans.outside.OutSideCityImageInfo;
import com.zenneto.netdata.beans.outside.OutSideCityItem;
import com.zenneto.netdata.enums.FlowInfoContentType;
import com.zenneto.netdata.enums.FlowInfoDataType;
import com.zenneto.netdata.enums.ReportEventType;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.H5WebActivity;
import com.zenneto.ui.fragment.OutsideCityDislikeFragment;
import com.zenneto.utils.Utility;
import com.cloud.coms.dialogs.bubblelayout.Auto;
import com.cloud.coms.dialogs.bubblelayout.BaseBubbleDialog;
import com.cloud.coms.dialogs.bubblelayout.BubbleDialog;
import com.cloud.coms.sview.HSListView;
import com.cloud.coms.sview.OnHSListViewListener;
import com.cloud.coms.tags.TagTruss;
import com.cloud.coms.tags.TextTagSpan;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.ClickEvent;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.events.Action3;
import com.cloud.objects.utils.PixelUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields, so the instance methods only read their arguments and one instance can serve
 * every row.
 */
public class OutSideCityItemViewModel {
    /**
     * Builds the row's source line as styled text: adverts get a boxed "广告" tag followed by the
     * source, falling back to the source name when the source is empty; other items get only the
     * source name. A relative publish time is added when one is set.
     */
    public static void bindPostsBrief(TextView textView, OutSideCityItem model) {
        Context context = textView.getContext();
        TagTruss tagTruss = new TagTruss();
        boolean isAdvertisement = TextUtils.equals(model.getContentType(), FlowInfoContentType.advertisement.name());
        if (isAdvertisement) {
            final int adWidth = PixelUtils.dip2px(30);
            final int adHeight = PixelUtils.dip2px(16);
            // The tag is sized 30 x 16 dp with an 8 dp right margin, which separates it from the
            // source text appended after it.
            tagTruss.pushSpan(new TextTagSpan(context, adWidth, adHeight)
                    .setRightMargin(PixelUtils.dip2px(8))
                    .setTextColor(Color.parseColor("#88919d"))
                    .setTextSize(PixelUtils.sp2px(11))
                    .setBackground(R.drawable.flow_info_tag_bg)).append("广告").popSpan();
            tagTruss.append(TextUtils.isEmpty(model.getSource()) ? model.getSourceName() : model.getSource());
        } else {
            tagTruss.append(model.getSourceName());
        }
        // Publish time is held in Unix seconds and Date needs milliseconds, so it is multiplied by
        // 1000; for example 1000 s becomes 1000000 ms. A value of 0 or less shows no time, and the
        // leading space in the format keeps the time apart from the source.
        if (model.getPublishUnixTime() > 0) {
            String timeFormat = String.format(" %s", Utility.getTimeFormatText(new Date(model.getPublishUnixTime() * 1000)));
            tagTruss.append(timeFormat);
        }
        textView.setText(tagTruss.build());
    }

    /**
     * The download button is visible only for adverts with template 21, 25 or 31. Every other
     * item, advert or not, uses GONE so the button takes no space.
     */
    public static void bindVisibilityDownload(TextView textView, OutSideCityItem model) {
        boolean isAdvertisement = TextUtils.equals(model.getContentType(), FlowInfoContentType.advertisement.name());
        if (isAdvertisement) {
            int template = model.getTemplate();
            if (template == 21
                    || template == 25
                    || template == 31) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * First reports the advert's download monitor entry with event type cdMonitorUrls and its
     * monitor URLs and ad fields. It then posts the action URL and the item on
     * "ch_download_apk_notify", and finally logs a YidianDownload event keyed by the ad id.
     */
    public void clickDownload(View v, OutSideCityItem model) {
        MonitoringLogInfo monitoringLogInfo = new MonitoringLogInfo();
        monitoringLogInfo.setMonitorUrls(model.getCdMonitorUrls());
        monitoringLogInfo.setAdId(model.getAdId());
        monitoringLogInfo.setTemplate(model.getTemplate());
        monitoringLogInfo.setEventType(ReportEventType.cdMonitorUrls);
        monitoringLogInfo.setPosition(model.getPosition());
        monitoringLogInfo.setAdsFrom(model.getAdsFrom());
        monitoringLogInfo.setEx(model.getEx());
        monitoringLogInfo.setExpireTime(model.getExpireTime());
        monitoringLogInfo.setYdUserId(model.getInfomationUserId());
        ReportLogsUtils.getInstance().asyncReport("yd_log", monitoringLogInfo);
        EBus.getInstance().post("ch_download_apk_notify", "ch_download_outside_target_key", model.getActionUrl(), "", "", model);
        YdBuriedPointLogInfo ydBuriedPointLogInfo = new YdBuriedPointLogInfo();
        ydBuriedPointLogInfo.setPageName("News");
        ydBuriedPointLogInfo.setEventName(YdEventNames.YidianDownload);
        ydBuriedPointLogInfo.getParams().put("InfoId", model.getAdId());
        ReportLogsUtils.getInstance().asyncReport("yd_log", ydBuriedPointLogInfo);
    }

    /**
     * If the item has dislike reasons, a bubble dialog is opened under the tapped view; with no
     * reasons, the item is posted straight on "ch_outside_city_dislike". In both cases a
     * YidianClose event is logged afterwards.
     */
    public void clickDislike(View v, OutSideCityItem model) {
        List<String> reports = model.getDislikeReasons();
        if (!ObjectJudge.isNullOrEmpty(reports)) {
            BubbleDialog dialog = new BubbleDialog();
            dialog.setPositions(BaseBubbleDialog.Position.BOTTOM);
            if (reports.size() > 1) {
                // Dialog height grows with the reason count: 40 dp per reason, 10 dp between
                // reasons, plus 60 dp. For example, 3 reasons give 3*40 + 2*10 + 60 = 200 dp.
                int height = reports.size() * 40 + (reports.size() - 1) * 10 + 60;
                dialog.setHeight(PixelUtils.dip2px(height));
            } else {
                // A single reason uses a fixed 130 dp; the formula above would give only 100 dp.
                dialog.setHeight(PixelUtils.dip2px(130));
            }
            dialog.setMargin(0, -PixelUtils.dip2px(10), 0, 0);
            dialog.setAuto(Auto.UP_AND_DOWN);
            dialog.setShowMask(true);
            // The callback hands the inflated dislike_dialog_view, the item and the dialog
            // instance to a new OutsideCityDislikeFragment, which builds the dialog content.
            dialog.builder(v, R.layout.dislike_dialog_view).show(new Action3<View, BubbleDialog, Object>() {
                @Override
                public void call(View contentView, BubbleDialog bubbleDialog, Object extras) {
                    OutsideCityDislikeFragment dislikeFragment = new OutsideCityDislikeFragment();
                    dislikeFragment.build(contentView, contentView.getContext(), model, bubbleDialog);
                }
            });
        } else {
            EBus.getInstance().post("ch_outside_city_dislike", model);
        }
        YdBuriedPointLogInfo ydBuriedPointLogInfo = new YdBuriedPointLogInfo();
        ydBuriedPointLogInfo.setPageName("News");
        ydBuriedPointLogInfo.setEventName(YdEventNames.YidianClose);
        HashMap<String, String> params = ydBuriedPointLogInfo.getParams();
        params.put("InfoId", model.getDocid());
        // Type code for the close event: 1 for adverts, 4 for video, 3 for any other content type.
        // clickInfo uses the same mapping.
        if (TextUtils.equals(model.getContentType(), FlowInfoContentType.advertisement.name())) {
            params.put("Type", "1");
        } else {
            if (TextUtils.equals(model.getContentType(), FlowInfoContentType.video.name())) {
                params.put("Type", "4");
            } else {
                params.put("Type", "3");
            }
        }
        ReportLogsUtils.getInstance().asyncReport("yd_log", ydBuriedPointLogInfo);
    }

    public static void bindGraphicImage(RoundedImageView imageView, OutSideCityItem model) {
        final List<String> images = model.getImages();
        // Uses the first entry of the images list, or the single image field when the list is null
        // or empty.
        String url = ObjectJudge.isNullOrEmpty(images) ? model.getImage() : images.get(0);
        GlideOptimize.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * item的点击
     *
     * @param v
     * @param model
     */
    public void onItemClick(View v, final OutSideCityItem model) {
        // Delegates to the static clickInfo, so row taps and image-strip taps in setBindImages
        // share one path.
        clickInfo(v, model);
    }

    private static void clickInfo(final View v, final OutSideCityItem model) {
        // A repeat tap on the same view id that ClickEvent treats as too fast returns here. The
        // page is then neither opened nor logged a second time.
        if (ClickEvent.isFastClick(v.getId()) == true) {
            return;
        }
        Context context = v.getContext();
        boolean isVideo = TextUtils.equals(model.getContentType(), FlowInfoContentType.video.name());
        boolean isWiFi = Utility.isWifi(context);
        // Opens the item URL with its cookie in H5WebActivity and hides the page title. Video
        // items turn hardware acceleration off and autoplay only on Wi-Fi; non-video items keep
        // acceleration and never autoplay.
        RedirectUtils.startActivity(context,
                H5WebActivity.class,
                new MapEntryItem("url", model.getUrl())//H5加载地址
                , new MapEntryItem("cookie", model.getCookie())//H5加载的cookie
                , new MapEntryItem("isStatisticalInternalJump", true)
                , new MapEntryItem("isVisibilityTitle", false)//是否显示H5标题
                , new MapEntryItem("hasVideo", isVideo)//是否有视频 true-标识有视频 false-没有视频
                , new MapEntryItem("enableHardwareAcceleration", !isVideo)
                , new MapEntryItem("isAutoPlayAudioVideo", isWiFi && isVideo)// true-将音频和视频加载到页面就开始播放,false-点击再播放
                , new MapEntryItem("tagsIdsOrClassNames", "['header js-header-back header-bottom|none','top js-top-back top-bottom|none']")
        );

        // Only adverts report a click monitor entry, with event type clickMonitorUrls. The
        // YidianClick event below is logged for every item.
        if (TextUtils.equals(model.getContentType(), FlowInfoContentType.advertisement.name())) {
            MonitoringLogInfo monitoringLogInfo = new MonitoringLogInfo();
            monitoringLogInfo.setEventType(ReportEventType.clickMonitorUrls);
            monitoringLogInfo.setAdId(model.getAdId());
            monitoringLogInfo.setMonitorUrls(model.getClickMonitorUrls());
            monitoringLogInfo.setPosition(model.getPosition());
            monitoringLogInfo.setAdsFrom(model.getAdsFrom());
            monitoringLogInfo.setEx(model.getEx());
            monitoringLogInfo.setExpireTime(model.getExpireTime());
            monitoringLogInfo.setYdUserId(model.getInfomationUserId());
            monitoringLogInfo.setTemplate(model.getTemplate());
            ReportLogsUtils.getInstance().asyncReport("yd_log", monitoringLogInfo);
        }
        YdBuriedPointLogInfo ydBuriedPointLogInfo = new YdBuriedPointLogInfo();
        ydBuriedPointLogInfo.setPageName("News");
        ydBuriedPointLogInfo.setEventName(YdEventNames.YidianClick);
        HashMap<String, String> params = ydBuriedPointLogInfo.getParams();
        params.put("InfoId", model.getDocid());
        if (TextUtils.equals(model.getContentType(), FlowInfoContentType.advertisement.name())) {
            params.put("Type", "1");
        } else {
            if (TextUtils.equals(model.getContentType(), FlowInfoContentType.video.name())) {
                params.put("Type", "4");
            } else {
                params.put("Type", "3");
            }
        }
        ReportLogsUtils.getInstance().asyncReport("yd_log", ydBuriedPointLogInfo);
    }

    /**
     * 是否显示关闭按钮
     *
     * @param model
     * @return
     */
    public int isVisibilityClose(OutSideCityItem model) {
        // Adverts hide the close button; every other content type shows it.
        boolean isAdvertisement = TextUtils.equals(model.getContentType(), FlowInfoContentType.advertisement.name());
        if (isAdvertisement) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * 标题
     *
     * @param model
     * @return
     */
    public String getInfoTitle(OutSideCityItem model) {
        // Adverts with template 31 or 40 use the summary as title, falling back to content when
        // the summary is empty. All other items use the title, falling back to content.
        boolean isAdvertisement = TextUtils.equals(model.getContentType(), FlowInfoContentType.advertisement.name());
        if (isAdvertisement) {
            int template = model.getTemplate();
            if (template == 31
                    || template == 40) {
                return TextUtils.isEmpty(model.getSummary()) ? model.getContent() : model.getSummary();
            }
        }
        return TextUtils.isEmpty(model.getTitle()) ? model.getContent() : model.getTitle();
    }

    /**
     * 单图视频时显示视频图标
     */
    public int isVisibilitySingleImageVideoIcon(OutSideCityItem model) {
        // The video icon shows only when the data type is singlepic and the content type is video
        // at the same time. If either is missing, it stays GONE.
        boolean isSinglepic = TextUtils.equals(model.getDataType(), FlowInfoDataType.singlepic.name());
        boolean isVideo = TextUtils.equals(model.getContentType(), FlowInfoContentType.video.name());
        if (!isSinglepic || !isVideo) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public static void setBindImages(HSListView listView, OutSideCityItem model) {
        // The listener is registered before the adapter check. Image taps therefore reach
        // clickInfo even when the adapter is not a FlowInfoImageListAdapter and the images are not
        // rebound.
        listView.setOnHSListViewListener(new OnHSListViewListener<OutSideCityItem>() {
            @Override
            public void onItemClick(View view, int position, OutSideCityItem item) {
                clickInfo(view, item);
            }
        }, model);
        final ListAdapter adapter = listView.getAdapter();
        if (!(adapter instanceof FlowInfoImageListAdapter)) {
            return;
        }
        FlowInfoImageListAdapter listAdapter = (FlowInfoImageListAdapter) adapter;
        OutSideCityImageInfo imageInfo = new OutSideCityImageInfo();
        // An empty images list is replaced by a one-element list holding the single image field,
        // so the adapter always receives at least one entry.
        if (model.getImages().size() > 0) {
            imageInfo.setImages(model.getImages());
        } else {
            List<String> images = new ArrayList<>();
            images.add(model.getImage());
            imageInfo.setImages(images);
        }
        imageInfo.setContentType(model.getContentType());
        imageInfo.setDataType(model.getDataType());
        imageInfo.setDuration(model.getDuration());
        imageInfo.setPlayCount(model.getPlayCount());
        // The adapter is given the image info and the item before notifyDataSetChanged, so the
        // redraw uses both.
        listAdapter.setCityImageInfo(imageInfo);
        listAdapter.setModel(model);
        listAdapter.notifyDataSetChanged();
    }
}

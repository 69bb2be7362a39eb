/*
 * Routes post-list work for several list types to the matching per-type view model carried in
 * PostListParams, covering fetching, reading the loaded items, unread positions, paging parameters
 * and in-memory removal. It also builds the empty-state and error prompts for each list type.
 * After a page is processed, bindExtensionPostInfo fetches praise state, comment counts and author
 * medals through one chain of network tasks. The results are written onto the post items and
 * cached per post id in stateInfos, so ids seen again can be rebound without another request.
 * getPostList clears these caches, so each fresh fetch starts the binding state over.
 */
package com.zenneto.viewModels;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.zenneto.beans.DataParams;
import com.zenneto.beans.EmptyAcInfo;
import com.zenneto.beans.PostListParams;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.enums.EmptyAcType;
import com.zenneto.enums.EmptyOperationType;
import com.zenneto.enums.PostListType;
import com.zenneto.medal.Medal;
import com.zenneto.netdata.beans.comment.CommentCount;
import com.zenneto.netdata.beans.common.UserMedalInfo;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.extensions.PostDisposeResult;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.user.PraiseInfo;
import com.zenneto.netdata.beans.user.PraiseListResponse;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.service.CommentService;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.netdata.service.UserService;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.cloud.coms.enums.ListAction;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.observable.ObservableComponent;
import com.cloud.objects.tasks.ChainCallTasks;
import com.cloud.objects.tasks.OnTaskPerformResult;
import com.cloud.objects.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class PostListViewModel extends BaseViewModel {

    private static String TAG = "PostListViewModel";
    private UserOperationService userOperationService = new UserOperationService();
    private CommentService commentService = new CommentService();
    private UserService userService = new UserService();
    /**
     * Read by resetSets; it is only set through setListType, never from the list-type arguments
     * the other methods take.
     */
    private PostListType listType;
    private Activity activity;
    /**
     * Post ids already sent for extension info since the last getPostList; prepareReqPosts uses it
     * to tell new ids from ones that can be restored from stateInfos.
     */
    private Set<String> bindPostIds = new HashSet<>();
    /**
     * Accumulated praise, comment and medal state keyed by post id; entries are created on demand
     * by getStateInfo and handed whole to the caller's callback after each bind.
     */
    private HashMap<String, PostStateInfo> stateInfos = new HashMap<>();
    /**
     * The callback from the latest bindExtensionPostInfo call; each call replaces it, so a chain
     * that finishes later reports to the newest callback.
     */
    private Action1<HashMap<String, PostStateInfo>> bindPostInfoCall;
    /**
     * Items of the most recently bound batch keyed by post id; bindExtPostInfo replaces it, and
     * bindHistorPostState can only restore posts found here.
     */
    private HashMap<String, BasePostItem> postMap = new HashMap<>();

    public PostListViewModel(Application application) {
        super(application);
    }

    public PostListType getListType() {
        return listType;
    }

    public void setListType(PostListType listType) {
        this.listType = listType;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public MutableLiveData<DataResult<PostDisposeResult>> getPostList(PostListParams postListParams,
                                                                      PostListType postListType,
                                                                      ListAction listAction,
                                                                      boolean isRetry) {
        // Clearing all three caches makes the next bindExtensionPostInfo treat every post id as
        // new and request it again.
        bindPostIds.clear();
        stateInfos.clear();
        postMap.clear();

        // Both community types use the same view model and community id from the bundle; only the
        // "dynamic" or "essence" key differs.
        if (postListType == PostListType.CommunityDynamic) {
            long communityId = postListParams.bundleData.getLongBundle("community_id");
            return postListParams.communityPostListViewModel.requestPostList(listAction, "dynamic",
                    communityId, postListType);
        } else if (postListType == PostListType.CommunityEssence) {
            long communityId = postListParams.bundleData.getLongBundle("community_id");
            return postListParams.communityPostListViewModel.requestPostList(listAction, "essence",
                    communityId, postListType);
        } else if (postListType == PostListType.Square) {
            int siteId = SettingCacheUtils.getSiteId();
            return postListParams.squareListViewModel.requestSquareList(listAction, siteId, postListType);
        } else if (postListType == PostListType.FriendDynamic) {
            return postListParams.friendDynamicViewModel.requestFriendDynamicList(listAction, isRetry);
        } else if (postListType == PostListType.Circle) {
            return postListParams.circleListViewModel.getCircleList(listAction);
        }
        // An unmatched type gets a fresh LiveData that nothing ever posts to, so observers receive
        // no result.
        return new MutableLiveData<>();
    }

    public List<BasePostItem> getDataList(PostListParams postListParams, PostListType postListType) {
        if (postListType == PostListType.CommunityDynamic || postListType == PostListType.CommunityEssence) {
            return postListParams.communityPostListViewModel.getDatalist();
        } else if (postListType == PostListType.Square) {
            return postListParams.squareListViewModel.getDatalist();
        } else if (postListType == PostListType.FriendDynamic) {
            return postListParams.friendDynamicViewModel.getDatalist();
        } else if (postListType == PostListType.Circle) {
            return postListParams.circleListViewModel.getDatalist();
        }
        // Null for an unmatched type; callers such as getRemovePostUniqueId iterate the result
        // directly.
        return null;
    }

    public Set<Integer> getUnreadItemPositions(PostListParams postListParams, PostListType postListType, Set<Integer> visiblePositions) {
        if (postListType == PostListType.CommunityDynamic || postListType == PostListType.CommunityEssence) {
            return postListParams.communityPostListViewModel.getUnreadItemPositions(visiblePositions);
        } else if (postListType == PostListType.Square) {
            return postListParams.squareListViewModel.getUnreadItemPositions(visiblePositions);
        } else if (postListType == PostListType.FriendDynamic) {
            return postListParams.friendDynamicViewModel.getUnreadItemPositions(visiblePositions);
        } else if (postListType == PostListType.Circle) {
            return postListParams.circleListViewModel.getUnreadItemPositions(visiblePositions);
        }
        return null;
    }

    public int removeMemoryPost(PostListParams postListParams, PostListType postListType, String uniqueId) {
        if (postListType == PostListType.CommunityDynamic || postListType == PostListType.CommunityEssence) {
            return postListParams.communityPostListViewModel.removeMemoryPost(uniqueId);
        } else if (postListType == PostListType.Square) {
            return postListParams.squareListViewModel.removeMemoryPost(uniqueId);
        } else if (postListType == PostListType.FriendDynamic) {
            return postListParams.friendDynamicViewModel.removeMemoryPost(uniqueId);
        } else if (postListType == PostListType.Circle) {
            return postListParams.circleListViewModel.removeMemoryPost(uniqueId);
        }
        // -1 signals that no per-type view model handled the removal.
        return -1;
    }

    /**
     * Fills the passed-in info in place. For a Circle list with no stored token it shows a login
     * prompt; in every other case it shows the network error text with a reload button and leaves
     * the operation type unset.
     */
    private EmptyAcInfo getErrorInfo(EmptyAcInfo info, PostListType postListType) {
        Context context = getContext();
        if (postListType == PostListType.Circle) {
            String token = TokenFactory.getInstance(context).getToken();
            if (TextUtils.isEmpty(token)) {
                info.setText(getContext().getString(R.string.community_login_tip));
                info.setVisiblityButton(true);
                info.setOperationType(EmptyOperationType.login);
                info.setButtonText(getContext().getString(R.string.dynamic_login));
                return info;
            }
        }
        info.setText(context.getString(R.string.error_tip_network_error));
        info.setVisiblityButton(true);
        info.setButtonText(context.getString(R.string.reload));
        return info;
    }

    /**
     * Only the emptyInfo and login types fill the info; any other type returns it with nothing
     * set.
     */
    private EmptyAcInfo getFriendDynamicAcInfo(EmptyAcType emptyAcType) {
        Context context = getContext();
        EmptyAcInfo info = new EmptyAcInfo();
        if (emptyAcType == EmptyAcType.emptyInfo) {
            info.setText(context.getString(R.string.dynamic_no_dynamic_tip));
            info.setVisiblityButton(true);
            info.setButtonText(context.getString(R.string.dynamic_to_follow));
            info.setOperationType(EmptyOperationType.go);
        } else if (emptyAcType == EmptyAcType.login) {
            info.setText(getContext().getString(R.string.dynamic_login_tip));
            info.setVisiblityButton(true);
            info.setButtonText(getContext().getString(R.string.dynamic_login));
            info.setOperationType(EmptyOperationType.login);
        }
        return info;
    }

    /**
     * Same shape as the friend-dynamic version but with community texts, so any other empty type
     * also returns a blank info.
     */
    private EmptyAcInfo getCircleAcInfo(EmptyAcType emptyAcType) {
        Context context = getContext();
        EmptyAcInfo info = new EmptyAcInfo();
        if (emptyAcType == EmptyAcType.emptyInfo) {
            info.setText(context.getString(R.string.dynamic_no_dynamic_tip));
            info.setVisiblityButton(true);
            info.setOperationType(EmptyOperationType.go);
            info.setButtonText(getContext().getString(R.string.community_to_find));
        } else if (emptyAcType == EmptyAcType.login) {
            info.setText(getContext().getString(R.string.community_login_tip));
            info.setVisiblityButton(true);
            info.setButtonText(getContext().getString(R.string.dynamic_login));
            info.setOperationType(EmptyOperationType.login);
        }
        return info;
    }

    /**
     * netError is checked first for every list type, so the per-type branches below only see empty
     * and login cases.
     */
    public EmptyAcInfo getEmptyAcInfo(PostListType postListType, EmptyAcType emptyAcType) {
        EmptyAcInfo info = new EmptyAcInfo();
        if (emptyAcType == EmptyAcType.netError) {
            return getErrorInfo(info, postListType);
        }
        boolean isDynamic = postListType == PostListType.CommunityDynamic;
        boolean isEssence = postListType == PostListType.CommunityEssence;
        // For the two community types only emptyInfo sets anything: the no-post or no-essence
        // text, chosen by isDynamic, with the button ending up hidden. A login type returns a
        // blank info.
        if (isDynamic || isEssence) {
            if (emptyAcType == EmptyAcType.emptyInfo) {
                info.setText(isDynamic ? getContext().getString(R.string.community_not_post_tip)
                        : getContext().getString(R.string.community_not_essence_tip));
                info.setVisiblityButton(true);
                info.setVisiblityButton(false);
            }
        } else {
            // Square and any other unmatched type fall through and return the blank info created
            // above.
            if (postListType == PostListType.FriendDynamic) {
                return getFriendDynamicAcInfo(emptyAcType);
            } else if (postListType == PostListType.Circle) {
                return getCircleAcInfo(emptyAcType);
            }
        }
        return info;
    }

    /**
     * Builds the key used to remove a post from memory: the plain post id, or "adId_postId" when
     * the post carries an ad. Example: adId "0" and post "p9" whose item has ad id 12 gives
     * "12_p9"; adId "7" matches the first item whose ad id is 7 and gives "7_p9" without comparing
     * post ids. Returns "" if nothing matches.
     */
    public String getRemovePostUniqueId(PostListParams postListParams, PostListType postListType, String postId, String adId) {
        List<BasePostItem> dataList = getDataList(postListParams, postListType);
        String uniqueId = "";
        for (int k = 0; k < dataList.size(); k++) {
            BasePostItem postItem = dataList.get(k);
            // An empty or "0" adId means the caller has no ad id, so the match is by post id and
            // the ad id is read from the item itself.
            if (TextUtils.isEmpty(adId) || "0".equals(adId)) {
                if (TextUtils.equals(postItem.getPostId(), postId)) {
                    uniqueId = postId;
                    long adIdNum = postItem.getAdInfo().getAdId();
                    if (adIdNum > 0) {
                        uniqueId = String.format("%s_%s", adIdNum, uniqueId);
                    }
                    break;
                }
            } else if (String.valueOf(postItem.getAdInfo().getAdId()).equals(adId)) {
                uniqueId = String.format("%s_%s", adId, postId);
                break;
            }
        }
        Log.i(TAG, "check unique id:" + uniqueId + ",hashcode:" + this.hashCode());
        return uniqueId;
    }

    /**
     * Updates the praise flag and count of the first item with this post id in place. Example: an
     * unpraised item with count 3 and isPraise true becomes praised with 4; unpraising needs the
     * item to be praised with a count above 0, so a count of 0 stays 0.
     */
    public void changePraiseStatus(String postId, List<BasePostItem> dataList, boolean isPraise) {
        if (TextUtils.isEmpty(postId) || ObjectJudge.isNullOrEmpty(dataList)) {
            return;
        }
        // The three arguments to build reach onSubscribeCall in the same order; isPraise travels
        // as an Object and is cast back to boolean.
        new AsyncObservable<String, List<BasePostItem>, Object>() {
            @Override
            protected Object onSubscribeCall(String reqPostId, List<BasePostItem> reqDatalist, Object reqIsPraise) {
                boolean isPraise = (boolean) reqIsPraise;
                for (BasePostItem item : reqDatalist) {
                    if (TextUtils.equals(item.getPostId(), reqPostId)) {
                        if (isPraise) {
                            if (!item.isPraise()) {
                                item.setPraise(true);
                                item.setPraiseCount(item.getPraiseCount() + 1);
                            }
                        } else {
                            if (item.isPraise() && item.getPraiseCount() > 0) {
                                item.setPraiseCount(item.getPraiseCount() - 1);
                                item.setPraise(false);
                            }
                        }
                        break;
                    }
                }
                return null;
            }
        }.build(postId, dataList, isPraise);
    }

    public DataParams getDataParams(PostListParams postListParams, PostListType postListType) {
        if (postListType == PostListType.CommunityDynamic || postListType == PostListType.CommunityEssence) {
            return postListParams.communityPostListViewModel.getDataParams();
        } else if (postListType == PostListType.Square) {
            return postListParams.squareListViewModel.getDataParams();
        } else if (postListType == PostListType.FriendDynamic) {
            return postListParams.friendDynamicViewModel.getDataParams();
        } else if (postListType == PostListType.Circle) {
            return postListParams.circleListViewModel.getDataParams();
        }
        return null;
    }

    /**
     * Per-post cache entry; any of the three fields stays null until its request returns data for
     * that post.
     */
    public class PostStateInfo {
        public PraiseInfo praiseInfo;
        public CommentCount commentCount;
        public UserMedalInfo medalInfo;
    }

    /**
     * Shared response object of the task chain; each task stores its own result in one field, and
     * a failed task leaves its field null.
     */
    private class ExtensionPostInfo {
        public List<PraiseInfo> praiseInfos;
        public List<CommentCount> commentCounts;
        public HashMap<Long, UserMedalInfo> medalMap;
    }

    /**
     * Carry data handed to every task: the full item list, the processed page result, and the post
     * ids to request.
     */
    private class PostExtData {
        public List<BasePostItem> postItems;
        public PostDisposeResult disposeResult;
        public Set<String> reqPostIds;
    }

    /**
     * Splits the page's post ids into ones already requested, which are restored from the cache at
     * once, and new ones, which are marked as requested. Returns false, and so skips the network,
     * when inputs are missing or nothing is new. Example: page {a,b,c} with a and b already bound
     * restores a and b, marks c, then the request set becomes {a,b,c}.
     */
    private boolean prepareReqPosts(final PostListParams postListParams, PostDisposeResult disposeResult, List<BasePostItem> dataList, Set<String> outRequestPosts) {
        if (ObjectJudge.isNullOrEmpty(dataList) || postListParams.praiseViewModel == null
                || postListParams.commentViewModel == null || postListParams.medalsViewModel == null) {
            return false;
        }
        if (disposeResult == null) {
            return false;
        }
        Set<String> posts = disposeResult.getPostIds();
        for (String postId : posts) {
            // bindHistorPostState only works if the item is still in postMap, which holds just the
            // last bound batch.
            if (bindPostIds.contains(postId)) {
                bindHistorPostState(postId);
                continue;
            }
            bindPostIds.add(postId);
            outRequestPosts.add(postId);
        }
        if (ObjectJudge.isNullOrEmpty(outRequestPosts)) {
            return false;
        }
        // Once there is anything new, request the whole current page
        outRequestPosts.addAll(posts);
        return true;
    }

    /**
     * Copies cached praise, comment and medal state back onto a post item without a request; it
     * does nothing if the item or its cache entry is missing.
     */
    private void bindHistorPostState(String postId) {
        if (postMap == null || TextUtils.isEmpty(postId)) {
            return;
        }
        BasePostItem item = postMap.get(postId);
        if (item == null) {
            return;
        }
        PostStateInfo stateInfo = stateInfos.get(postId);
        if (stateInfo == null) {
            return;
        }
        if (stateInfo.praiseInfo != null) {
            bindPraiseState(item, stateInfo.praiseInfo);
        }
        // The count is written only when it differs, matching bindCommentInfo.
        if (stateInfo.commentCount != null && item.getCommentCount() != stateInfo.commentCount.getCount()) {
            item.setCommentCount(stateInfo.commentCount.getCount());
        }
        if (stateInfo.medalInfo != null) {
            bindMedalState(item, stateInfo.medalInfo);
        }
    }

    /**
     * Task that loads praise state for the requested post ids. The first argument to getPraise is
     * passed through unchanged.
     */
    private ChainCallTasks.TaskEntryRunnable buildPraiseInfosRunable(ChainCallTasks tasks, final PostListParams postListParams) {
        ChainCallTasks.TaskEntryRunnable<List<PraiseInfo>, PostListParams, PostExtData, ExtensionPostInfo> runnable =
                Objects.requireNonNull(tasks).new TaskEntryRunnable<List<PraiseInfo>, PostListParams, PostExtData, ExtensionPostInfo>() {
                    @Override
                    public void run() {
                        PostExtData carryData = getCarryData();
                        userOperationService.getPraise("2030", carryData.reqPostIds, new OnSuccessfulListener<PraiseListResponse>() {
                            @Override
                            public void onSuccessful(PraiseListResponse response, DataType dataType, Object... objects) {
                                ArrayList<PraiseInfo> result = response.getPraiseCounts();
                                // Storing on the shared response lets bindExtPostInfo read every
                                // task's result from one object at the end.
                                getResponse().praiseInfos = result;
                                onPerformResult(result, null);
                            }

                            @Override
                            public void onError(ErrorType errorType, Object... objects) {
                                // On error the task reports null instead of leaving it open, and
                                // praiseInfos stays null, which bindPraiseInfo treats as empty.
                                onPerformResult(null, null);
                            }
                        });
                    }
                };
        runnable.setParam1(postListParams);
        return runnable;
    }

    /**
     * Task that loads comment counts; the requested ids are sent as one string joined with "|".
     */
    private ChainCallTasks.TaskEntryRunnable buildCommentInfoRunable(ChainCallTasks tasks, final PostListParams postListParams) {
        ChainCallTasks.TaskEntryRunnable<List<CommentCount>, PostListParams, PostExtData, ExtensionPostInfo> runable =
                Objects.requireNonNull(tasks).new TaskEntryRunnable<List<CommentCount>, PostListParams, PostExtData, ExtensionPostInfo>() {
                    @Override
                    public void run() {
                        PostExtData carryData = getCarryData();
                        // With no ids there is nothing to send, so it completes at once with a
                        // null result.
                        if (ObjectJudge.isNullOrEmpty(carryData.reqPostIds)) {
                            onPerformResult(null, null);
                            return;
                        }
                        String reqPostId = ConvertUtils.toJoin(carryData.reqPostIds, "|");
                        commentService.getInfosCommentCount(reqPostId, new OnSuccessfulListener<List<CommentCount>>() {
                            @Override
                            public void onSuccessful(List<CommentCount> commentCounts, DataType dataType, Object... objects) {
                                getResponse().commentCounts = commentCounts;
                                onPerformResult(commentCounts, null);
                            }

                            @Override
                            public void onError(ErrorType errorType, Object... objects) {
                                onPerformResult(null, null);
                            }
                        });
                    }
                };
        runable.setParam1(postListParams);
        return runable;
    }

    /**
     * Task that loads medals for the authors found in the processed page. The user ids come from
     * disposeResult, not from the requested post ids, so the whole page's authors are asked for
     * each time.
     */
    private ChainCallTasks.TaskEntryRunnable buildMedalsInfoRunable(ChainCallTasks tasks, final PostListParams postListParams) {
        ChainCallTasks.TaskEntryRunnable<HashMap<Long, UserMedalInfo>, PostListParams, PostExtData, ExtensionPostInfo> runable =
                Objects.requireNonNull(tasks).new TaskEntryRunnable<HashMap<Long, UserMedalInfo>, PostListParams, PostExtData, ExtensionPostInfo>() {
                    @Override
                    public void run() {
                        PostExtData carryData = getCarryData();
                        Set<Long> userIds = carryData.disposeResult.getUserIds();
                        if (ObjectJudge.isNullOrEmpty(userIds)) {
                            onPerformResult(null, null);
                            return;
                        }
                        userService.getMedalsInfos(MedalType.all, userIds, 5, new OnSuccessfulListener<List<UserMedalResponse>>() {
                            @Override
                            public void onSuccessful(List<UserMedalResponse> userMedalResponses, DataType dataType, Object... objects) {
                                // Grouping the responses by user id gives the Long-keyed map that
                                // bindMedalInfo looks up by author id.
                                HashMap<Long, UserMedalInfo> userMedalInfoHashMap = Medal.getInstance().getUserMedalGrouping(userMedalResponses);
                                getResponse().medalMap = userMedalInfoHashMap;
                                onPerformResult(userMedalInfoHashMap, null);
                            }

                            @Override
                            public void onError(ErrorType errorType, Object... objects) {
                                onPerformResult(null, null);
                            }
                        });
                    }
                };
        runable.setParam1(postListParams);
        return runable;
    }

    /**
     * Collects the items whose post id is in requestPostIds into a map by post id; null items and
     * ids outside the set are skipped. Duplicate post ids keep the last item seen.
     */
    private HashMap<String, BasePostItem> buildTempPostMap(List<BasePostItem> dataList, Set<String> requestPostIds) {
        HashMap<String, BasePostItem> tempPostMap = new HashMap<>();
        int bindCount = 0;
        for (BasePostItem basePostItem : dataList) {
            if (bindCount > requestPostIds.size()) {
                break;
            }
            if (basePostItem == null) {
                continue;
            }
            if (!requestPostIds.contains(basePostItem.getPostId())) {
                continue;
            }
            bindCount++;
            tempPostMap.put(basePostItem.getPostId(), basePostItem);
        }
        return tempPostMap;
    }

    /**
     * The praised flag is the inverse of isShow in the response.
     */
    private void bindPraiseState(BasePostItem item, PraiseInfo praiseInfo) {
        item.setPraiseCount(praiseInfo.getCount());
        item.setPraise(!praiseInfo.isShow());
    }

    /**
     * Every praise entry is cached, even when its post is not in the current batch, so a later
     * page can restore it through bindHistorPostState.
     */
    private void bindPraiseInfo(HashMap<String, BasePostItem> postMap, List<PraiseInfo> praiseInfos) {
        if (ObjectJudge.isNullOrEmpty(praiseInfos)) {
            return;
        }
        for (PraiseInfo praiseInfo : praiseInfos) {
            PostStateInfo stateInfo = getStateInfo(praiseInfo.getInfoID());
            stateInfo.praiseInfo = praiseInfo;
            if (!postMap.containsKey(praiseInfo.getInfoID())) {
                continue;
            }
            BasePostItem item = postMap.get(praiseInfo.getInfoID());
            bindPraiseState(item, praiseInfo);
        }
    }

    /**
     * Creates and stores an empty entry on first access, so callers can assign fields without a
     * null check.
     */
    private PostStateInfo getStateInfo(String postId) {
        PostStateInfo stateInfo = stateInfos.get(postId);
        if (stateInfo == null) {
            stateInfo = new PostStateInfo();
            stateInfos.put(postId, stateInfo);
        }
        return stateInfo;
    }

    private void bindCommentInfo(HashMap<String, BasePostItem> postMap, List<CommentCount> commentCounts) {
        if (ObjectJudge.isNullOrEmpty(commentCounts)) {
            return;
        }
        // Null entries and counts of zero are skipped, so neither the cache nor the item is
        // changed for them.
        for (CommentCount commentCount : commentCounts) {
            if (commentCount != null && commentCount.getCount() > 0) {
                PostStateInfo stateInfo = getStateInfo(commentCount.getPostId());
                stateInfo.commentCount = commentCount;
                if (!postMap.containsKey(commentCount.getPostId())) {
                    continue;
                }
                BasePostItem item = postMap.get(commentCount.getPostId());
                if (item != null && item.getCommentCount() != commentCount.getCount()) {
                    item.setCommentCount(commentCount.getCount());
                }
            }
        }
    }

    private void bindMedalState(BasePostItem item, UserMedalInfo medalInfo) {
        item.setHighLightUser(medalInfo.getHighlightUser() == 1);
        item.setMedalType(medalInfo.getMedalType());
        item.setMedalList(medalInfo.getMedalList());
    }

    /**
     * Iterates the batch's posts instead of the medal map because one author can write several
     * posts; each matching post gets the medal state and a cache entry.
     */
    private void bindMedalInfo(HashMap<String, BasePostItem> postMap, HashMap<Long, UserMedalInfo> medalMap) {
        if (ObjectJudge.isNullOrEmpty(medalMap)) {
            return;
        }
        for (Map.Entry<String, BasePostItem> item : postMap.entrySet()) {
            BasePostItem basePostItem = item.getValue();
            if (!medalMap.containsKey(basePostItem.getAuthorId())) {
                continue;
            }
            UserMedalInfo medalInfo = medalMap.get(basePostItem.getAuthorId());
            if (medalInfo == null) {
                continue;
            }
            PostStateInfo stateInfo = getStateInfo(basePostItem.getPostId());
            stateInfo.medalInfo = medalInfo;
            bindMedalState(basePostItem, medalInfo);
        }
    }

    /**
     * Runs once the chain finishes. postMap is rebuilt from the page's post ids before binding, so
     * only this batch's items are updated and later history lookups see this batch.
     */
    private void bindExtPostInfo(ExtensionPostInfo postInfo, PostExtData carryData) {
        Set<String> requestPostIds = carryData.disposeResult.getPostIds();
        postMap = buildTempPostMap(carryData.postItems, requestPostIds);
        bindPraiseInfo(postMap, postInfo.praiseInfos);
        bindCommentInfo(postMap, postInfo.commentCounts);
        bindMedalInfo(postMap, postInfo.medalMap);
    }

    /**
     * Entry point after a page has been processed. With a null callback nothing happens, and the
     * callback is not called when prepareReqPosts finds nothing new. Otherwise the tasks run and
     * the callback receives the whole stateInfos map, not only this page's entries.
     */
    public void bindExtensionPostInfo(final PostListType listType, final PostListParams postListParams, PostDisposeResult disposeResult, Action1<HashMap<String, PostStateInfo>> bindPostStateInfoCall) {
        if (bindPostStateInfoCall == null) {
            return;
        }
        bindPostInfoCall = bindPostStateInfoCall;

        List<BasePostItem> dataList = getDataList(postListParams, listType);
        Set<String> requestPostIds = new HashSet<>();
        if (!prepareReqPosts(postListParams, disposeResult, dataList, requestPostIds)) {
            return;
        }
        PostExtData carryData = new PostExtData();
        carryData.postItems = dataList;
        carryData.disposeResult = disposeResult;
        carryData.reqPostIds = requestPostIds;
        // Circle lists only request praise info, no comment counts or medals
        new ObservableComponent<Object, PostExtData>() {
            @Override
            protected Object subscribeWith(PostExtData... params) throws Exception {
                ChainCallTasks tasks = new ChainCallTasks();
                // Praise is always the first task; the shared ExtensionPostInfo must be set before
                // any task runs, because each task writes its result there.
                tasks.setCarryData(params[0]).setResponse(new ExtensionPostInfo())
                        .subscribe(buildPraiseInfosRunable(tasks, postListParams));
                // The comment and medal tasks are appended only when this ordinal check fails, so
                // they follow the praise task in the chain.
                if (!ObjectJudge.isContains(listType.ordinal(), PostListType.Circle.ordinal())) {
                    tasks.subscribe(buildCommentInfoRunable(tasks, postListParams))
                            .subscribe(buildMedalsInfoRunable(tasks, postListParams));
                }
                tasks.setOnTaskPerformResult(new OnTaskPerformResult<ExtensionPostInfo, PostExtData>() {
                    @Override
                    public void onPerformResult(ExtensionPostInfo postInfo, PostExtData extData) {
                        bindExtPostInfo(postInfo, extData);
                        // The result is bound onto the items before the callback fires, so the
                        // caller sees items and stateInfos already updated.
                        bindPostInfoCall.call(stateInfos);
                    }
                }).commit();
                return super.subscribeWith(params);
            }
        }.build(carryData);
    }

    /**
     * Branches on the listType field set by setListType; only the Square and Circle view models
     * are reset, and other types do nothing.
     */
    public void resetSets(PostListParams postListParams) {
        if (listType == PostListType.Square) {
            postListParams.squareListViewModel.resetSets();
        } else if (listType == PostListType.Circle) {
            postListParams.circleListViewModel.resetSets();
        }
    }
}

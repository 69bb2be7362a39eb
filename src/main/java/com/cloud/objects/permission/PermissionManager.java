/*
 * Requests Android runtime permissions in ordered stages and reports per-permission and overall
 * outcomes to an OnGrantedConsumer. The apply entry points first take a snapshot of every
 * requested permission into a map of PermissionState, pass the snapshot to the consumer's
 * detection, then sort the permission sets into adapter and normal groups stored in the consumer's
 * permission group map. check walks the stages adapter, weeks, normal: from API 23 on, each group
 * goes through RxPermissions one set at a time via the shared permissions queue, and below API 23
 * adapter and normal groups go out as one AndPermission request. TargetConsumer, AndTargetConsumer
 * and their error counterparts write answers into the states map and either advance to the next
 * set or stage or finish, and checkResults reduces the states to one result. Live Rx subscriptions
 * are kept in a static map under a fresh GUID so they can be disposed per answer or when the host
 * activity is destroyed.
 */
package com.cloud.objects.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cloud.cache.LogicDataCache;
import com.cloud.detections.FloatWindowPermissionDetection;
import com.cloud.detections.OnPermissionCheckPromptConsumer;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.BaseObservable;
import com.cloud.objects.observable.call.OnSubscribeConsumer;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.GlobalUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.objects.utils.NetworkUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.option.Option;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionManager extends BaseObservable {
    private static PermissionManager permissionManager;

    /**
     * Permissions that put a whole set into the adapter group; filled by setAdapterPermissions and
     * refilled from LogicDataCache by getAdapterPermissions when empty.
     */
    private Set<String> adapterPermissions = new HashSet<>();
    /**
     * Filled only on the first call to getPermissionMapperMap; its labels are what addSRPItems
     * receives for strong-reminder prompts.
     */
    private Map<String, String> permissionMapperMap = new HashMap<>();//存储权限对应的名称
    /**
     * Sets still waiting to be requested through RxPermissions; the head is removed before each
     * request. The field lives on the singleton, so every request in flight shares this one queue.
     */
    private LinkedList<Set<String>> permissions = new LinkedList<>();
    // This is the states map of the request that currently owns the queue.
    private Map<String, PermissionState> queueOwner;

    /**
     * Static map from a per-request GUID to its live subscription and host; entries leave on
     * stream termination, on the answer in TargetConsumer, or in disposeAllForActivityDestroy.
     */
    private static HashMap<String, DisposableItem> mCompositeDisposable = new HashMap<>();

    private PermissionManager() {
    }

    /**
     * Lazily creates the one shared instance; because the queue, queueOwner and adapter set live
     * on it, all callers share that state.
     */
    public static PermissionManager getInstance() {
        if (permissionManager == null) {
            synchronized (PermissionManager.class) {
                if (permissionManager == null) {
                    permissionManager = new PermissionManager();
                }
            }
        }
        return permissionManager;
    }

    /**
     * Builds the permission-to-label map once and returns it as is after that, since a non-empty
     * map is returned immediately. Several permissions share one label, e.g. the five SMS
     * permissions all map to the same text, so a prompt lists that label once per permission
     * found.
     */
    private Map<String, String> getPermissionMapperMap() {
        if (!ObjectJudge.isNullOrEmpty(permissionMapperMap)) return permissionMapperMap;

        permissionMapperMap.put(android.Manifest.permission.SEND_SMS, "短信");
        permissionMapperMap.put(android.Manifest.permission.RECEIVE_SMS, "短信");
        permissionMapperMap.put(android.Manifest.permission.READ_SMS, "短信");
        permissionMapperMap.put(android.Manifest.permission.RECEIVE_WAP_PUSH, "短信");
        permissionMapperMap.put(android.Manifest.permission.RECEIVE_MMS, "短信");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissionMapperMap.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
        }
        permissionMapperMap.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");

        permissionMapperMap.put(android.Manifest.permission.READ_CONTACTS, "通讯录");
        permissionMapperMap.put(android.Manifest.permission.WRITE_CONTACTS, "通讯录");
        permissionMapperMap.put(android.Manifest.permission.GET_ACCOUNTS, "获取联系人帐户信息");

        permissionMapperMap.put(android.Manifest.permission.READ_PHONE_STATE, "读取手机状态信息");
        permissionMapperMap.put(android.Manifest.permission.CALL_PHONE, "拨打电话");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissionMapperMap.put(android.Manifest.permission.READ_CALL_LOG, "手机通话日志");
            permissionMapperMap.put(android.Manifest.permission.WRITE_CALL_LOG, "手机通话日志");
        }
        permissionMapperMap.put(android.Manifest.permission.ADD_VOICEMAIL, "语音信箱");

        permissionMapperMap.put(android.Manifest.permission.CAMERA, "摄像头");
        permissionMapperMap.put(android.Manifest.permission.RECORD_AUDIO, "麦克风");
        permissionMapperMap.put(android.Manifest.permission.ACCESS_FINE_LOCATION, "定位");

        permissionMapperMap.put(android.Manifest.permission.ACCESS_COARSE_LOCATION, "定位");

        return permissionMapperMap;
    }

    /**
     * 设置让所有rom适配系统都使用的权限数据
     *
     * @param adapterPermissions
     */
    public void setAdapterPermissions(String... adapterPermissions) {

        // A null or empty argument changes neither the in-memory set nor the cache.
        if (ObjectJudge.isNullOrEmpty(adapterPermissions)) return;

        // Hands the array to BaseObservable.buildSubscribe, whose onSubscribe callback below does
        // the actual work.
        super.buildSubscribe(adapterPermissions, new OnSubscribeConsumer<String[], Object>() {
            @Override
            public void onSubscribe(String[] adapterPermissions, Object o) {
                for (String adapterPermission : adapterPermissions) {
                    // The in-memory set accumulates across calls, so earlier adapter permissions
                    // stay in effect for this instance.
                    PermissionManager.this.adapterPermissions.add(adapterPermission);
                }

                // Only the array from this call is serialized and stored under the fixed cache
                // key, not the accumulated set.
                String json = JsonUtils.toJson(adapterPermissions);
                LogicDataCache.getInstance().put("$_adapter_permission_key", json);
            }
        }, null, null);

    }

    /**
     * 获取所有rom适配的权限
     *
     * @return
     */
    public Set<String> getAdapterPermissions() {
        // A non-empty in-memory set is returned directly, so the cache is read only while nothing
        // has been added yet.
        if (!ObjectJudge.isNullOrEmpty(adapterPermissions)) {
            return adapterPermissions;
        }

        String adapters = LogicDataCache.getInstance().getValue("$_adapter_permission_key");
        // When the cached JSON yields null, the still-empty in-memory set is returned, meaning no
        // set is treated as an adapter set.
        HashSet<String> permissions = JsonUtils.parseT(adapters, HashSet.class);
        if (permissions == null) return adapterPermissions;
        // Merging into the field makes later calls take the fast path above.
        adapterPermissions.addAll(permissions);
        return adapterPermissions;
    }


    /**
     * Starts the Rx chain for one stage's group. Example: for [{CAMERA}, {RECORD_AUDIO,
     * READ_CONTACTS}] the CAMERA set is requested now and the second set waits in the queue until
     * the first answer arrives.
     */
    private void applyRxPermission(Object object, List<Set<String>> group, OnGrantedConsumer consumer, CheckDataEnums checkDataEnum, Map<String, PermissionState> authStates) {

        // New groups replace any leftover sets, and only the head set is requested now. The
        // rest follow from TargetConsumer.accept as each answer arrives.
        permissions.clear();
        // TargetConsumer compares its own states map with this field by reference, so only the
        // request that called this last keeps advancing the queue.
        queueOwner = authStates;
        permissions.addAll(group);

        // An empty group requests nothing and so starts no callback for this stage.
        if (permissions.size() > 0) {
            Set<String> set = permissions.remove(0);
            requestPermission(object, set, consumer, checkDataEnum, authStates);
        }
    }

    /**
     * Requests one set as a combined prompt and wires its answer to a TargetConsumer. When the
     * host is neither a FragmentActivity nor a Fragment, getRxPermissions gives null and the
     * method returns without any callback.
     */
    private void requestPermission(Object object, Set<String> set, OnGrantedConsumer consumer, CheckDataEnums checkDataEnum, Map<String, PermissionState> authStates) {
        RxPermissions rxPermissions = getRxPermissions(object);
        if (rxPermissions == null) return;

        // A fresh GUID ties this subscription to its TargetConsumer, which disposes exactly this
        // entry when the answer arrives.
        final String key = GlobalUtils.getNewGuid();
        TargetConsumer targetConsumer = new TargetConsumer(object, key, consumer, checkDataEnum, authStates);

        Disposable disposable = rxPermissions
                .requestEachCombined(ConvertUtils.toArray(set))
                .doOnTerminate(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        // Runs on completion or error, so a finished stream's entry leaves the map
                        // even if accept stopped early.
                        mCompositeDisposable.remove(key);
                    }
                })
                .subscribe(targetConsumer,
                        new TargetErrorConsumer(consumer, authStates)
                );

        // A stream that already ended during subscribe is not stored, so the map holds only
        // subscriptions still waiting for an answer.
        if (!disposable.isDisposed()) {
            mCompositeDisposable.put(key, new DisposableItem(disposable, key, object));
        }
    }

    /**
     * Sorts each set of datas into the adapter group when any of its permissions is an adapter
     * permission, otherwise into normal; the map keys of datas play no part. Example: with adapter
     * permissions {CAMERA}, datas {"a": {CAMERA, RECORD_AUDIO}, "b": {READ_CONTACTS}} gives
     * adapter [{CAMERA, RECORD_AUDIO}] and normal [{READ_CONTACTS}], in HashMap iteration order.
     */
    private void preparePermissions(OnGrantedConsumer consumer, HashMap<String, Set<String>> permissions) {
        Map<CheckDataEnums, List<Set<String>>> groupMap = consumer.getPermissionGroup();
        // Clearing drops the groups of any earlier request on the same consumer, so both lists
        // below are always fresh and no weeks group is created here.
        groupMap.clear();

        if (!groupMap.containsKey(CheckDataEnums.adapter)) {
            groupMap.put(CheckDataEnums.adapter, new LinkedList<>());
        }

        if (!groupMap.containsKey(CheckDataEnums.normal)) {
            groupMap.put(CheckDataEnums.normal, new LinkedList<>());
        }

        Set<String> adaperList = getAdapterPermissions();

        boolean isHas = false;
        for (Map.Entry<String, Set<String>> entry : permissions.entrySet()) {
            Set<String> set = entry.getValue();

            // Reset for each set, so one set's match does not leak into the next.
            isHas = false;
            // An empty set finds no adapter permission and lands in the normal group.
            if (set.size() > 0) {
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    String permission = iterator.next();
                    if (adaperList.contains(permission)) {
                        isHas = true;
                        break;
                    }
                }
            }

            if (isHas) {
                groupMap.get(CheckDataEnums.adapter).add(set);
            } else {
                groupMap.get(CheckDataEnums.normal).add(set);
            }
        }
    }

    /**
     * 动态申请权限
     *
     * @param consumer 权限回调，需要实现OnGrantedConsumer接口
     * @param datas    申请数据集合
     */
    public void apply(FragmentActivity context, final OnGrantedConsumer consumer, final HashMap<String, Set<String>> datas) {

        // A null host, empty data or finishing activity returns silently, with no callback to the
        // consumer.
        if (context == null || ObjectJudge.isNullOrEmpty(datas) || context.isFinishing()) {
            return;
        }

        // isDestroyed exists only from API 17, so older devices skip this guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed()) {
            return;
        }

        // The snapshot is taken before any prompt, so it records what was already granted.
        Map<String, PermissionGrantedType> grantedTypes = applyBeforeDetection(context, datas);

        // Each state starts with grantedType none and keeps the snapshot as its previous type;
        // answers later overwrite only grantedType.
        final Map<String, PermissionState> authStates = toAuthStates(grantedTypes);

        // A true result from detection ends the request here, before any grouping or prompt.
        boolean bool = consumer != null ? consumer.detection(grantedTypes) : false;
        if (bool) {
            return;
        }

        // Grouping and the stage walk run 200 ms later through HandlerManager; the states map
        // travels as the runnable's argument.
        HandlerManager.getInstance().postDelayed(new RunnableParamsN<Map<String, PermissionState>>() {
            @Override
            public void run(Map<String, PermissionState>... args) {
                preparePermissions(consumer, datas);
                check(context, consumer, CheckDataEnums.adapter, args[0]);
            }
        }, 200, authStates);

    }


    /**
     * 动态申请权限
     *
     * @param consumer 权限回调，需要实现OnGrantedConsumer接口
     * @param datas    申请数据集合
     */
    public void activityApply(Activity context, final OnGrantedConsumer consumer, final HashMap<String, Set<String>> datas) {

        if (context == null || ObjectJudge.isNullOrEmpty(datas) || context.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed()) {
            return;
        }

        // The snapshot treats only FragmentActivity or Fragment hosts as able to hold a grant, so
        // for any other Activity every permission is recorded as previousNotGranted.
        Map<String, PermissionGrantedType> grantedTypes = applyBeforeDetection(context, datas);

        final Map<String, PermissionState> authStates = toAuthStates(grantedTypes);

        // Here the result of detection does not stop the flow, unlike the FragmentActivity and
        // Fragment overloads of apply.
        if (consumer != null) {
            consumer.detection(grantedTypes);
        }

        // Unlike apply, grouping and check run at once on the calling thread, without a delay.
        preparePermissions(consumer, datas);

        check(context, consumer, CheckDataEnums.adapter, authStates);

    }


    /**
     * Keys are single permission names, so a permission listed in two sets gets one shared state.
     */
    private Map<String, PermissionState> toAuthStates(Map<String, PermissionGrantedType> grantedTypes) {
        Map<String, PermissionState> authStates = new HashMap<>();
        for (Map.Entry<String, PermissionGrantedType> entry : grantedTypes.entrySet()) {
            PermissionState state = new PermissionState();
            state.setPreviousGrantedType(entry.getValue());
            state.setGrantedType(PermissionGrantedType.none);
            authStates.put(entry.getKey(), state);
        }
        return authStates;
    }

    /**
     * Flattens all sets into one map keyed by permission name; a permission in several sets is
     * simply written again with the same value.
     */
    private Map<String, PermissionGrantedType> applyBeforeDetection(Object context, HashMap<String, Set<String>> datas) {
        Map<String, PermissionGrantedType> grantedTypes = new HashMap<>();

        for (Map.Entry<String, Set<String>> entry : datas.entrySet()) {
            Set<String> set = entry.getValue();
            for (String permission : set) {
                if (isAndGranted(context, permission)) {
                    //如果权限是GPS,那么需要验证位置服务是否打开。
                    if (TextUtils.equals(permission.trim(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (NetworkUtils.isEnableLocation()) {
                            grantedTypes.put(permission, PermissionGrantedType.granted);
                        } else {
                            grantedTypes.put(permission, PermissionGrantedType.previousNotGranted);
                        }
                    } else {

                        grantedTypes.put(permission, PermissionGrantedType.granted);
                    }
                } else {
                    grantedTypes.put(permission, PermissionGrantedType.previousNotGranted);
                }
            }
        }

        return grantedTypes;
    }

    /**
     * 检测权限集合
     *
     * @param datas 检测的权限结合
     * @return 返回检测结果
     */
    public Map<String, PermissionGrantedType> detectionPermissions(FragmentActivity context, HashMap<String, Set<String>> datas) {

        // Only reports the current state, with no prompt and no change to any queue or group.
        return applyBeforeDetection(context, datas);
    }

    /**
     * 检测权限集合
     *
     * @param datas 检测的权限结合
     * @return 返回检测结果
     */
    public Map<String, PermissionGrantedType> detectionPermissions(Fragment context, HashMap<String, Set<String>> datas) {
        return applyBeforeDetection(context, datas);
    }


    /**
     * A Fragment not attached to an activity has a null getActivity, so every permission reads as
     * not granted.
     */
    private boolean isAndGranted(Object context, String permission) {
        FragmentActivity activity = null;

        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else if (context instanceof Fragment) {
            activity = ((Fragment) context).getActivity();
        }

        if (activity != null) {
            return PermissionCheck.hasPermissions(activity, permission);
        }

        return false;

    }

    /**
     * Asks AndPermission whether the permission is permanently denied; any host other than
     * FragmentActivity or Fragment gives false.
     */
    private boolean isAndAlwaysDenied(Object context, String permission) {
        boolean hasAlways = false;
        if (context instanceof FragmentActivity) {
            hasAlways = AndPermission.hasAlwaysDeniedPermission((FragmentActivity) context, new String[]{permission});
        } else if (context instanceof Fragment) {
            hasAlways = AndPermission.hasAlwaysDeniedPermission((Fragment) context, permission);
        }
        return hasAlways;
    }

    /**
     * 判断某个权限是否授权，适用于RxPermission授权方式
     *
     * @param context
     * @param permission
     * @return 返回true表示已经成功授权
     */
    private boolean isRxGranted(Object context, String permission) {
        // Builds a new RxPermissions for each call; hosts of any other type give false.
        if (context instanceof FragmentActivity) {
            return new RxPermissions((FragmentActivity) context).isGranted(permission);
        } else if (context instanceof Fragment) {
            return new RxPermissions((Fragment) context).isGranted(permission);
        }
        return false;

    }

    /**
     * 判断某个权限是否被撤销，适用于RxPermission授权方式
     *
     * @param context
     * @param permission
     * @return 返回true表示此权限已经被用户禁止再次询问。
     */
    private boolean isRxRevoked(Object context, String permission) {
        // Same host handling as isRxGranted: a new RxPermissions per call, false for other host
        // types.
        if (context instanceof FragmentActivity) {
            return new RxPermissions((FragmentActivity) context).isRevoked(permission);
        } else if (context instanceof Fragment) {
            return new RxPermissions((Fragment) context).isRevoked(permission);
        }
        return false;
    }


    /**
     * 使用Rx的方式来申请权限
     *
     * @param context  宿主Activity
     * @param consumer 权限回调，需要实现OnGrantedConsumer接口
     * @param datas    申请数据集合
     */
    public void weakApply(FragmentActivity context, final OnGrantedConsumer consumer, final HashMap<String, Set<String>> datas) {

        if (context == null || ObjectJudge.isNullOrEmpty(datas) || context.isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed()) {
            return;
        }

        // Checked before the snapshot so the request can stop before detection is called when no
        // Rx helper can be built.
        RxPermissions rxPermissions = getRxPermissions(context);
        if (rxPermissions == null) return;

        Map<String, PermissionGrantedType> grantedTypes = applyBeforeDetection(context, datas);
        final Map<String, PermissionState> authStates = toAuthStates(grantedTypes);

        if (consumer != null) {
            consumer.detection(grantedTypes);
        }

        // All sets go into one list whatever adapter permissions they hold, and the consumer's
        // permission group map is not touched.
        List<Set<String>> listGroup = new LinkedList<>();

        for (Map.Entry<String, Set<String>> entry : datas.entrySet()) {
            listGroup.add(entry.getValue());
        }

        // Passing the normal stage means that once the queue drains, TargetConsumer reports
        // straight through acceptEach and checkResults with no further stages.
        applyRxPermission(context, listGroup, consumer, CheckDataEnums.normal, authStates);

    }

    /**
     * Null for any host that is neither a FragmentActivity nor a Fragment; requestPermission then
     * stops without a callback.
     */
    private RxPermissions getRxPermissions(Object context) {
        RxPermissions rxPermissions = null;
        if (context instanceof FragmentActivity) {
            rxPermissions = new RxPermissions((FragmentActivity) context);
        } else if (context instanceof Fragment) {
            rxPermissions = new RxPermissions((Fragment) context);
        }
        return rxPermissions;
    }

    /**
     * Null for any host that is neither a FragmentActivity nor a Fragment.
     */
    private Option getAndPermissionOption(Object context) {
        Option option = null;
        if (context instanceof FragmentActivity) {
            option = AndPermission.with((FragmentActivity) context);
        } else if (context instanceof Fragment) {
            option = AndPermission.with((Fragment) context);
        }
        return option;
    }

    /**
     * Resolves the group for the given stage, skipping a missing or empty group to the next one,
     * adapter then weeks then normal then the final report. Example: adapter empty, weeks absent,
     * normal [{READ_CONTACTS}] goes check(adapter), check(weeks), check(normal), then
     * applyRxPermission on API 23 and up.
     */
    private void check(Object object, OnGrantedConsumer consumer, CheckDataEnums checkDataEnum, Map<String, PermissionState> authStates) {

        // The group map is read without a null check, so consumer must be non-null here.
        Map<CheckDataEnums, List<Set<String>>> groupMap = consumer.getPermissionGroup();
        List<Set<String>> list = null;
        if (checkDataEnum == CheckDataEnums.adapter) {

            if (!groupMap.containsKey(checkDataEnum)) {
                //执行下一轮判断
                check(object, consumer, CheckDataEnums.weeks, authStates);
                return;
            } else {
                list = groupMap.get(checkDataEnum);
                if (ObjectJudge.isNullOrEmpty(list)) {
                    //执行下一轮判断
                    check(object, consumer, CheckDataEnums.weeks, authStates);
                    return;
                }
            }
        } else if (checkDataEnum == CheckDataEnums.weeks) {

            if (!groupMap.containsKey(checkDataEnum)) {
                //执行下一轮判断
                check(object, consumer, CheckDataEnums.normal, authStates);
                return;
            } else {
                list = groupMap.get(checkDataEnum);
                if (ObjectJudge.isNullOrEmpty(list)) {
                    //执行下一轮判断
                    check(object, consumer, CheckDataEnums.normal, authStates);
                    return;
                }
            }
        } else if (checkDataEnum == CheckDataEnums.normal) {
            if (!groupMap.containsKey(checkDataEnum)) {
                //检测只适配列表结束之后获取是否有未适配的权限提示框需要展示
                consumer.acceptEach(authStates, true);
                checkResults(authStates, consumer);
                return;
            } else {
                list = groupMap.get(checkDataEnum);
                if (ObjectJudge.isNullOrEmpty(list)) {
                    //检测只适配列表结束之后获取是否有未适配的权限提示框需要展示
                    consumer.acceptEach(authStates, true);
                    checkResults(authStates, consumer);
                    return;
                }
            }
        }

        // From API 23 on both branches end in applyRxPermission. Below API 23 the weeks stage
        // always uses Rx, while adapter and normal stages take the AndPermission path.
        if (checkDataEnum != CheckDataEnums.weeks &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || hasAdaperPermissions(list))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                applyRxPermission(object, list, consumer, checkDataEnum, authStates);
            } else {
                try {
                    // Below API 23 the whole group is merged into one AndPermission request 50 ms
                    // later; the HashSet collapses a permission listed in several sets into one
                    // entry.
                    HandlerManager.getInstance().postDelayed(new RunnableParamsN<List<Set<String>>>() {
                        @Override
                        public void run(List<Set<String>>... args) {

                            Set<String> permissions = new HashSet<>();

                            for (Set<String> items : args[0]) {
                                permissions.addAll(items);
                            }

                            // CheckType.AndPermission and a true strong-reminder flag make the
                            // later stages and the denial handler keep using AndPermission.
                            getAndPermissionOption(object).runtime().permission(ConvertUtils.toArray(permissions)).
                                    onGranted(new AndTargetConsumer(object, consumer, checkDataEnum, CheckType.AndPermission,
                                            true, authStates)).onDenied(new AndErrorConsumer(consumer, true, authStates)).start();
                        }
                    }, 50, list);
                } catch (Exception e) {
                    // The try covers only posting the runnable; exceptions thrown later inside the
                    // runnable do not reach this fallback to the Rx queue.
                    applyRxPermission(object, list, consumer, checkDataEnum, authStates);
                }
            }
        } else {
            // Taken by the weeks stage on any API level, and from API 23 on by adapter or normal
            // groups that hold no adapter permission.
            applyRxPermission(object, list, consumer, checkDataEnum, authStates);
        }
    }

    /**
     * True as soon as one listed permission is an adapter permission; an empty list gives false.
     */
    private boolean hasAdaperPermissions(Iterable<String> permissions) {
        boolean isPermission = false;
        Set<String> adapterList = getAdapterPermissions();
        for (String item : permissions) {
            if (adapterList.contains(item)) {
                isPermission = true;
                break;
            }
        }
        return isPermission;
    }

    /**
     * True when any set in the group contains an adapter permission; an empty group gives false.
     */
    private boolean hasAdaperPermissions(List<Set<String>> list) {

        boolean isPermission = false;
        Set<String> adapterList = getAdapterPermissions();

        for (Set<String> permissionSet : list) {

            for (String item : permissionSet) {
                if (adapterList.contains(item)) {
                    isPermission = true;
                    break;
                }
            }
        }

        return isPermission;
    }


    /**
     * 检测是否获取录音权限
     *
     * @param object
     * @return
     */
    private boolean checkAudio(Object object) {
        // A null host, or a host that is neither a FragmentActivity nor a Fragment, counts as
        // having no microphone access.
        if (object == null) return false;

        boolean isPass = false;
        AudioPermissionCheckUtils checkUtils = new AudioPermissionCheckUtils();
        if (object instanceof FragmentActivity) {
            isPass = checkUtils.checkAudioPermission((FragmentActivity) object);
        } else if (object instanceof Fragment) {
            isPass = checkUtils.checkAudioPermission(((Fragment) object).getContext());
        }
        return isPass;
    }

    /**
     * Checks microphone access by starting a real recording from the mic at 44100 Hz, stereo,
     * 16-bit PCM and seeing whether it runs.
     */
    private static class AudioPermissionCheckUtils {
        public int audioSource = MediaRecorder.AudioSource.MIC;
        //设置音频的采样频率
        public int sampleRateInHz = 44100;
        //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
        public int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
        public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        //缓冲区字节大小
        public int bufferSizeInBytes = 0;

        public boolean checkAudioPermission(Context context) {

            // Reset so the size always comes from the call below, even when the same helper is
            // reused.
            bufferSizeInBytes = 0;
            bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                    channelConfig, audioFormat);

            AudioRecord record = new AudioRecord(audioSource, sampleRateInHz,
                    channelConfig, audioFormat, bufferSizeInBytes);
            try {
                // startRecording throws IllegalStateException on a recorder that failed to
                // initialize; that case is logged, the recorder released and false returned.
                record.startRecording();
            } catch (IllegalStateException e) {
                Logger.error(e);
                record.release();
                return false;
            }

            int recordingState = record.getRecordingState();

            //判断是否有录音权限
            if (recordingState != AudioRecord.RECORDSTATE_RECORDING
                    && recordingState != AudioRecord.RECORDSTATE_STOPPED) {
                record.release();
                return false;
            } else {
                // Stopping and releasing frees the microphone after a successful probe.
                record.stop();
                record.release();
                return true;
            }
        }

    }


    /**
     * 动态申请权限
     *
     * @param consumer 权限回调，需要实现OnGrantedConsumer接口
     * @param datas    申请数据集合
     */
    public void apply(final Fragment object, final OnGrantedConsumer consumer, final HashMap<String, Set<String>> datas) {

        // Unlike the FragmentActivity overload, there is no finishing or destroyed check here,
        // only null and empty data.
        if (object == null || ObjectJudge.isNullOrEmpty(datas)) {
            return;
        }

        Map<String, PermissionGrantedType> grantedTypes = applyBeforeDetection(object, datas);
        final Map<String, PermissionState> authStates = toAuthStates(grantedTypes);

        boolean bool = consumer != null ? consumer.detection(grantedTypes) : false;
        if (bool) {
            return;
        }

        // Same 200 ms deferral as the FragmentActivity overload, with the states map passed as the
        // runnable's argument.
        HandlerManager.getInstance().postDelayed(new RunnableParamsN<Map<String, PermissionState>>() {
            @Override
            public void run(Map<String, PermissionState>... args) {
                preparePermissions(consumer, datas);
                check(object, consumer, CheckDataEnums.adapter, args[0]);
            }
        }, 200, authStates);

    }

    /**
     * Reduces the states to one result in priority order: all granted, then any askNeverAgain,
     * then any rationale; otherwise nothing is reported. Example: granted, granted, askNeverAgain
     * gives grantedCount 2 of 3 and neverCount 1, so askNeverAgain is sent. States still none or
     * needStrongReminder are counted nowhere.
     */
    private void checkResults(Map<String, PermissionState> checkStates, OnGrantedConsumer consumer) {

        int grantedCount = 0;
        int neverCount = 0;
        int reationCount = 0;

        for (Map.Entry<String, PermissionState> item : checkStates.entrySet()) {
            PermissionState state = item.getValue();
            PermissionGrantedType grantedType = state.getGrantedType();

            if (grantedType == PermissionGrantedType.askNeverAgain) {
                neverCount++;
                continue;
            }

            if (grantedType == PermissionGrantedType.shouldShowRequestPermissionRationale) {
                reationCount++;
                continue;
            }

            if (grantedType == PermissionGrantedType.granted) {
                grantedCount++;
                continue;
            }
        }

        // The grantedCount > 0 guard means an empty states map reports nothing at all.
        if (grantedCount > 0 && grantedCount == checkStates.size()) {

            // Each outcome goes out through both accept overloads, the second carrying the
            // consumer's extras.
            consumer.accept(PermissionGrantedType.granted);
            consumer.accept(PermissionGrantedType.granted, consumer.getExtras());
            return;

        } else if (neverCount > 0) {
            consumer.accept(PermissionGrantedType.askNeverAgain);
            consumer.accept(PermissionGrantedType.askNeverAgain, consumer.getExtras());
            return;
        } else if (reationCount > 0) {
            consumer.accept(PermissionGrantedType.shouldShowRequestPermissionRationale);
            consumer.accept(PermissionGrantedType.shouldShowRequestPermissionRationale, consumer.getExtras());
            return;
        }
    }

    /**
     * 检测浮窗权限
     *
     * @param context
     * @param consumer
     */
    public void applyFloatWindowPermission(Context context, OnPermissionCheckPromptConsumer consumer) {
        // Hands the whole check to FloatWindowPermissionDetection; none of the queue or group
        // state here is involved.
        FloatWindowPermissionDetection detection = new FloatWindowPermissionDetection(consumer);
        detection.checkFloatWindowPermission(context);
    }

    /**
     * Handles the combined answer for one Rx set, records it and then requests the next queued set
     * or moves to the next stage. The host is held weakly, so once it is collected the chain stops
     * silently.
     */
    private class TargetConsumer implements Consumer<Permission> {
        private WeakReference<Object> objectRef;
        private String guid;
        private OnGrantedConsumer consumer;
        private CheckDataEnums checkDataEnums;
        private Map<String, PermissionState> authStates;

        public TargetConsumer(Object object, String guid, OnGrantedConsumer consumer, CheckDataEnums checkDataEnums, Map<String, PermissionState> authStates) {
            this.guid = guid;
            this.consumer = consumer;
            this.checkDataEnums = checkDataEnums;
            objectRef = new WeakReference<>(object);
            this.authStates = authStates;
        }

        /**
         * Every name in the combined answer gets the same outcome: granted, else rationale when
         * the prompt may be shown again, else askNeverAgain. Names are split on commas and
         * trimmed, so "a, b" updates both a and b; names missing from the states map are ignored.
         */
        private void bindGrantedStates(Permission permission) {

            if (permission.name == null) {
                return;
            }
            String[] nameArr = permission.name.split(",");
            for (String item : nameArr) {
                if (!TextUtils.isEmpty(item)
                        && authStates.containsKey(item.trim())) {
                    PermissionState state = authStates.get(item.trim());
                    if (state == null) {
                        continue;
                    }

                    // Fine location follows the location service switch rather than the answer,
                    // becoming askNeverAgain when the service is off.
                    if (TextUtils.equals(item.trim(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (NetworkUtils.isEnableLocation()) {
                            state.setGrantedType(PermissionGrantedType.granted);
                        } else {
                            state.setGrantedType(PermissionGrantedType.askNeverAgain);
                        }
                    } else if (permission.granted) {
                        state.setGrantedType(PermissionGrantedType.granted);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        state.setGrantedType(PermissionGrantedType.shouldShowRequestPermissionRationale);
                    } else {
                        state.setGrantedType(PermissionGrantedType.askNeverAgain);
                    }
                }
            }
        }

        @Override
        public void accept(Permission permission) {

            // A null consumer or a collected host ends the chain here, with no further requests or
            // reports.
            if (consumer == null) return;

            Object object = objectRef.get();
            if (object == null) return;

            bindGrantedStates(permission);

            // Disposing before advancing removes this answer's entry so only the next set's
            // subscription remains in the map.
            disposable(guid);
            // A request whose queue was taken over by a newer request stops here.
            if (queueOwner != authStates) return;
            // Queued sets of the current stage are asked one after another, each only after the
            // previous answer.
            if (permissions.size() > 0) {
                Set<String> set = permissions.remove(0);
                requestPermission(object, set, consumer, checkDataEnums, authStates);
            } else {
                // With the queue drained, the stage that was running decides the next step:
                // adapter moves to weeks, weeks to normal, and normal makes the final report.
                if (checkDataEnums == CheckDataEnums.adapter) {
                    check(object, consumer, CheckDataEnums.weeks, authStates);
                } else if (checkDataEnums == CheckDataEnums.weeks) {
                    check(object, consumer, CheckDataEnums.normal, authStates);
                } else {
                    //检测只适配列表结束之后获取是否有未适配的权限提示框需要展示
                    consumer.acceptEach(authStates, true);
                    checkResults(authStates, consumer);
                }
            }

        }
    }

    /**
     * Ends the whole chain when an Rx stream fails: reports every state as is, with false, and an
     * overall askNeverAgain without changing any state.
     */
    private class TargetErrorConsumer implements Consumer<Throwable> {
        private OnGrantedConsumer consumer;
        private Map<String, PermissionState> authStates;

        public TargetErrorConsumer(OnGrantedConsumer consumer, Map<String, PermissionState> authStates) {
            this.consumer = consumer;
            this.authStates = authStates;
        }

        @Override
        public void accept(Throwable e) {
            if (consumer == null) return;
            // Clearing the shared queue stops any remaining sets from being requested.
            permissions.clear();
            consumer.acceptEach(authStates, false);
            consumer.accept(PermissionGrantedType.askNeverAgain);
            consumer.accept(PermissionGrantedType.askNeverAgain, consumer.getExtras());
        }
    }

    /**
     * onGranted handler for AndPermission requests: records the granted permissions, probes camera
     * and microphone where needed, then moves to the next stage or reports. It holds the host
     * strongly, unlike TargetConsumer.
     */
    private class AndTargetConsumer implements Action<List<String>> {
        private Object object;
        private OnGrantedConsumer consumer;
        private CheckDataEnums checkDataEnums;
        private boolean isNeedStrongReminder;
        private CheckType checkType;
        private Map<String, PermissionState> authStates;

        public AndTargetConsumer(Object object, OnGrantedConsumer consumer, CheckDataEnums checkDataEnums, CheckType checkType, boolean isNeedStrongReminder, Map<String, PermissionState> authStates) {
            this.object = object;
            this.consumer = consumer;
            this.checkDataEnums = checkDataEnums;
            this.checkType = checkType;
            this.isNeedStrongReminder = isNeedStrongReminder;
            this.authStates = authStates;
        }

        /**
         * Sets each named permission to the given type, except fine location, which follows the
         * location service switch; blank or unknown names are skipped.
         */
        private void bindPermStates(List<String> permissions, PermissionGrantedType grantedType) {

            for (String permission : permissions) {
                if (TextUtils.isEmpty(permission) || !authStates.containsKey(permission.trim())) {
                    continue;
                }

                PermissionState state = authStates.get(permission.trim());
                if (state == null) {
                    continue;
                }

                if (TextUtils.equals(permission.trim(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (NetworkUtils.isEnableLocation()) {
                        state.setGrantedType(PermissionGrantedType.granted);
                    } else {
                        state.setGrantedType(PermissionGrantedType.askNeverAgain);
                    }
                } else {
                    state.setGrantedType(grantedType);
                }
            }
        }


        @Override
        public void onAction(List<String> permissions) {

            if (consumer == null) return;

            // Applies the granted answer and advances: normal reports, adapter goes to the weeks
            // group (or check(normal) when it is missing or empty), and weeks goes to the normal
            // group (or reports when it is missing or empty).
            Action1<List<String>> runnable = new Action1<List<String>>() {
                @Override
                public void call(List<String> grantedPermissions) {

                    bindPermStates(grantedPermissions, PermissionGrantedType.granted);

                    if (checkDataEnums == CheckDataEnums.normal) {
                        consumer.acceptEach(authStates, true);

                        checkResults(authStates, consumer);
                        return;
                    } else if (checkDataEnums == CheckDataEnums.adapter) {
                        Map<CheckDataEnums, List<Set<String>>> groups = consumer.getPermissionGroup();
                        List<Set<String>> lists = null;
                        // When no weeks group exists, as after preparePermissions, control passes
                        // to check for the normal stage.
                        if (!groups.containsKey(CheckDataEnums.weeks)) {
                            check(object, consumer, CheckDataEnums.normal, authStates);
                        } else {
                            lists = groups.get(CheckDataEnums.weeks);
                            if (ObjectJudge.isNullOrEmpty(lists)) {
                                check(object, consumer, CheckDataEnums.normal, authStates);
                                return;
                            }

                            // A chain started through Rx keeps using the Rx queue; an
                            // AndPermission chain merges the next group into one request posted 20
                            // ms later.
                            if (checkType == CheckType.RxPermission) {
                                applyRxPermission(object, lists, consumer, CheckDataEnums.weeks, authStates);
                            } else if (checkType == CheckType.AndPermission) {
                                HandlerManager.getInstance().postDelayed(new RunnableParamsN<List<Set<String>>>() {
                                    @Override
                                    public void run(List<Set<String>>... args) {
                                        Set<String> allPermissions = new HashSet<>();
                                        for (Set<String> items : args[0]) {
                                            allPermissions.addAll(items);
                                        }

                                        getAndPermissionOption(object).runtime().permission(ConvertUtils.toArray(allPermissions)).
                                                onGranted(
                                                        new AndTargetConsumer(object, consumer, CheckDataEnums.weeks, checkType,
                                                                isNeedStrongReminder, authStates))
                                                .onDenied(
                                                        new AndErrorConsumer(consumer, isNeedStrongReminder, authStates)).start();

                                    }
                                }, 20, lists);
                            }
                        }
                    } else if (checkDataEnums == CheckDataEnums.weeks) {

                        Map<CheckDataEnums, List<Set<String>>> groups = consumer.getPermissionGroup();
                        List<Set<String>> lists = null;
                        // With no normal group left, the weeks stage produces the final report
                        // directly.
                        if (!groups.containsKey(CheckDataEnums.normal)) {
                            consumer.acceptEach(authStates, true);
                            checkResults(authStates, consumer);
                        } else {
                            lists = groups.get(CheckDataEnums.normal);
                            if (ObjectJudge.isNullOrEmpty(lists)) {
                                consumer.acceptEach(authStates, true);
                                checkResults(authStates, consumer);
                                return;
                            }

                            // Same choice as for the adapter stage: the Rx queue for RxPermission
                            // chains, one merged AndPermission request 20 ms later otherwise.
                            if (checkType == CheckType.RxPermission) {
                                applyRxPermission(object, lists, consumer, CheckDataEnums.normal, authStates);
                            } else if (checkType == CheckType.AndPermission) {
                                HandlerManager.getInstance().postDelayed(new RunnableParamsN<List<Set<String>>>() {
                                    @Override
                                    public void run(List<Set<String>>... args) {

                                        Set<String> allPermissions = new HashSet<>();
                                        for (Set<String> items : args[0]) {
                                            allPermissions.addAll(items);
                                        }

                                        getAndPermissionOption(object).runtime().permission(ConvertUtils.toArray(allPermissions)).
                                                onGranted(
                                                        new AndTargetConsumer(object, consumer, CheckDataEnums.normal, checkType,
                                                                isNeedStrongReminder, authStates))
                                                .onDenied(
                                                        new AndErrorConsumer(consumer, isNeedStrongReminder, authStates)).start();

                                    }
                                }, 20, lists);
                            }
                        }
                    }
                }
            };

            // From API 23 on, a grant without adapter permissions is accepted as is. Otherwise a
            // granted CAMERA or RECORD_AUDIO is checked on the hardware; with ||, a failed camera
            // probe skips the audio probe.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasAdaperPermissions(permissions)) {
                runnable.call(permissions);
            } else if ((permissions.contains(android.Manifest.permission.CAMERA) && !checkCameraEnable(object))
                    || (permissions.contains(android.Manifest.permission.RECORD_AUDIO) && !checkAudio(object))) {

                // From API 23 on a failed probe marks the whole granted list askNeverAgain and
                // reports at once, skipping any later stages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bindPermStates(permissions, PermissionGrantedType.askNeverAgain);
                    consumer.acceptEach(authStates, true);
                    checkResults(authStates, consumer);
                } else {
                    // Below API 23 a failed probe marks the granted permissions needStrongReminder
                    // and collects their labels. Example: [CAMERA] with Camera.open failing sets
                    // CAMERA to needStrongReminder, adds its label, and reports
                    // needStrongReminder.
                    Map<String, String> mapperMap = getPermissionMapperMap();
                    for (String permission : permissions) {

                        if (!TextUtils.isEmpty(permission) && authStates.containsKey(permission.trim())) {
                            PermissionState state = authStates.get(permission.trim());
                            if (state != null) {
                                state.setGrantedType(PermissionGrantedType.needStrongReminder);
                            }
                        }

                        // The label lookup uses the untrimmed name, while the state lookup above
                        // trims it.
                        if (mapperMap.containsKey(permission)) {
                            consumer.addSRPItems(mapperMap.get(permission));
                        }
                    }
                    consumer.acceptEach(authStates, true);
                    consumer.accept(PermissionGrantedType.needStrongReminder);
                    consumer.accept(PermissionGrantedType.needStrongReminder, consumer.getExtras());
                }
            } else {
                // The probes passed or did not apply, so the grant is accepted and the chain
                // advances.
                runnable.call(permissions);
            }
        }
    }

    public boolean isRevoked(FragmentActivity context, String permission) {
        // A null host or empty name gives false without building an RxPermissions.
        if (context == null || TextUtils.isEmpty(permission)) return false;
        return isRxRevoked(context, permission);
    }

    public boolean isRevoked(Fragment object, String permission) {
        if (object == null || TextUtils.isEmpty(permission)) return false;
        return isRxRevoked(object, permission);
    }

    /**
     * 是否已经授权
     *
     * @param context
     * @param permission
     * @return
     */
    public boolean isGranted(FragmentActivity context, String permission) {
        // A null host or empty name gives false; otherwise a new RxPermissions answers.
        if (context == null || TextUtils.isEmpty(permission)) return false;
        return isRxGranted(context, permission);
    }

    public boolean isGranted(Fragment object, String permission) {
        // Same guard as the FragmentActivity overload, with the fragment as the Rx host.
        if (object == null || TextUtils.isEmpty(permission)) return false;
        return isRxGranted(object, permission);
    }

    /**
     * Decides whether the camera can really be used: the device must report a camera feature and
     * the default camera must open and accept its own parameters. Any failure, including hosts of
     * another type, gives false.
     */
    private boolean checkCameraEnable(Object object) {

        if (object == null) return false;

        PackageManager pckManager = null;
        if (object instanceof FragmentActivity) {
            pckManager = ((FragmentActivity) object).getPackageManager();
        } else if (object instanceof Fragment) {
            pckManager = ((Fragment) object).getContext().getPackageManager();
        }

        if (pckManager == null) return false;

        boolean isCamera;
        // FEATURE_CAMERA_ANY (API 17+) also counts front and external cameras; older devices check
        // only FEATURE_CAMERA.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isCamera = pckManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        } else {
            isCamera = pckManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        }
        if (!isCamera) return false;

        Camera camera = null;
        boolean cameraEnable;
        try {
            // Camera.open() returns null when there is no back-facing camera; the next call then
            // throws and the catch records false.
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            cameraEnable = true;
        } catch (Exception e) {
            cameraEnable = false;
        }

        // The camera is released whether or not the probe succeeded, so it stays free for the app.
        if (camera != null) {
            camera.release();
        }

        return cameraEnable;
    }

    /**
     * 释放指定key对应的订阅
     *
     * @param guid 订阅key
     */
    private void disposable(String guid) {
        try {
            if (TextUtils.isEmpty(guid)) return;
            DisposableItem item = mCompositeDisposable.remove(guid);
            if (item == null) return;

            Disposable subscriptions = item.disposable;
            if (subscriptions == null) return;

            // A single disposable is wrapped in a one-element array, so the loop runs exactly
            // once.
            Disposable[] disposableList = new Disposable[1];
            disposableList[0] = subscriptions;

            for (Disposable disposable : disposableList) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 此方法请在Activity销毁回调时调用
     *
     * @param activity
     */
    public void disposeAllForActivityDestroy(Activity activity) {

        List<DisposableItem> items = new ArrayList<>();
        // Matches are collected first and removed after the loop, since removing during iteration
        // over the entry set would throw ConcurrentModificationException.
        for (Map.Entry<String, DisposableItem> entry : mCompositeDisposable.entrySet()) {
            DisposableItem subscription = entry.getValue();
            if (subscription.object == activity) {
                Disposable disposable = subscription.disposable;
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                items.add(subscription);
            }
        }

        for (DisposableItem item : items) {
            mCompositeDisposable.remove(item.key);
        }
    }

    /**
     * One tracked subscription with its GUID and host; the host stays strongly reachable until the
     * entry is removed.
     */
    private static class DisposableItem {
        Disposable disposable;
        String key;
        Object object;

        private DisposableItem(Disposable disposable, String key, Object object) {
            this.disposable = disposable;
            this.key = key;
            this.object = object;
        }
    }

    /**
     * onDenied handler for AndPermission requests; both branches end the chain, reporting every
     * state with false and no further stage.
     */
    private class AndErrorConsumer implements Action<List<String>> {
        private OnGrantedConsumer consumer;
        private boolean isNeedStrongReminder;
        private Map<String, PermissionState> authStates;

        public AndErrorConsumer(OnGrantedConsumer consumer, boolean isNeedStrongReminder, Map<String, PermissionState> authStates) {
            this.consumer = consumer;
            this.isNeedStrongReminder = isNeedStrongReminder;
            this.authStates = authStates;
        }

        @Override
        public void onAction(List<String> permissions) {

            // Below API 23 with the strong-reminder flag set, denied permissions become
            // needStrongReminder and their labels go to addSRPItems. Otherwise they become
            // askNeverAgain.
            if (isNeedStrongReminder && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                if (permissions != null) {
                    Map<String, String> mapperMap = getPermissionMapperMap();

                    for (String p : permissions) {
                        if (!TextUtils.isEmpty(p) && authStates.containsKey(p.trim())) {
                            PermissionState state = authStates.get(p.trim());
                            if (state != null) {
                                state.setGrantedType(PermissionGrantedType.needStrongReminder);
                            }
                        }

                        // As in AndTargetConsumer, the label lookup uses the untrimmed name.
                        if (mapperMap.containsKey(p)) {
                            consumer.addSRPItems(mapperMap.get(p));
                        }
                    }
                }

                consumer.acceptEach(authStates, false);
                consumer.accept(PermissionGrantedType.needStrongReminder);
                consumer.accept(PermissionGrantedType.needStrongReminder, consumer.getExtras());
            } else {

                // Only permissions present in the states map are marked; blank names and unknown
                // names are skipped.
                for (String permission : permissions) {

                    if (TextUtils.isEmpty(permission) || !authStates.containsKey(permission.trim())) {
                        continue;
                    }

                    PermissionState state = authStates.get(permission.trim());
                    if (state == null) {
                        continue;
                    }
                    state.setGrantedType(PermissionGrantedType.askNeverAgain);
                }

                consumer.acceptEach(authStates, false);
                consumer.accept(PermissionGrantedType.askNeverAgain);
                consumer.accept(PermissionGrantedType.askNeverAgain, consumer.getExtras());
            }
        }
    }
}

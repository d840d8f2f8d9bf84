/*
 * Shows a control panel for the device's music, light, massage and shake functions, plus a one-key
 * stop and a timed stop task, and routes taps either to list screens or to a SingcontrolOperate
 * helper. Panel state is read from static getters on OperateDeviceCurrentState each time
 * refshDatashow runs. That happens when the fragment becomes visible, after a play/pause tap, and
 * whenever a DevicestateChangePostBean arrives on the EventBus. Sync, sharing and delete first
 * show a loading view, then hand off to the helper, which is given this fragment as its
 * SingcontrolCallback; the matching callback ends with loadComple. The id of the current stop task
 * is kept as the tag of the timed-close text view, with -1 meaning none.
 */
package com.lorrerex.smartmattress.device.operate_fr.singcontrol;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.CustomMusicListBean;
import com.lorrerex.gq.baselibrary.bean.DevicestateChangePostBean;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.bean.ModtaskBean;
import com.lorrerex.gq.baselibrary.bean.NeedRefrshDevicestateBean;
import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DateUtils;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.creatmode.CreatModeNameDialog;
import com.lorrerex.smartmattress.device.creatmode.CreatModeSaveListener;
import com.lorrerex.smartmattress.device.function.light.list.LightListActivity;
import com.lorrerex.smartmattress.device.function.massage.MassageListActivity;
import com.lorrerex.smartmattress.device.function.shake.list.ShakeListActivity;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.device.timing.AddStopModTaskDialog;
import com.lorrerex.smartmattress.device.timing.OnAddTaskModSuccess;
import com.lorrerex.smartmattress.main_fr.mine.setting.clock.ClockListActivity;
import com.lorrerex.smartmattress.music.EnjoyMusicActivity;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, check-change, SingcontrolCallback and OnAddTaskModSuccess listener, so
 * each handler below dispatches on view id or on which callback method was called rather than
 * using separate listener objects.
 */
public class SingcontrolFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SingcontrolCallback, OnAddTaskModSuccess {
    private LinearLayout mLl_singcontrol_music;
    private RelativeLayout mRl_singcontrol_music;
    private LinearLayout mLl_singcontrol_light;
    private RelativeLayout mRl_singcontrol_light;
    private TextView mTv_singcontrol_light_name;
    private LinearLayout mLl_singcontrol_massage;
    private RelativeLayout mRl_singcontrol_massage;
    private TextView mTv_singcontrol_massage_name;
    private LinearLayout mLl_singcontrol_shake;
    private RelativeLayout mRl_singcontrol_shake;
    private LinearLayout mLl_frsingcontrol_start;
    private TextView mTv_singcontrol_music_name;
    private TextView mTv_singcontrol_music_puse;
    private TextView mTv_singcontrol_light_reset;
    private TextView mTv_singcontrol_massage_reset;
    private TextView mTv_singcontrol_shake_reset;
    private TextView mTv_singcontrol_shake_name;
    private ImageView mIv_singcontrol_onkey_stop;
    private ImageView mIv_singcontrol_light;
    private ImageView mIv_singcontrol_massage;
    private ImageView mIv_singcontrol_shake;
    /**
     * Mirrors isSouneWaveState; while that state is on, the light and shake tiles are drawn greyed
     * and tapping them only shows a toast.
     */
    private Switch mSwitch_singcontrol_item_musicmod;
    private RelativeLayout mRl_singcontrol_timing;
    /**
     * Its tag holds the id of the pending stop task, or -1 after resultStopTask reported none;
     * onClick reads it to choose between adding and deleting a task.
     */
    private TextView mTv_singcontrol_timing_close;
    private RelativeLayout mRl_singcontrol_timing_close;
    /**
     * Built on the first delete request and reused afterwards; because its confirm handler reads
     * the tag at confirm time, it deletes whichever task the label currently shows.
     */
    private MyAskDailog deleteStopTaskDialog;
    /**
     * Created in initData with this fragment as its callback; onSupportVisible and the click
     * handlers use it without a null check.
     */
    private SingcontrolOperate singcontrolOperate;
    private TextView mTv_onkey_synchronous;
    private TextView mTv_create_sharing;

    @Override
    protected int getContentView() {
        return R.layout.layout_singcontrol_fr;
    }

    @Override
    protected void initView() {
        mLl_singcontrol_music = findView(R.id.ll_singcontrol_music);
        mRl_singcontrol_music = findView(R.id.rl_singcontrol_music);
        mTv_singcontrol_music_name = findView(R.id.tv_singcontrol_music_name);
        mTv_singcontrol_music_puse = findView(R.id.tv_singcontrol_music_puse);
        mIv_singcontrol_onkey_stop = findView(R.id.iv_singcontrol_onkey_stop);
        mSwitch_singcontrol_item_musicmod = findView(R.id.switch_singcontrol_item_musicmod);
        mLl_singcontrol_light = findView(R.id.ll_singcontrol_light);
        mRl_singcontrol_light = findView(R.id.rl_singcontrol_light);
        mIv_singcontrol_light = findView(R.id.iv_singcontrol_light);
        mTv_singcontrol_light_name = findView(R.id.tv_singcontrol_light_name);
        mTv_singcontrol_light_reset = findView(R.id.tv_singcontrol_light_reset);
        mLl_singcontrol_massage = findView(R.id.ll_singcontrol_massage);
        mRl_singcontrol_massage = findView(R.id.rl_singcontrol_massage);
        mTv_singcontrol_massage_name = findView(R.id.tv_singcontrol_massage_name);
        mIv_singcontrol_massage = findView(R.id.iv_singcontrol_massage);
        mTv_singcontrol_massage_reset = findView(R.id.tv_singcontrol_massage_reset);
        mLl_singcontrol_shake = findView(R.id.ll_singcontrol_shake);
        mRl_singcontrol_shake = findView(R.id.rl_singcontrol_shake);
        mIv_singcontrol_shake = findView(R.id.iv_singcontrol_shake);
        mTv_singcontrol_shake_name = findView(R.id.tv_singcontrol_shake_name);
        mTv_singcontrol_shake_reset = findView(R.id.tv_singcontrol_shake_reset);
        mRl_singcontrol_timing = findView(R.id.rl_singcontrol_timing);
        mRl_singcontrol_timing_close = findView(R.id.rl_singcontrol_timing_close);
        mTv_singcontrol_timing_close = findView(R.id.tv_singcontrol_timing_close);
        mLl_frsingcontrol_start = findView(R.id.ll_frsingcontrol_start);
        mTv_onkey_synchronous = findView(R.id.tv_onkey_synchronous);
        mTv_create_sharing = findView(R.id.tv_create_sharing);
    }

    @Override
    protected void initListener() {
        mRl_singcontrol_music.setOnClickListener(this);
        mIv_singcontrol_onkey_stop.setOnClickListener(this);
        // The switch gets a check-change listener rather than a click listener; onCheckedChanged
        // then filters out the changes made by code.
        mSwitch_singcontrol_item_musicmod.setOnCheckedChangeListener(this);
        mRl_singcontrol_light.setOnClickListener(this);
        mTv_singcontrol_music_puse.setOnClickListener(this);
        mTv_singcontrol_light_reset.setOnClickListener(this);
        mRl_singcontrol_massage.setOnClickListener(this);
        mTv_singcontrol_massage_reset.setOnClickListener(this);
        mRl_singcontrol_shake.setOnClickListener(this);
        mRl_singcontrol_timing.setOnClickListener(this);
        mRl_singcontrol_timing_close.setOnClickListener(this);
        mTv_singcontrol_shake_reset.setOnClickListener(this);
        mTv_onkey_synchronous.setOnClickListener(this);
        mTv_create_sharing.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; without this registration onNeedRefrshDevice
        // would never receive DevicestateChangePostBean events.
        EventBus.getDefault().register(this);
        singcontrolOperate = new SingcontrolOperate(this);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Draws the cached state first, then asks for fresh timer data, which comes back through
        // resultStopTask. The posted NeedRefrshDevicestateBean is meant for other subscribers;
        // this class itself only listens for DevicestateChangePostBean.
        refshDatashow();

        singcontrolOperate.getNaoZhongInfo();
        EventBus.getDefault().post(new NeedRefrshDevicestateBean());//请求当前设备状态
    }

    /**
     * 刷新页面状态
     */
    private void refshDatashow() {
        // Every view is set from OperateDeviceCurrentState on each call, so the method can run any
        // number of times; a null bean means that function is idle and its tile falls back to a
        // default label.
        CustomMusicListBean.DataBean currentMUSICBean = OperateDeviceCurrentState.getCurrentMUSICBean();
        mLl_singcontrol_music.setSelected(currentMUSICBean != null);
        CommonUtils.setTextViewText(mTv_singcontrol_music_name, currentMUSICBean == null ? "音乐" : currentMUSICBean.getMusicName());
        // The label shows pause while the player reports playing and play otherwise, so it is only
        // as current as the last call to this method.
        CommonUtils.setTextViewText(mTv_singcontrol_music_puse, XmPlayerManager.getInstance(BaseApplication.getApplication()).isPlaying() ? "暂停" : "播放");
        // This setChecked call fires onCheckedChanged, which ignores it because the button is not
        // pressed.
        mSwitch_singcontrol_item_musicmod.setChecked(OperateDeviceCurrentState.isSouneWaveState());

        //灯光状态
        LightListItemBean.DataBean currentLightBean = OperateDeviceCurrentState.getCurrentLightBean();
        // In sound-wave mode the light tile is never selected even if a light bean is stored; the
        // next lines also hide its reset, swap in a stop icon and tint the name.
        mLl_singcontrol_light.setSelected(currentLightBean != null&&!OperateDeviceCurrentState.isSouneWaveState());
        // Falls back to the default label both when there is no bean and when the bean has an
        // empty mode name.
        CommonUtils.setTextViewText(mTv_singcontrol_light_name, (currentLightBean == null || TextUtils.isEmpty(currentLightBean.getModeName())) ? "灯光" : currentLightBean.getModeName());
        mTv_singcontrol_light_reset.setVisibility((OperateDeviceCurrentState.isSouneWaveState() || (currentLightBean == null)) ? View.INVISIBLE : View.VISIBLE);
        mIv_singcontrol_light.setImageResource(OperateDeviceCurrentState.isSouneWaveState() ? R.mipmap.icon_controolfr_light_stop : R.drawable.selector_singcontrol_light);
        mTv_singcontrol_light_name.setTextColor(getResources().getColor(OperateDeviceCurrentState.isSouneWaveState() ? R.color.color_33ffff : R.color.white));

        //按摩状态
        MassageListBean.DataBean massageRunBean = OperateDeviceCurrentState.getMassageRunBean();
        mLl_singcontrol_massage.setSelected(massageRunBean != null);
        CommonUtils.setTextViewText(mTv_singcontrol_massage_name, (massageRunBean == null || TextUtils.isEmpty(massageRunBean.getModeName())) ? "按摩" : massageRunBean.getModeName());
        // Massage ignores sound-wave mode, unlike light and shake: only a null run bean hides its
        // reset.
        mTv_singcontrol_massage_reset.setVisibility(massageRunBean == null ? View.INVISIBLE : View.VISIBLE);

        //震动状态
        ShakeListItemBean.DataBean currentVIBBean = OperateDeviceCurrentState.getCurrentVIBBean();
        // Same rule as the light tile: the shake tile is selected only when a bean exists and
        // sound-wave mode is off.
        mLl_singcontrol_shake.setSelected(currentVIBBean !=null&&!OperateDeviceCurrentState.isSouneWaveState());
        CommonUtils.setTextViewText(mTv_singcontrol_shake_name, (currentVIBBean == null || TextUtils.isEmpty(currentVIBBean.getVibModeName())) ? "震动" : currentVIBBean.getVibModeName());
        mTv_singcontrol_shake_reset.setVisibility((OperateDeviceCurrentState.isSouneWaveState() || (currentVIBBean == null)) ? View.INVISIBLE : View.VISIBLE);
        mIv_singcontrol_shake.setImageResource(OperateDeviceCurrentState.isSouneWaveState() ? R.mipmap.icon_controolfr_shake_stop : R.drawable.selector_singcontrol_shake);
        mTv_singcontrol_shake_name.setTextColor(getResources().getColor((OperateDeviceCurrentState.isSouneWaveState()) ? R.color.color_33ffff : R.color.white));

        // Selected when any of the four functions has a bean, even in sound-wave mode; onClick
        // uses this as the gate for create-sharing and one-key sync, which do nothing while it is
        // unselected.
        mLl_frsingcontrol_start.setSelected((currentMUSICBean != null) || (currentLightBean != null) || (massageRunBean != null) || (currentVIBBean != null));
        // Set on every refresh, so the one-key stop check in onClick passes once this method has
        // run.
        mIv_singcontrol_onkey_stop.setSelected(true);


        // Each case sets tile and switch visibility, backgrounds and sizes in full, because an
        // earlier call may have run a different case and left its values behind.
        switch (OperateDeviceCurrentState.getDeviceType()) {
            // Type "3": only the music and shake tiles and the sound-wave switch are shown, and
            // both tiles get the wide 314-by-149 size.
            case "3":
                mSwitch_singcontrol_item_musicmod.setVisibility(View.VISIBLE);
                mLl_singcontrol_light.setVisibility(View.GONE);
                mLl_singcontrol_massage.setVisibility(View.GONE);
                mLl_singcontrol_shake.setVisibility(View.VISIBLE);
                mRl_singcontrol_music.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_threetype_bg, null));
                mRl_singcontrol_shake.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_fourtype_bg, null));

                // Layout params are edited in place and then reassigned, so the view picks up the
                // new height and width.
                ViewGroup.LayoutParams musicLayoutParams = mRl_singcontrol_music.getLayoutParams();
                musicLayoutParams.height = DensityUtil.dip2px(getContext(), 149);
                musicLayoutParams.width = DensityUtil.dip2px(getContext(), 314);
                mRl_singcontrol_music.setLayoutParams(musicLayoutParams);

                ViewGroup.LayoutParams shakeLayoutParams = mRl_singcontrol_shake.getLayoutParams();
                shakeLayoutParams.height = DensityUtil.dip2px(getContext(), 149);
                shakeLayoutParams.width = DensityUtil.dip2px(getContext(), 314);
                mRl_singcontrol_shake.setLayoutParams(shakeLayoutParams);
                break;
            // Type "4": only the music and massage tiles are shown, the switch is hidden, and both
            // tiles get the same wide size as in type "3".
            case "4":
                mSwitch_singcontrol_item_musicmod.setVisibility(View.GONE);
                mLl_singcontrol_light.setVisibility(View.GONE);
                mLl_singcontrol_massage.setVisibility(View.VISIBLE);
                mLl_singcontrol_shake.setVisibility(View.GONE);
                mRl_singcontrol_music.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_threetype_bg, null));
                mRl_singcontrol_massage.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_fourtype_bg, null));

                ViewGroup.LayoutParams musiLayoutParams = mRl_singcontrol_music.getLayoutParams();
                musiLayoutParams.height = DensityUtil.dip2px(getContext(), 149);
                musiLayoutParams.width = DensityUtil.dip2px(getContext(), 314);
                mRl_singcontrol_music.setLayoutParams(musiLayoutParams);

                ViewGroup.LayoutParams maLayoutParams = mRl_singcontrol_massage.getLayoutParams();
                maLayoutParams.height = DensityUtil.dip2px(getContext(), 149);
                maLayoutParams.width = DensityUtil.dip2px(getContext(), 314);
                mRl_singcontrol_massage.setLayoutParams(maLayoutParams);
                break;
            // Any other type, including an unrecognised one, shows all four tiles and the switch,
            // and sizes music, shake and massage as 149-by-149 squares; the light tile's size is
            // left as the layout defines it.
            default:
                mSwitch_singcontrol_item_musicmod.setVisibility(View.VISIBLE);
                mLl_singcontrol_light.setVisibility(View.VISIBLE);
                mLl_singcontrol_massage.setVisibility(View.VISIBLE);
                mLl_singcontrol_shake.setVisibility(View.VISIBLE);
                mRl_singcontrol_music.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_onetype_bg, null));
                mRl_singcontrol_shake.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_onetype_bg, null));
                mRl_singcontrol_massage.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_twotype_bg, null));

                ViewGroup.LayoutParams muLayoutParams = mRl_singcontrol_music.getLayoutParams();
                muLayoutParams.height = DensityUtil.dip2px(getContext(), 149);
                muLayoutParams.width = DensityUtil.dip2px(getContext(), 149);
                mRl_singcontrol_music.setLayoutParams(muLayoutParams);

                ViewGroup.LayoutParams sLayoutParams = mRl_singcontrol_shake.getLayoutParams();
                sLayoutParams.height = DensityUtil.dip2px(getContext(), 149);
                sLayoutParams.width = DensityUtil.dip2px(getContext(), 149);
                mRl_singcontrol_shake.setLayoutParams(sLayoutParams);

                ViewGroup.LayoutParams maLayoutParams2 = mRl_singcontrol_massage.getLayoutParams();
                maLayoutParams2.height = DensityUtil.dip2px(getContext(), 149);
                maLayoutParams2.width = DensityUtil.dip2px(getContext(), 149);
                mRl_singcontrol_massage.setLayoutParams(maLayoutParams2);
                break;
        }
    }

    @Override
    protected LoadingView getLodingView() {
        return ((BaseActivity) getActivity()).getLodingView();
    }

    @Override
    public void onClick(View v) {
        // The first three ids are tested with if/else and the rest through the switch; an id that
        // matches none of them does nothing.
        if (v.getId() == R.id.rl_singcontrol_music) {//音乐区域
            jump(EnjoyMusicActivity.class);
        } else if (v.getId() == R.id.rl_singcontrol_timing) {//定时区域
            jump(ClockListActivity.class);
        } else if (v.getId() == R.id.rl_singcontrol_timing_close) {//定时关闭区域
            // A null tag means resultStopTask has not answered yet, and -1 means there is no task;
            // both open the add dialog, whose success comes back through onaddSuccess.
            if (mTv_singcontrol_timing_close.getTag() == null || ((int) mTv_singcontrol_timing_close.getTag() == -1)) {
                AddStopModTaskDialog addStopModTaskDialog = new AddStopModTaskDialog();
                addStopModTaskDialog.setOnAddTaskModSuccess(this);
                addStopModTaskDialog.show(getFragmentManager(), "AddStopModTaskDialog");
            } else {
                if (deleteStopTaskDialog == null) {
                    deleteStopTaskDialog = MyAskDailog.newInstance("确定要删除当前任务吗?");
                    deleteStopTaskDialog.setOnMyAskDialogClick(new MyAskDailog.OnMyAskDialogClick() {
                        @Override
                        public void onCancle(DialogFragment dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfim(DialogFragment dialog) {
                            dialog.dismiss();
                            showLoding();
                            // The tag is read when the user confirms, not when the dialog was
                            // built; the result arrives in resultDeleteTask, which hides the
                            // loading view.
                            singcontrolOperate.startDeleteTask((Integer) mTv_singcontrol_timing_close.getTag());
                        }
                    });
                }
                deleteStopTaskDialog.show(getFragmentManager(), "askDeleteMod");
            }
        } else {
            switch (v.getId()) {
                case R.id.tv_create_sharing: {
                    // Sharing and sync are both refused with a toast in sound-wave mode, and
                    // silently skipped when no function is active.
                    if (!OperateDeviceCurrentState.isSouneWaveState()) {
                        if (mLl_frsingcontrol_start.isSelected()) {
                            // Loading starts only after a name has been entered, inside
                            // showCreatModeDialog.
                            showCreatModeDialog();
                        }
                    } else {
                        ToastUtils.show("请先关闭音波模式");
                    }
                    break;
                }
                case R.id.tv_onkey_synchronous: {
                    if (!OperateDeviceCurrentState.isSouneWaveState()) {
                        if (mLl_frsingcontrol_start.isSelected()) {
                            // The loading view stays until onKeySynResult calls loadComple.
                            showLoding();
                            singcontrolOperate.onkeySyn();
                        }
                    } else {
                        ToastUtils.show("请先关闭音波模式");
                    }
                    break;
                }
                case R.id.iv_singcontrol_onkey_stop: {
                    if (mIv_singcontrol_onkey_stop.isSelected()) {
                        // Unlike sync and sharing, no loading view is shown for this call.
                        singcontrolOperate.startOneKeyStop();
                    }
                    break;
                }
                case R.id.rl_singcontrol_light: {
                    if (!OperateDeviceCurrentState.isSouneWaveState()) {
                        jump(LightListActivity.class);
                    } else {
                        ToastUtils.show("请先关闭音波模式");
                    }
                    break;
                }
                case R.id.rl_singcontrol_massage: {
                    // Massage opens even in sound-wave mode, which matches how refshDatashow
                    // leaves massage unaffected by that mode.
                    jump(MassageListActivity.class);
                    break;
                }
                case R.id.rl_singcontrol_shake: {
                    if (!OperateDeviceCurrentState.isSouneWaveState()) {
                        jump(ShakeListActivity.class);
                    } else {
                        ToastUtils.show("请先关闭音波模式");
                    }
                    break;
                }
                case R.id.tv_singcontrol_music_puse: {//播放暂停按钮
                    // Does nothing until a music bean is stored, so the label cannot start
                    // playback with no track chosen.
                    if (OperateDeviceCurrentState.getCurrentMUSICBean() != null) {
                        XmPlayerManager xmPlayerManager = XmPlayerManager.getInstance(BaseApplication.getApplication());
                        if (xmPlayerManager.isPlaying()) {
                            xmPlayerManager.pause();
                        } else {
                            // A missing headset only produces a warning; playback still starts.
                            if (!CommonUtils.isBluetoothHeadsetConnected()) {
                                ToastUtils.show("设备蓝牙未连接");
                            }
                            // Device music is stopped before the phone player starts, so the two
                            // do not play at the same time.
                            CommonUtils.stopDeviceMusic();
                            xmPlayerManager.play();
                        }
                        // Redraws at once so the play/pause label follows the player's new state.
                        refshDatashow();
                    }
                    break;
                }
                case R.id.tv_singcontrol_light_reset: {
                    if (OperateDeviceCurrentState.getCurrentLightBean() != null) {
                        // Reset buttons only clear the stored bean; in this class the panel is
                        // redrawn when a DevicestateChangePostBean arrives or the fragment becomes
                        // visible again.
                        OperateDeviceCurrentState.setCurrentLightBean(null, true);
                    }
                    break;
                }
                case R.id.tv_singcontrol_massage_reset: {
                    // Unlike the light and shake resets, this runs without checking for a stored
                    // massage; the button is invisible in that case, so it receives no taps.
                    OperateDeviceCurrentState.saveMassageState(null, true);
                    break;
                }
                case R.id.tv_singcontrol_shake_reset: {
                    if (OperateDeviceCurrentState.getCurrentVIBBean() != null) {
                        OperateDeviceCurrentState.setCurrentVIBBean(null, true);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out setChecked calls from refshDatashow, which would otherwise send
        // the stored state straight back to controlMusicMod on every refresh.
        if (!buttonView.isPressed()) return;
        // Pressed changes made while the fragment is not visible to the user are dropped.
        if (isSupportVisible()) {
            OperateDeviceCurrentState.controlMusicMod(isChecked);
        }
    }

    private void showCreatModeDialog() {
        CreatModeNameDialog creatModeNameDialog = new CreatModeNameDialog();
        creatModeNameDialog.setCreatModeSaveListener(new CreatModeSaveListener() {
            @Override
            public void onSaveListener(String name, int saveAndSet) {
                // The entered name is passed on, and creatModBack later ends the loading view
                // started here.
                showLoding();
                singcontrolOperate.creatModShare(name);
            }
        });
        creatModeNameDialog.show(getFragmentManager(), "showCreatModeDialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initData; a destroyed fragment that stayed registered would keep
        // receiving events and updating its views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted the event, because the handler updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshDevice(DevicestateChangePostBean bean) {
        refshDatashow();
    }

    @Override
    public void onKeySynResult() {
        // Ends the loading view started in onClick for one-key sync.
        loadComple();
    }

    @Override
    public void creatModBack() {
        loadComple();
    }

    //停止的任务id
    @Override
    public void resultStopTask(ModtaskBean.DataBean bean) {
        if (bean == null) {//无定时任务
            // -1 is the value onClick checks to open the add dialog instead of the delete
            // confirmation.
            mTv_singcontrol_timing_close.setTag(-1);
            CommonUtils.setTextViewText(mTv_singcontrol_timing_close, "定时关闭");
        } else {
            mTv_singcontrol_timing_close.setTag(bean.getId());
            // The label joins DateUtils.spac4TwoLoggDate applied to the task's run time and the
            // current time with fixed suffixes; it changes only when resultStopTask runs again,
            // not as time passes.
            CommonUtils.setTextViewText(mTv_singcontrol_timing_close, DateUtils.spac4TwoLoggDate(bean.getRunTime(), System.currentTimeMillis()) + "mins" + "后入睡");
        }
    }

    @Override
    public void resultDeleteTask(boolean issuc) {
        if (issuc) {
            // A successful delete queries again so that resultStopTask resets the tag and label;
            // on failure the old tag stays, so the next tap offers deletion again.
            singcontrolOperate.getNaoZhongInfo();
        }
        // Runs on both success and failure, so the loading view from the delete confirmation
        // always closes.
        loadComple();
    }

    @Override
    public void onaddSuccess() {
        // Queries again after a task is added so that resultStopTask can set the tag and label for
        // the new task.
        singcontrolOperate.getNaoZhongInfo();
    }

}

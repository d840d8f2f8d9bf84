/*
 * Lets the user build a custom mode from the music, light, massage and vibration currently active
 * on the device, as read through OperateDeviceCurrentState's static accessors. Each function tile
 * shows the active item's name or a default label, is marked selected when an item is active, and
 * has a reset or play/pause control. Tapping a tile opens the matching list screen. The page
 * redraws on resume, after a music toggle and on each device-state event it receives. The create
 * button acts only when at least one item is active and sound-wave mode is off; it then asks for a
 * name and posts the active item ids to the server.
 */
package com.lorrerex.smartmattress.device.creatmode;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.CustomMusicListBean;
import com.lorrerex.gq.baselibrary.bean.DevicestateChangePostBean;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.bean.ShakeListItemBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.function.light.list.LightListActivity;
import com.lorrerex.smartmattress.device.function.massage.MassageListActivity;
import com.lorrerex.smartmattress.device.function.shake.list.ShakeListActivity;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.music.EnjoyMusicActivity;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreatModActivity extends BaseTitleBarActivity implements View.OnClickListener {
    /**
     * Each of the four functions uses the same five views: an outer container whose selected state
     * marks the function as active, the clickable tile, an icon, a name label, and a reset or
     * toggle control.
     */
    private LinearLayout mLl_singcontrol_music;
    private RelativeLayout mRl_singcontrol_music;
    private ImageView mIv_singcontrol_music;
    private TextView mTv_singcontrol_music_name;
    private TextView mTv_singcontrol_music_reset;
    private LinearLayout mLl_singcontrol_light;
    private RelativeLayout mRl_singcontrol_light;
    private ImageView mIv_singcontrol_light;
    private TextView mTv_singcontrol_light_name;
    private TextView mTv_singcontrol_light_reset;
    private LinearLayout mLl_singcontrol_massage;
    private RelativeLayout mRl_singcontrol_massage;
    private ImageView mIv_singcontrol_massage;
    private TextView mTv_singcontrol_massage_name;
    private TextView mTv_singcontrol_massage_reset;
    private LinearLayout mLl_singcontrol_shake;
    private RelativeLayout mRl_singcontrol_shake;
    private ImageView mIv_singcontrol_shake;
    private TextView mTv_singcontrol_shake_name;
    private TextView mTv_singcontrol_shake_reset;
    /**
     * Its selected state, set in refshDatashow, also serves as the enabled flag that onClick
     * checks.
     */
    private TextView mTv_create_mod;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_creat_mod;
    }

    /**
     * Nothing is loaded up front; refshDatashow reads the current state fresh on every resume.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void bindViews() {
        setToobarTitle("创建模式");
        setToolbarShow(true, false, false);
        mLl_singcontrol_music = findViewById(R.id.ll_singcontrol_music);
        mRl_singcontrol_music = findViewById(R.id.rl_singcontrol_music);
        mIv_singcontrol_music = findViewById(R.id.iv_singcontrol_music);
        mTv_singcontrol_music_name = findViewById(R.id.tv_singcontrol_music_name);
        mTv_singcontrol_music_reset = findViewById(R.id.tv_singcontrol_music_reset);
        mLl_singcontrol_light = findViewById(R.id.ll_singcontrol_light);
        mRl_singcontrol_light = findViewById(R.id.rl_singcontrol_light);
        mIv_singcontrol_light = findViewById(R.id.iv_singcontrol_light);
        mTv_singcontrol_light_name = findViewById(R.id.tv_singcontrol_light_name);
        mTv_singcontrol_light_reset = findViewById(R.id.tv_singcontrol_light_reset);
        mLl_singcontrol_massage = findViewById(R.id.ll_singcontrol_massage);
        mRl_singcontrol_massage = findViewById(R.id.rl_singcontrol_massage);
        mIv_singcontrol_massage = findViewById(R.id.iv_singcontrol_massage);
        mTv_singcontrol_massage_name = findViewById(R.id.tv_singcontrol_massage_name);
        mTv_singcontrol_massage_reset = findViewById(R.id.tv_singcontrol_massage_reset);
        mLl_singcontrol_shake = findViewById(R.id.ll_singcontrol_shake);
        mRl_singcontrol_shake = findViewById(R.id.rl_singcontrol_shake);
        mIv_singcontrol_shake = findViewById(R.id.iv_singcontrol_shake);
        mTv_singcontrol_shake_name = findViewById(R.id.tv_singcontrol_shake_name);
        mTv_singcontrol_shake_reset = findViewById(R.id.tv_singcontrol_shake_reset);
        mTv_create_mod = findViewById(R.id.tv_creat_mod);
    }

    @Override
    protected void initListener() {
        // Only the tile and the reset control of each function take clicks. The outer container,
        // icon and name label do not.
        mRl_singcontrol_music.setOnClickListener(this);
        mTv_singcontrol_music_reset.setOnClickListener(this);

        mRl_singcontrol_light.setOnClickListener(this);
        mTv_singcontrol_light_reset.setOnClickListener(this);

        mRl_singcontrol_massage.setOnClickListener(this);
        mTv_singcontrol_massage_reset.setOnClickListener(this);

        mRl_singcontrol_shake.setOnClickListener(this);
        mTv_singcontrol_shake_reset.setOnClickListener(this);
        mTv_create_mod.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes choices made in the list screens opened by jump(...)
        // show up when the user returns.
        refshDatashow();
    }

    /**
     * Rebuilds every tile from the current device state, then adapts the layout to the device
     * type. A null bean means that function is inactive.
     */
    private void refshDatashow() {
        //音乐
        CustomMusicListBean.DataBean mCurrentMUSICBean = OperateDeviceCurrentState.getCurrentMUSICBean();
        mLl_singcontrol_music.setSelected(mCurrentMUSICBean != null);
        CommonUtils.setTextViewText(mTv_singcontrol_music_name, mCurrentMUSICBean == null ? "音乐" : mCurrentMUSICBean.getMusicName());
        // Unlike the other reset controls, this toggle is always visible. Its label follows the
        // player's real playing state, not whether a music bean is stored.
        CommonUtils.setTextViewText(mTv_singcontrol_music_reset, XmPlayerManager.getInstance(BaseApplication.getApplication()).isPlaying() ? "暂停" : "播放");
        //灯光
        LightListItemBean.DataBean mCurrentLightBean = OperateDeviceCurrentState.getCurrentLightBean();
        // In sound-wave mode the light tile looks unselected and hides its reset, and it switches
        // to a stop icon and the color_33ffff name color, even when a light bean is stored.
        mLl_singcontrol_light.setSelected(mCurrentLightBean != null && !OperateDeviceCurrentState.isSouneWaveState());
        // The default label is used both when no bean exists and when the bean's mode name is
        // empty.
        CommonUtils.setTextViewText(mTv_singcontrol_light_name, mCurrentLightBean != null && !TextUtils.isEmpty(mCurrentLightBean.getModeName()) ? mCurrentLightBean.getModeName() : "灯光");
        mTv_singcontrol_light_reset.setVisibility(!OperateDeviceCurrentState.isSouneWaveState() && mCurrentLightBean != null ? View.VISIBLE : View.INVISIBLE);
        mIv_singcontrol_light.setImageResource(OperateDeviceCurrentState.isSouneWaveState() ? R.mipmap.icon_controolfr_light_stop : R.drawable.selector_singcontrol_light);
        mTv_singcontrol_light_name.setTextColor(getResources().getColor(OperateDeviceCurrentState.isSouneWaveState() ? R.color.color_33ffff : R.color.white));
        //按摩
        MassageListBean.DataBean mMassageRunBean = OperateDeviceCurrentState.getMassageRunBean();
        mLl_singcontrol_massage.setSelected(mMassageRunBean != null);
        CommonUtils.setTextViewText(mTv_singcontrol_massage_name, mMassageRunBean != null && !TextUtils.isEmpty(mMassageRunBean.getModeName()) ? mMassageRunBean.getModeName() : "按摩");
        // Massage ignores sound-wave mode; its reset is visible whenever a massage bean exists.
        mTv_singcontrol_massage_reset.setVisibility(mMassageRunBean == null ? View.INVISIBLE : View.VISIBLE);
        //震动
        ShakeListItemBean.DataBean mCurrentVIBBean = OperateDeviceCurrentState.getCurrentVIBBean();
        mLl_singcontrol_shake.setSelected(mCurrentVIBBean != null && !OperateDeviceCurrentState.isSouneWaveState());
        CommonUtils.setTextViewText(mTv_singcontrol_shake_name, mCurrentVIBBean != null && !TextUtils.isEmpty(mCurrentVIBBean.getVibModeName()) ? mCurrentVIBBean.getVibModeName() : "震动");
        mTv_singcontrol_shake_reset.setVisibility(!OperateDeviceCurrentState.isSouneWaveState() && mCurrentVIBBean != null ? View.VISIBLE : View.INVISIBLE);
        mIv_singcontrol_shake.setImageResource(OperateDeviceCurrentState.isSouneWaveState() ? R.mipmap.icon_controolfr_shake_stop : R.drawable.selector_singcontrol_shake);
        mTv_singcontrol_shake_name.setTextColor(getResources().getColor(OperateDeviceCurrentState.isSouneWaveState() ? R.color.color_33ffff : R.color.white));
        //生成模式按钮
        mTv_create_mod.setSelected(mCurrentMUSICBean != null || mCurrentLightBean != null || mMassageRunBean != null || mCurrentVIBBean != null);
        //根据机器类型调整
        switch (OperateDeviceCurrentState.getDeviceType()) {
            case "3":
                mLl_singcontrol_light.setVisibility(View.GONE);
                mLl_singcontrol_massage.setVisibility(View.GONE);

                mLl_singcontrol_shake.setVisibility(View.VISIBLE);

                // In two-tile layouts, music gets the threetype background and the remaining tile
                // gets the fourtype one. Both are stretched to 314 by 149 dp.
                mRl_singcontrol_music.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_threetype_bg, null));
                mRl_singcontrol_shake.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_fourtype_bg, null));
                //音乐
                ViewGroup.LayoutParams music_three = mRl_singcontrol_music.getLayoutParams();
                music_three.height = DensityUtil.dip2px(this,149);
                music_three.width = DensityUtil.dip2px(this,314);
                mRl_singcontrol_music.setLayoutParams(music_three);
                //震动
                ViewGroup.LayoutParams shake_three = mRl_singcontrol_shake.getLayoutParams();
                shake_three.height = DensityUtil.dip2px(this,149);
                shake_three.width = DensityUtil.dip2px(this,314);
                mRl_singcontrol_shake.setLayoutParams(shake_three);
                break;
            case "4":
                // Every branch sets the visibility of all three optional containers, so a device
                // type that changes between refreshes never leaves a tile hidden or shown by an
                // earlier branch.
                mLl_singcontrol_light.setVisibility(View.GONE);
                mLl_singcontrol_massage.setVisibility(View.VISIBLE);

                mLl_singcontrol_shake.setVisibility(View.GONE);

                mRl_singcontrol_music.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_threetype_bg, null));
                mRl_singcontrol_massage.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_fourtype_bg, null));
                //音乐
                ViewGroup.LayoutParams music_four = mRl_singcontrol_music.getLayoutParams();
                music_four.height = DensityUtil.dip2px(this,149);
                music_four.width = DensityUtil.dip2px(this,314);
                mRl_singcontrol_music.setLayoutParams(music_four);
                //按摩
                ViewGroup.LayoutParams massage_four = mRl_singcontrol_massage.getLayoutParams();
                massage_four.height = DensityUtil.dip2px(this,149);
                massage_four.width = DensityUtil.dip2px(this,314);
                mRl_singcontrol_massage.setLayoutParams(massage_four);
                break;
            // All four tiles are shown, and music, vibration and massage are reset to 149 dp
            // squares. The light tile's size and background are never set in any branch, so it
            // keeps its layout values.
            default:
                mLl_singcontrol_light.setVisibility(View.VISIBLE);
                mLl_singcontrol_massage.setVisibility(View.VISIBLE);

                mLl_singcontrol_shake.setVisibility(View.VISIBLE);

                mRl_singcontrol_music.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_onetype_bg, null));
                mRl_singcontrol_shake.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_onetype_bg, null));
                mRl_singcontrol_massage.setBackground(getResources().getDrawable(R.drawable.selector_singcontrol_twotype_bg, null));

                //音乐
                ViewGroup.LayoutParams music = mRl_singcontrol_music.getLayoutParams();
                music.height = DensityUtil.dip2px(this,149);
                music.width = DensityUtil.dip2px(this,149);
                mRl_singcontrol_music.setLayoutParams(music);

                //震动
                ViewGroup.LayoutParams shake = mRl_singcontrol_shake.getLayoutParams();
                shake.height = DensityUtil.dip2px(this,149);
                shake.width = DensityUtil.dip2px(this,149);
                mRl_singcontrol_shake.setLayoutParams(shake);

                //按摩
                ViewGroup.LayoutParams massage = mRl_singcontrol_massage.getLayoutParams();
                massage.height = DensityUtil.dip2px(this,149);
                massage.width = DensityUtil.dip2px(this,149);
                mRl_singcontrol_massage.setLayoutParams(massage);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_singcontrol_music:
                //音乐
                jump(EnjoyMusicActivity.class);
                break;
            case R.id.tv_singcontrol_music_reset:
                //暂停播放
                CustomMusicListBean.DataBean mCurrentMUSICBean = OperateDeviceCurrentState.getCurrentMUSICBean();
                if (mCurrentMUSICBean != null) {
                    XmPlayerManager mPlayerManager = XmPlayerManager.getInstance(BaseApplication.getApplication());
                    if (mPlayerManager.isPlaying()) {
                        mPlayerManager.pause();
                    } else {
                        //判断蓝牙音响是否已连接
                        if (!CommonUtils.isBluetoothHeadsetConnected()) {
                            ToastUtils.show("设备蓝牙未连接");
                        }
                        //播放前先停止设备音乐
                        CommonUtils.stopDeviceMusic();
                        mPlayerManager.play();
                    }
                    // Redraws at once so the toggle label follows the new player state.
                    refshDatashow();
                }
                break;
            case R.id.rl_singcontrol_light:
                //灯光
                if (OperateDeviceCurrentState.isSouneWaveState()) {
                    ToastUtils.show("请先关闭音波模式");
                    return;
                }
                jump(LightListActivity.class);
                break;
            case R.id.tv_singcontrol_light_reset:
                //重置开灯状态
                if (OperateDeviceCurrentState.getCurrentLightBean() != null) {
                    // Nothing is redrawn here; the tile updates on the next device-state event or
                    // resume.
                    OperateDeviceCurrentState.setCurrentLightBean(null, true);
                }
                break;

            case R.id.rl_singcontrol_massage:
                //按摩
                jump(MassageListActivity.class);
                break;
            case R.id.tv_singcontrol_massage_reset:
                //重置按摩
                OperateDeviceCurrentState.saveMassageState(null, true);
                break;

            case R.id.rl_singcontrol_shake:
                //震动
                if (OperateDeviceCurrentState.isSouneWaveState()) {
                    ToastUtils.show("请先关闭音波模式");
                    return;
                }
                jump(ShakeListActivity.class);
                break;
            case R.id.tv_singcontrol_shake_reset:
                //重置开震动状态
                if (OperateDeviceCurrentState.getCurrentVIBBean() != null) {
                    OperateDeviceCurrentState.setCurrentVIBBean(null, true);
                }
                break;
            case R.id.tv_creat_mod:
                //创建模式
                if (OperateDeviceCurrentState.isSouneWaveState()) {
                    ToastUtils.show("请先关闭音波模式");
                    return;
                }
                // When nothing is active the button is unselected and the click is silently
                // ignored.
                if (mTv_create_mod.isSelected()){
                    showCreatModeDialog();
                }
                break;
        }
    }

    /**
     * 保存模式dialog
     */
    private void showCreatModeDialog() {
        // Only the entered name is used; the dialog's saveAndSet value is ignored in the callback
        // below.
        CreatModeNameDialog creatModeNameDialog = new CreatModeNameDialog();
        creatModeNameDialog.setCreatModeSaveListener(new CreatModeSaveListener() {
            @Override
            public void onSaveListener(String modName, int saveAndSet) {
                creatShare(modName);
            }
        });
        creatModeNameDialog.show(getSupportFragmentManager(), "showCreatModeDialog");
    }

    /**
     * 保存
     *
     * @param modName 　名称
     */
    private void creatShare(String modName) {
        // Each id starts at -1, which means no item for that function. For example, if only a
        // massage with id 7 is active, the request sends lightId, musicId, musicType and shakeId
        // as -1, musicName as "", and massageId as 7.
        showLoding();
        int musicId = -1, musicType = -1, lightId = -1, massageId = -1, shakeId = -1;
        String musicName = "";
        //音乐
        CustomMusicListBean.DataBean mCurrentMUSICBean = OperateDeviceCurrentState.getCurrentMUSICBean();
        if (mCurrentMUSICBean != null) {
            musicId = (int) mCurrentMUSICBean.getDataID();
            musicName = mCurrentMUSICBean.getMusicName();
            // musicType is 0 when the music bean's isXMLY() is true and 1 otherwise.
            musicType = mCurrentMUSICBean.isXMLY() ? 0 : 1;
        }
        //灯光
        LightListItemBean.DataBean mCurrentLightBean = OperateDeviceCurrentState.getCurrentLightBean();
        if (mCurrentLightBean != null) {
            // A current light with id -1 aborts the whole save, as the toast says it is unsaved.
            // loadComple is called here because the request, whose onFinish normally hides the
            // loader, is never sent.
            if (mCurrentLightBean.getId() == -1) {
                ToastUtils.show("当前运行灯光未保存");
                loadComple();
                return;
            }
            lightId = mCurrentLightBean.getId();
        }
        //按摩
        MassageListBean.DataBean mMassageRunBean = OperateDeviceCurrentState.getMassageRunBean();
        if (mMassageRunBean != null) {
            massageId = mMassageRunBean.getId();
        }
        //震动
        ShakeListItemBean.DataBean mCurrentVIBBean = OperateDeviceCurrentState.getCurrentVIBBean();
        if (mCurrentVIBBean != null) {
            shakeId = mCurrentVIBBean.getId();
        }
        // On error, the server message is shown as a toast. onFinish hides the loader after either
        // outcome.
        HttpManager.creatCustomMod(modName, lightId, massageId, musicId, musicName, musicType, shakeId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean bean) {

            }

            @Override
            public void onCallBackError(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadComple();
            }
        });
    }

    /**
     * 设备状态变化后刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefrshDevice(DevicestateChangePostBean mDevicestateChangePostBean) {
        refshDatashow();
    }
}

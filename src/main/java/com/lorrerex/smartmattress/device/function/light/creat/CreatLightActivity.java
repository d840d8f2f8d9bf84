/*
 * Screen for building a custom light of up to five colors with a change mode and a rate, either as
 * a new light or by modifying a light passed in the intent extras. The color picker, the color
 * list, the mode buttons and the seek bar each edit shared state: the adapter's color list,
 * currentChangeStateIndex and currentChangeRate. Each then calls startSaveNewLight, which turns
 * that state into a CreatLightOperate.startControlLed request: mode 2 previews the single selected
 * color, -1 applies all colors, and 1 saves under a name from CreatLightSaveNameDialog. Results
 * come back through resultControlLedSuccess and resultControlLedFail, which close the screen after
 * a save or after confirm set needFinish. Entries whose RGB string is "0,0,0" are empty slots, and
 * their color is never sent.
 */
package com.lorrerex.smartmattress.device.function.light.creat;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.baseui.CustomLinearLayoutManager;
import com.lorrerex.gq.baselibrary.bean.CreatColorListItem;
import com.lorrerex.gq.baselibrary.bean.LightListItemBean;
import com.lorrerex.gq.baselibrary.utils.ColorUtils;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 定制灯光
 */
public class CreatLightActivity extends BaseTitleBarActivity implements View.OnClickListener, CreatLightCallback, ColorEnvelopeListener, BaseQuickAdapter.OnItemClickListener {

    private ColorPickerView mColorPickerView;
    private ImageView mIv_add_color;
    private ImageView mIv_minus_color;
    private LinearLayout mLl_creat_light_changestate;
    private SeekBar mSb_creat_light_changerate;
    private TextView mTv_creat_confim;
    private TextView mTv_creat_save;

    /**
     * 当前选中的变化方式下标
     */
    private int currentChangeStateIndex=0;
    /**
     * 变化速率
     */
    private int currentChangeRate;
    /**
     * Holds the working color list; the handlers below edit its data list in place and then
     * re-bind it with setNewData or a notify call.
     */
    private CreatColorListAdapter creatColorListAdapter;
    private CreatLightOperate creatLightOperate;

    private CreatLightSaveNameDialog creatLightSaveNameDialog;
    /**
     * 存储已经选择的颜色
     */
    private List<String> selectedColors;
    /**
     * 修改时传入的灯光bean对象
     */
    private LightListItemBean.DataBean currentLightBeanModif;
    /**
     * 点击确定后，控制请求回调时关闭页面
     */
    private boolean needFinish;

    /**
     * Each mode child carries its index as a tag, set in initListener. The old child is deselected
     * through the previous index before the new index is stored, then all colors are applied with
     * the new mode.
     */
    View.OnClickListener lightChangeStateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            mLl_creat_light_changestate.getChildAt(currentChangeStateIndex).setSelected(false);
            currentChangeStateIndex = index;
            v.setSelected(true);
            startSaveNewLight("",-1);
        }
    };

    SeekBar.OnSeekBarChangeListener onSeekBarChange = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * 手指释放时，按进度分三档设置变化速率，并发送控制灯请求
         * @param seekBar
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // Progress 0 to 39 gives 1500, 40 to 79 gives 1000, and 80 or more gives 500; for
            // example, progress 55 gives 1000.
            currentChangeRate = progress < 40 ? 1500 : progress < 80 ? 1000 : 500;
            startSaveNewLight("",-1);
        }
    };

    /**
     * Sends a single-color preview only when the finger lifts from the picker, not on every move;
     * it returns false so the picker still receives the touch and keeps tracking the color.
     */
    View.OnTouchListener onColorTouchUpListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // An empty list has no selected entry to preview.
                if (creatColorListAdapter.getData().size()!=0){
                    startSaveNewLight("",2);
                }
            }
            return false;
        }
    };

    /**
     * Handles both buttons; any id other than the add button is treated as minus.
     */
    View.OnClickListener onColorAddMinusClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<CreatColorListItem> data = creatColorListAdapter.getData();
            switch (v.getId()) {
                case R.id.iv_add_color:
                    for (CreatColorListItem item : data) {
                        item.setSelected(false);
                    }
                    // If the last entry is an empty slot, another empty slot is appended instead
                    // of the picker's color; for example, [red, 0,0,0] becomes [red, 0,0,0,
                    // 0,0,0].
                    if (data.size() > 0 && data.get(data.size() - 1).getColorRGB().equals("0,0,0")) {
                        data.addAll(creatLightOperate.getNomalColorList());
                    } else {
                        // Otherwise the picker's current color becomes a new, selected entry.
                        int rgbColor = mColorPickerView.getColorEnvelope().getColor();
                        data.add(new CreatColorListItem(rgbColor, ColorUtils.parseRgbString(rgbColor), true));
                    }
                    break;
                default:
                    // Removes only the first selected entry; if none is selected, nothing is
                    // removed.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isSelected()) {
                            data.remove(i);
                            break;
                        }
                    }
                    break;
            }
            // After either change the last entry becomes selected, so the preview below shows it.
            if (data.size()!=0){
                data.get(data.size() - 1).setSelected(true);
            }
            creatColorListAdapter.setNewData(data);
            refshAddMinus4ColorList();
            // Previews the selected entry; when that entry is an empty slot, this clears the
            // current light instead.
            startSaveNewLight("",2);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_creat_light;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("定制灯光");
        setToolbarShow(true,false,false);
        RecyclerView rcv_creat_light_colorlist = findViewById(R.id.rcv_creat_light_colorlist);

        mColorPickerView = findViewById(R.id.colorPickerView);
        mColorPickerView.setOnTouchListener(onColorTouchUpListener);
        mIv_add_color = findViewById(R.id.iv_add_color);
        mIv_minus_color = findViewById(R.id.iv_minus_color);
        mLl_creat_light_changestate = findViewById(R.id.ll_creat_light_changestate);
        mSb_creat_light_changerate = findViewById(R.id.sb_creat_light_changerate);
        mTv_creat_confim = findViewById(R.id.tv_creat_confim);
        mTv_creat_save= findViewById(R.id.tv_creat_save);
        // The color list scrolls horizontally.
        rcv_creat_light_colorlist.setLayoutManager(new CustomLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        creatColorListAdapter= new CreatColorListAdapter();
        creatColorListAdapter.bindToRecyclerView(rcv_creat_light_colorlist);
    }

    @Override
    protected void initListener() {
        // The position stored as the tag is read back as the mode index, and the change type sent
        // is that index + 1.
        for (int i = 0; i < mLl_creat_light_changestate.getChildCount(); i++) {
            View childAt = mLl_creat_light_changestate.getChildAt(i);
            childAt.setOnClickListener(lightChangeStateClick);
            childAt.setTag(i);
        }
        mTv_creat_confim.setOnClickListener(this);
        mTv_creat_save.setOnClickListener(this);
        mIv_add_color.setOnClickListener(onColorAddMinusClick);
        mIv_minus_color.setOnClickListener(onColorAddMinusClick);
        mColorPickerView.setColorListener(this);
        creatColorListAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Operate reports its results back through this activity's CreatLightCallback methods.
        creatLightOperate = new CreatLightOperate(this);

        mLl_creat_light_changestate.getChildAt(currentChangeStateIndex).setSelected(true);
        // The listener is attached before the setProgress below, which does not trigger
        // onStopTrackingTouch, so restoring a light sends no request.
        mSb_creat_light_changerate.setOnSeekBarChangeListener(onSeekBarChange);
        selectedColors = new ArrayList<>();

        LightListItemBean.DataBean currentLightBean = null;
        // Any extras switch the screen to modify mode; if the parcelable is absent, the defaults
        // below still apply.
        if (bundle != null) {
            setToobarTitle("修改灯光");
            CommonUtils.setTextViewText(mTv_creat_save,"修 改");
            currentLightBeanModif = bundle.getParcelable(CreatLightCallback.START_LIGHT_MODIFBEAN_KEY);
            currentLightBean =currentLightBeanModif;
        }
        if (currentLightBean != null) {
            creatColorListAdapter.setNewData(creatLightOperate.getTemporaryBeanColorList(currentLightBean));
            mLl_creat_light_changestate.getChildAt(currentChangeStateIndex).setSelected(false);
            int changeType = currentLightBean.getChangeType();
            // Stored change types start at 1, so type 1 selects the first mode child.
            currentChangeStateIndex=changeType-1;
            mLl_creat_light_changestate.getChildAt(currentChangeStateIndex).setSelected(true);
            currentChangeRate = currentLightBean.getSeconds();
            // Maps the stored rate back to a progress inside the matching band of
            // onStopTrackingTouch (500→80, 1000→60); any other rate shows as 20, which is the 1500
            // band.
            mSb_creat_light_changerate.setProgress(currentChangeRate == 500?80:currentChangeRate == 1000?60:20);
        }else {
            // A new light starts at the 1500 rate with a single empty slot.
            currentChangeRate = 1500;
            creatColorListAdapter.setNewData(creatLightOperate.getNomalColorList());
        }
        //清空当前灯光
        OperateDeviceCurrentState.setCurrentLightBean(null,true);
        refshAddMinus4ColorList();
    }

    @Override
    public void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
        // Only user drags edit the list; programmatic color changes are ignored.
        if (!fromUser){
            return;
        }
        List<CreatColorListItem> data = creatColorListAdapter.getData();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                index = i;
                break;
            }
        }
        // The selected entry is replaced in place by a new selected item with the picked color. No
        // request is sent here; the preview waits for the touch-up in onColorTouchUpListener.
        if (index != -1) {
            int rgbColor = colorEnvelope.getColor();
            CreatColorListItem selectedItem = new CreatColorListItem(rgbColor, ColorUtils.parseRgbString(rgbColor), true);
            data.remove(index);
            data.add(index, selectedItem);
            creatColorListAdapter.notifyItemChanged(index);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CreatColorListItem> dataList =creatColorListAdapter.getData();
        for (CreatColorListItem item : dataList) {
            item.setSelected(false);
        }
        // Selection is exclusive: every entry is cleared first, then only the tapped one is
        // selected and previewed.
        CreatColorListItem item = dataList.get(position);
        item.setSelected(true);
        startSaveNewLight("",2);
        creatColorListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        // Confirm and save share this check: empty slots are dropped, and if no color is left
        // nothing is sent.
        selectedColors.clear();
        selectedColors.addAll(creatLightOperate.getSelectedColors(creatColorListAdapter.getData()));
        if (selectedColors.size() == 0) {
            ToastUtils.show("请选择至少一种颜色");
            return;
        }else {
            if (v.getId()==R.id.tv_creat_confim){
                // Applies all colors; needFinish makes either result callback close the screen.
                startSaveNewLight("",-1);
                needFinish = true;
            }else if (v.getId()==R.id.tv_creat_save){
                // The dialog is created once and reused; its onDismiss clears the text before the
                // next show.
                if (creatLightSaveNameDialog == null) {
                    creatLightSaveNameDialog = new CreatLightSaveNameDialog();
                    creatLightSaveNameDialog.setCreatLightCallback(this);
                }
                creatLightSaveNameDialog.show(getSupportFragmentManager(), "CreatLightActivity");
                //修改时弹窗显示原灯光名称
                if (currentLightBeanModif != null) {
                    // show commits a fragment transaction that runs later, so the name set here is
                    // already in place when the dialog's onViewCreated fills the field.
                    creatLightSaveNameDialog.setCurrentName(currentLightBeanModif.getModeName());
                }
            }
        }
    }

    /**
     * 开始控制灯光
     * @param saveOrSet 1是保存，2是只应用当前选中的单个颜色，-1是应用全部已选颜色
     */
    @Override
    public void startSaveNewLight(String saveLightName,int saveOrSet) {
        // If no real color is left, a pending confirm still closes the screen and nothing is sent.
        if (saveOrSet==-1){
            selectedColors.clear();
            selectedColors.addAll(creatLightOperate.getSelectedColors(creatColorListAdapter.getData()));
            if (selectedColors.size() == 0) {
                if (needFinish){
                    finish();
                }
                return;
            }
            // 0 is the apply mode, so the result callback never sees -1. The request below carries
            // up to five colors, with unused slots as empty strings (three colors fill slots one
            // to three), and change type currentChangeStateIndex + 1. The add button hides at five
            // entries, so no more than five colors reach it.
            saveOrSet=0;
        }else if (saveOrSet == 2) {
            // Sends only the first selected entry, and nothing when that entry is an empty slot;
            // the preview always uses change type 1 with the current rate.
            selectedColors.clear();
            List<CreatColorListItem> data = creatColorListAdapter.getData();
            List<String> rgbColor = new ArrayList<>();
            for (CreatColorListItem it : data) {
                if (it.isSelected()) {
                    String color = it.getColorRGB();
                    if (!"0,0,0".equals(color)) {
                        rgbColor.add(color);
                        break;
                    }
                    break;
                }
            }
            selectedColors.addAll(rgbColor);
            if (selectedColors.size() == 0) {
                //清空当前灯光
                OperateDeviceCurrentState.setCurrentLightBean(null,true);
                return;
            }
            creatLightOperate.startControlLed(0,saveLightName,
                    selectedColors.get(0),"","","","",
                    1,currentChangeRate,currentLightBeanModif);
            return;
        }else {
            // Only a save (1) shows loading. For a save, selectedColors was already filled in
            // onClick.
            showLoding();
        }

        //用已选颜色发送控制请求
        creatLightOperate.startControlLed(saveOrSet,saveLightName,
                selectedColors.get(0),
                selectedColors.size() > 1 ? selectedColors.get(1) : "",
                selectedColors.size() > 2 ? selectedColors.get(2) : "",
                selectedColors.size() > 3 ? selectedColors.get(3) : "",
                selectedColors.size() > 4 ? selectedColors.get(4) : "",
                currentChangeStateIndex+1, currentChangeRate,currentLightBeanModif);

    }


    @Override
    public void resultControlLedSuccess(String msg,LightListItemBean.DataBean currentLightBean,int saveOrSet) {
        // Stores the sent bean as the current light; only a save or a pending confirm closes the
        // screen, so previews keep it open.
        loadComple();
        OperateDeviceCurrentState.setCurrentLightBean(currentLightBean,false);
        if (saveOrSet ==1||needFinish){
            finish();
        }
    }

    @Override
    public void resultControlLedFail(String msg) {
        // The failure is toasted; only a pending confirm closes the screen, so a failed save
        // leaves it open.
        loadComple();
        ToastUtils.show(msg);
        if (needFinish){
            finish();
        }
    }

    /**
     * 色点只有一个的时候，显示加号，5个时显示减号，其他显示加和减
     */
    private void refshAddMinus4ColorList() {
        // Sizes count empty slots too; size 0 falls to the last branch and shows both buttons.
        List<CreatColorListItem> data = creatColorListAdapter.getData();
        if (data.size() == 1) {
            mIv_add_color.setVisibility(View.VISIBLE);
            mIv_minus_color.setVisibility(View.GONE);
        } else if (data.size() == 5) {
            mIv_add_color.setVisibility(View.GONE);
            mIv_minus_color.setVisibility(View.VISIBLE);
        } else {
            mIv_add_color.setVisibility(View.VISIBLE);
            mIv_minus_color.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

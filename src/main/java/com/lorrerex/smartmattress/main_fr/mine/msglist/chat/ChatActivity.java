/*
 * Shows one chat conversation in a list anchored to the bottom. bindViews sets up a reversed
 * RecyclerView with ConversationAdapter. initData resets currentPage and asks ConversationOperate
 * for records. The records come back through resultConversationDataList, which picks a first-load,
 * load-more, empty or failure outcome from the data and the page number. The activity is its own
 * ConversationCallback and also the key listener of the input box, where Enter clears the typed
 * text.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.chat;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.ChatBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.discuss.MultiLineEdittextview;

/**
 * Shows one conversation. currentPage 1 means the first load; a higher page means loading more
 * records.
 */
public class ChatActivity extends BaseTitleBarActivity implements View.OnKeyListener, ConversationCallback {

    private ConversationOperate conversationOperate;
    private ConversationAdapter conversationAdapter;
    private int currentPage;//当前页码
    private MultiLineEdittextview mEt_chat_input;
    private RecyclerView mRcv_chat_list;


    @Override
    protected void bindViews() {
        setToolbarShow(true,false,false);
        mRcv_chat_list=findViewById(R.id.rcv_chat_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout puts record 0 at the bottom, so the first record in the data is drawn
        // next to the input box and later records stack upward.
        linearLayoutManager.setReverseLayout(true);
        mRcv_chat_list.setLayoutManager(linearLayoutManager);
        conversationAdapter = new ConversationAdapter(this);
        conversationAdapter.setUpFetchEnable(true);
        conversationAdapter.bindToRecyclerView(mRcv_chat_list);

        mEt_chat_input=findViewById(R.id.et_chat_input);
    }

    @Override
    protected void initListener() {
        mEt_chat_input.setOnKeyListener(this);
    }

    @Override
    protected void initData() {
        conversationOperate = new ConversationOperate(this);
        // currentPage must be set before the request because ConversationOperate calls back
        // synchronously, and the callback branches on currentPage.
        currentPage = PAGE_START;
        conversationOperate.getConversationDataList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat;
    }

    //加载会话数据
    @Override
    public void resultConversationDataList(ChatBean chatBean) {
        // A null bean or null data counts as a failure. On a later page the counter is stepped
        // back, so a retry asks for the page that failed.
        if (chatBean == null||chatBean.getData()==null) {
            if (currentPage == PAGE_START) {
                loadFila();
            } else {
                conversationAdapter.loadMoreFail();
                currentPage--;
            }
            return;
        } else {
            // When there are records, the first page replaces the list and passes targetHead for
            // the other side's avatar. Later pages are appended to the end of the data, which the
            // reversed layout draws at the top.
            if (chatBean.getData().getRecordData() != null && chatBean.getData().getRecordData().size() != 0) {
                if (currentPage == PAGE_START) {
                    setToobarTitle(chatBean.getData().getTargetName());
                    conversationAdapter.setNewData(chatBean.getData().getRecordData(), chatBean.getData().getTargetHead());
                    loadComple();
                } else {
                    conversationAdapter.addData(chatBean.getData().getRecordData());
                    conversationAdapter.loadMoreComplete();
                }
            } else {
                // When there are no records, the first page shows the empty state but still sets
                // the title from targetName, while a later page tells the adapter there is nothing
                // more to load.
                if (currentPage == PAGE_START) {
                    loadEmpty();
                    setToobarTitle(chatBean.getData().getTargetName());
                } else {
                    conversationAdapter.loadMoreEnd();

                }
            }
        }
    }

    //----------------------------------------------输入框事件监听----------------------------------------------
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //点击回车时处理输入内容
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // There is no check on the key action, so this runs on both key down and key up; after
            // the first event clears the box, the second finds it empty. Returning false leaves
            // the event to the view's own handling.
            if (!TextUtils.isEmpty(CommonUtils.getEditText(mEt_chat_input))){
                //清空输入框
                mEt_chat_input.setText("");

            }
        }
        return false;
    }
}

/*
 * Shows a paged list of messages, each given a child item holding its text, and posts a state
 * change when an item with state 0 is tapped. Replies are parsed as pages of MessageListEntity,
 * addData attaches the children before handing the batch to the adapter, and getBaseQuickAdapter
 * registers this fragment as the item click listener.
 */
package com.cn.jalnevan.ui.fragment.b;

import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.module.entity.b.MessageListContentEntity;
import com.cn.jalnevan.module.entity.b.MessageListEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.b.MessageAdapterB;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListFragmentB extends BaseRecyclerFragment<MultiItemEntity> implements
        BaseQuickAdapter.OnItemClickListener{

    private MessageAdapterB mMessageAdapterB;

    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {

        return  null;
    }

    @Override
    protected Type getType() {

        // Parses as MessageListEntity even though the list holds MultiItemEntity; addData and
        // onItemClick depend on this by casting items back.
        return new TypeReference<ResultBean<PageBean<MessageListEntity>>>(){}.getType();
    }

    @Override
    protected String getParamsUrl() {

        return UrlManager.getMessageList;
    }


    @Override
    protected void addData(ResultBean<PageBean<MultiItemEntity>> resultBean) {
        List<MultiItemEntity> datas = resultBean.getResult().getItems();
        for (MultiItemEntity data: datas){
            MessageListEntity messageListEntity = (MessageListEntity) data;
            // Each message gains one child built from its own text before the adapter receives the
            // batch.
            messageListEntity.addSubItem(new MessageListContentEntity(messageListEntity.getMessageContext()));
        }
        mAdapter.addData(datas);
    }
    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getBaseQuickAdapter() {
         mMessageAdapterB = new MessageAdapterB(null);
        mMessageAdapterB.setOnItemClickListener(this);
        return mMessageAdapterB;
    }


    /***
     功能描述:修改消息状态 传递 itemid
     ***/
    private void messageUpdateAjax(String itemid){
        String url = UrlManager.messageUpdateAjax;
        HashMap<String, String> params = new HashMap<>();
        params.put("id",itemid);
        params.put("state","1");
        OkAPI.post(url, params, TAG, new StrCall() {
            // The reply is ignored and the local item keeps state 0, so tapping it again before a
            // reload posts again.
            @Override
            public void onSuccess(String response, int id) {

            }
        });
    }


    /***
     功能描述:消息列表Item点击事件
     ***/
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // A tap on a child MessageListContentEntity row, or a stale position, throws here and
            // is only logged by the catch below.
            MessageListEntity item = (MessageListEntity) adapter.getData().get(position);
            if (item.getState() == 0){
                messageUpdateAjax(item.getId());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}

/*
 * Experience-money list built on BaseRecyclerFragment. It supplies the request URL, a fixed type
 * parameter of 3, a fastjson target type for paged results, and the row adapter. Tapping a row
 * opens ProductDetailActivity with the row's id and an EX_MONKEY extra of 1, and a FinishEventy
 * reloads the list.
 */
package com.cn.jalnevan.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.module.entity.ExperienceListBean;
import com.cn.jalnevan.module.entity.b.FinishEventy;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.activity.product.ProductDetailActivity;
import com.cn.jalnevan.ui.adapter.ExDetailsListAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 体验金列表
 **/

public class ExperienceMoneyFrgment extends BaseRecyclerFragment<ExperienceListBean> {
  private ExDetailsListAdapter exDetailsListAdapter;
    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        HashMap<String,String> map= new HashMap<>();
        map.put("type", String.valueOf(3));
        return map;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeReference subclass keeps the full generic type
        // ResultBean<PageBean<ExperienceListBean>>, which a plain class literal loses to erasure.
        return new TypeReference<ResultBean<PageBean<ExperienceListBean>>>() {
        }.getType();
    }



    @Override
    protected String getParamsUrl() {
        return UrlManager.getExperienceList;
    }

    @Override
    protected BaseQuickAdapter<ExperienceListBean, BaseViewHolder> getBaseQuickAdapter() {
         // Kept in a field because initData attaches the click listener to it, so this must have
         // run before initData does.
         exDetailsListAdapter = new ExDetailsListAdapter(R.layout.item_experience_mark);
        return exDetailsListAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        exDetailsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                // Reads from the adapter's own data, so the position maps straight to the tapped
                // item.
                List<ExperienceListBean> data = adapter.getData();
                 String id = data.get(position).id;
                intent.putExtra(Constant.EX_MONKEY, 1);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });


    }

    @Subscribe
    public  void  onFinish(FinishEventy eventy){
        // Reloads the list whenever a FinishEventy is delivered.
        onRefresh();
    }
}

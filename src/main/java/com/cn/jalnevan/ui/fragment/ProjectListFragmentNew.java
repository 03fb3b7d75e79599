/*
 * Project list screen built on BaseListFragmentNew. The type and flag values come from the
 * fragment arguments and are sent with each "getProjectList" request. UpDataUi appends each page's
 * items to the shared mList. Tapping a row opens the product detail for its id. A FinancialEvent
 * triggers a pull-to-refresh from page 1.
 */
package com.cn.jalnevan.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cn.jalnevan.bus.FinancialEvent;
import com.cn.jalnevan.module.entity.ProjectList;
import com.cn.jalnevan.ui.adapter.ProjectListNewAdapter;
import com.cn.jalnevan.util.FastJsonUtil;
import com.cn.jalnevan.util.UiHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 项目列表，按type和flag参数请求
 */

public class ProjectListFragmentNew extends BaseListFragmentNew<ProjectList.ResultBean.ListBean> {


    public int mType = 0;
    public int mFlag = 0;


    /**
     * 通过setArguments传参，使Fragment的参数不丢失
     */
    public static ProjectListFragmentNew newInstance(Bundle args) {

        // Arguments set here survive re-creation of the fragment, unlike constructor fields.
        ProjectListFragmentNew projectListFragment = new ProjectListFragmentNew();
        projectListFragment.setArguments(args);
        return projectListFragment;
    }

    @Override
    protected void initview() {
        Bundle argument = getArguments();
        // The arguments must be non-null; a missing key defaults to 0. This runs in onCreateView,
        // before initParms calls getParamsMap, so the values are in place for the first request.
        mType = argument.getInt("bundle_projectlist_type", 0);
        mFlag = argument.getInt("bundle_projectlist_flag", 0);

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public BaseAdapter getListViewAdapter(List<ProjectList.ResultBean.ListBean> list) {

        // list is the base class's mList, so the adapter and the base fragment share one list.
        return new ProjectListNewAdapter(mList, mContext);
    }

    @Override
    protected String getParamsUrl() {
        // Passed unchanged as the URL for VolleyUtil.doGet.
        return "getProjectList";
    }

    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        HashMap<String, String> parms = new HashMap<>();
        // These keys do not clash with the common ones, so they are added to the request alongside
        // them.
        parms.put("type", String.valueOf(mType));
        parms.put("flag", String.valueOf(mFlag));
        return parms;
    }

    @Override
    protected void UpDataUi(JSONObject response) {
        ProjectList projectList = FastJsonUtil.myParse(response, ProjectList.class);
        List<ProjectList.ResultBean.ListBean> list = projectList.result.list;
        // Appends; on a refresh the base class has already cleared mList, so the list then holds
        // only page 1.
        mList.addAll(list);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The footer row's position equals mList.size(), so this check ignores taps on the footer.
        if (position < mList.size()) {
            ProjectList.ResultBean.ListBean listBean = mList.get(position);
            String itemid = listBean.id;
            if (!TextUtils.isEmpty(itemid)) {
                UiHelper.showProductDetailActivity(getContext(), itemid);
            }
        }
    }

    //收到FinancialEvent时刷新列表
    @Subscribe
    public void onFinancialEvent(FinancialEvent event) {
        // Restarts from page 1 and replaces the list once the response arrives.
        onRefreshing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Builds the discovery screen from two fixed lists: a horizontal row of three helper cards and a
 * vertical list of two category banners. initWidget looks up the title bar and both RecyclerViews.
 * initData needs those views; it fills the lists and sets the layout managers, click listeners and
 * adapters. Clicks are dispatched purely by item position, so each switch must follow the order in
 * which its entries are added.
 */
package com.cn.jalnevan.ui.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseFragment;
import com.cn.jalnevan.module.entity.Classify;
import com.cn.jalnevan.module.entity.HelperBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.community.ClassifyAdapter;
import com.cn.jalnevan.ui.adapter.community.HelperAdapter;
import com.cn.jalnevan.util.UiHelper;

import java.util.ArrayList;

public class FindFragment extends BaseFragment {
    private LinearLayoutManager mLinearLayoutManagerH;
    private ImageButton mIbTitleLeft, mIbtnTitleRight;
    private TextView mTitle;
    private RecyclerView mRecyclerViewTop;
    private RecyclerView mRecyclerViewBottom;
    /**
     * Helper cards for the top row: index 0 is invite, 1 is news and 2 is help, matching the click
     * switch.
     */
    private ArrayList<HelperBean> mList = new ArrayList<>();
    /**
     * Banners for the bottom list: index 0 is the forum, 1 the activities, matching the bottom
     * click switch.
     */
    private ArrayList<Classify> mClassifyLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initData() {
        // Each card holds an image resource, a title and a short caption, and is handed to
        // HelperAdapter.
        HelperBean helperBean0 = new HelperBean();
        helperBean0.src = R.mipmap.discovery_img_invite;
        helperBean0.title = "邀请好友";
        helperBean0.content = "分享快乐";
        mList.add(helperBean0);

        HelperBean helperBean1 = new HelperBean();
        helperBean1.src = R.mipmap.discovery_img_news;
        helperBean1.title = "新闻公告";
        helperBean1.content = "了解我们";
        mList.add(helperBean1);

        HelperBean helperBean2 = new HelperBean();
        helperBean2.src = R.mipmap.discovery_img_help;
        helperBean2.title = "帮助中心";
        helperBean2.content = "解决问题";
        mList.add(helperBean2);

        mLinearLayoutManagerH = new LinearLayoutManager(mContext);
        // Horizontal orientation puts the three cards in one row that scrolls sideways.
        mLinearLayoutManagerH.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTop.setLayoutManager(mLinearLayoutManagerH);
        // The listener is attached to the RecyclerView itself and receives the position of the
        // tapped item. Positions other than 0 to 2 do nothing.
        mRecyclerViewTop.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        //邀请好友
                        String inviteUrl = UrlManager.WAP_BASE_URL + "views/static/my/myInvite.html";
                        // The invite and help entries build a page path on the mobile-site base
                        // URL and open it through gotoWebActivity with an empty title argument.
                        UiHelper.gotoWebActivity(mContext, "", inviteUrl);
                        break;
                    // News goes to showArticleActivity instead of a URL.
                    case 1:
                        //新闻公告
                        UiHelper.showArticleActivity(mContext);
                        break;
                    case 2:
                        //帮助中心
                        String helpUrl = UrlManager.WAP_BASE_URL + "views/static/my/myHelpIndex.html";
                        UiHelper.gotoWebActivity(mContext, "", helpUrl);
                        break;
                }
            }
        });
        HelperAdapter helperAdapter = new HelperAdapter(mContext, mList);
        mRecyclerViewTop.setAdapter(helperAdapter);

        // Banners carry only an image; position 0 is the forum banner and 1 the activity banner.
        Classify classifyBean1 = new Classify();
        classifyBean1.img = R.mipmap.discovery_img_bbs;
        mClassifyLists.add(classifyBean1);
        Classify classifyBean2 = new Classify();
        classifyBean2.img = R.mipmap.discovery_img_activity;
        mClassifyLists.add(classifyBean2);
        LinearLayoutManager linearLayoutManagerV = new LinearLayoutManager(mContext);
        linearLayoutManagerV.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewBottom.setLayoutManager(linearLayoutManagerV);
        mRecyclerViewBottom.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only positions 0 and 1 act; any other position falls through with no action.
                switch (position) {
                    case 0:
                        //社区
                        UiHelper.showCommunityActivity(mContext);
                        break;
                    case 1:
                        //活动
                        UiHelper.showEventActivity(mContext);
                        break;
                }
            }
        });
        ClassifyAdapter classifyAdapter = new ClassifyAdapter(mContext, mClassifyLists);
        mRecyclerViewBottom.setAdapter(classifyAdapter);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // These lookups must run before initData, which dereferences both RecyclerViews, and the
        // layout must contain all four ids.
        mIbTitleLeft = (ImageButton) view.findViewById(R.id.ib_title_left);
        mTitle = (TextView) view.findViewById(R.id.tv_title_middle);
        mRecyclerViewTop = (RecyclerView) view.findViewById(R.id.recyclerview_fm_find_top);
        mRecyclerViewBottom = (RecyclerView) view.findViewById(R.id.recyclerview_fm_find_bottom);
        mTitle.setText("发现");
        // Hiding the left button leaves the title bar showing only the title.
        mIbTitleLeft.setVisibility(View.GONE);
    }


}

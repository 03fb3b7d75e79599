/*
 * Message screen that hosts a MessageListFragmentB in its container and closes when the back
 * button is tapped. When destroyed, it posts a MessageEvent on the default EventBus so subscribers
 * elsewhere can react to the list being left.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.MessageEvent;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.fragment.b.MessageListFragmentB;
import com.cn.jalnevan.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class MessageListActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.fl_ac_message_list)
    FrameLayout mFl;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("我的消息");

        replaceFragment(R.id.fl_ac_message_list, new MessageListFragmentB());

    }

    @OnClick({R.id.ib_title_left})
    public void onClick() {
        finish();
    }

    /**
     * The event is posted on any destruction of the activity, not only after the back button, and
     * only after the base class's onDestroy has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("messageEvent");
        EventBus.getDefault().post(new MessageEvent());
    }



}

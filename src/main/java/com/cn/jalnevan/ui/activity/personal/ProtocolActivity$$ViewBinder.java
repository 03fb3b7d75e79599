/*
 * Fills ProtocolActivity's four view fields from source. Clicks on the back button and the bottom
 * button are sent to target.onClick(View). unbind clears the four fields.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;
import com.tencent.smtt.sdk.WebView;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ButterKnife.ViewBinder<T> {
    public ProtocolActivity$$ViewBinder() {
    }

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.ib_title_left, "field \'mIbTitleLeft\' and method \'onClick\'");
        target.mIbTitleLeft = (ImageButton)finder.castView(view, R.id.ib_title_left, "field \'mIbTitleLeft\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_title_middle, "field \'mTvTitleMiddle\'");
        target.mTvTitleMiddle = (TextView)finder.castView(view, R.id.tv_title_middle, "field \'mTvTitleMiddle\'");
        // The web view is found like the other views and cast to the com.tencent.smtt.sdk WebView
        // type. The layout must declare that class for this id, or castView fails at bind time.
        view = (View)finder.findRequiredView(source, R.id.webview_ac_protocol, "field \'mWebview\'");
        target.mWebview = (WebView)finder.castView(view, R.id.webview_ac_protocol, "field \'mWebview\'");
        view = (View)finder.findRequiredView(source, R.id.btn_ac_protocol, "field \'mBtn\' and method \'onClick\'");
        target.mBtn = (Button)finder.castView(view, R.id.btn_ac_protocol, "field \'mBtn\'");
        // Both listened views call the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind(T target) {
        target.mIbTitleLeft = null;
        target.mTvTitleMiddle = null;
        target.mWebview = null;
        target.mBtn = null;
    }
}

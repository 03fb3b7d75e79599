package com.cn.jalnevan.module.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.net.okhttp.OkAPI;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base fragment: initBundle gets the arguments in onCreate; each new view is inflated from
 * getLayoutId, bound, then passed to initWidget before initData runs. EventBus registration, the
 * Rx subscriptions and the requests tagged getOkAPITag() live as long as the view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The simple class name unless a subclass sets another one; used as the OkAPI request tag.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;

    private CompositeDisposable mCompositeDisposable;

    protected abstract int getLayoutId();

    /**
     * Receives getArguments(), which may be null.
     */
    protected void initBundle(Bundle bundle) {
    }

    /**
     * 视图相关操作, runs after the views are bound.
     */
    protected void initWidget(View root) {
    }

    /**
     * 数据相关操作, runs after initWidget.
     */
    protected void initData() {
    }

    /**
     * Requests with this tag are cancelled when the view is destroyed.
     */
    protected String getOkAPITag() {
        return TAG;
    }

    /**
     * Hook for a login while this fragment is alive; subclasses keep their own login handling.
     */
    @Subscribe
    public void onBaseLoginEvent(LoginEvent event) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        initWidget(root);
        initData();
        // After the init hooks, so a subclass that registered itself there is not registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        OkAPI.cancelTag(getOkAPITag());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * The subscription is disposed when the view is destroyed.
     */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}

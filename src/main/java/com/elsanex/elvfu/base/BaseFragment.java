/*
 * Base for fragments: onCreateView inflates the subclass layout and keeps its root view, which the
 * findViewById helper here searches. Lookups therefore work only after onCreateView has run, which
 * is why all five hooks are called from onViewCreated.
 */
package com.elsanex.elvfu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment 基类：onCreateView 加载 getLayoutId()，视图创建后依次调用
 * initView、bindListener、initData、initNav、loadData（视图重建时会再次调用）。
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; rootView is replaced each time the view is recreated.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bindListener();
        initData();
        initNav();
        loadData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void bindListener();

    protected abstract void initData();

    protected abstract void initNav();

    protected abstract void loadData();

    //在布局中查找控件
    protected <T extends View> T findViewById(int id) {
        // Searches only this fragment's own layout; before onCreateView has run, rootView is null
        // and this call throws.
        return rootView.findViewById(id);
    }

    protected void showToast(String msg) {
        // getActivity() supplies the toast context, so this must be called while the fragment is
        // attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}

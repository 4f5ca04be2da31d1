/*
 * Base for fragments. onCreateView inflates setLayout without attaching it to the container, then
 * runs initView, initData and initClick in that order before returning the root. fvbi searches
 * that root, so it works only from initView onward. The dialog helpers delegate to the host
 * BaseActivity's single progress dialog.
 */
package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：setLayout() 作为根布局，然后依次 initView()、initData()、initClick()。
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is the host activity as it is at view-creation time.
        mContext = getActivity();
        rootView = inflater.inflate(setLayout(), container, false);
        initView();
        initData();
        initClick();
        return rootView;
    }

    protected abstract void initView();

    protected abstract int setLayout();

    protected abstract void initClick();

    protected abstract void initData();

    public <T extends View> T fvbi(int id) {
        // rootView is null before onCreateView runs, so calling this earlier throws
        // NullPointerException.
        return rootView.findViewById(id);
    }

    public void toClass(Class<?> cls) {
        toClass(cls, null);
    }

    public void toClass(Class<?> cls, Bundle bundle) {
        // mContext is set only in onCreateView, so navigating before then builds an Intent with a
        // null context.
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    //进度框由所在的 BaseActivity 显示和关闭
    public void showDialog(String title, String msg) {
        ((BaseActivity) getActivity()).showDialog(title, msg);
    }

    public void dissmiss() {
        // This method checks the host type, so a detached fragment or a non-BaseActivity host
        // makes it do nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dissmiss();
        }
    }
}

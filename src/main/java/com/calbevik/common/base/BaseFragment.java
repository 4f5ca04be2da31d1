package com.calbevik.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calbevik.common.R;

/**
 * Fragment 基类：setLayout() 作为根布局，然后依次 initView()、initData()、initClick()。
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private View rootView;
    private Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        return rootView.findViewById(id);
    }

    public void toClass(Class<?> cls) {
        toClass(cls, null);
    }

    public void toClass(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showDialog(String title, String msg) {
        dissmiss();
        progressDialog = new Dialog(mContext, R.style.mydialog);
        progressDialog.setContentView(R.layout.dialog_progress_layout);
        TextView tvTitle = progressDialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) progressDialog.findViewById(R.id.tv_message)).setText(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dissmiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}

package com.mibevel.olacarrental.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for fragments, like BaseActivity: onCreateView inflates bindLayout() and hands the root
 * to initView, then initFragmentData and doBusiness run; clicks go to widgetClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void initFragmentData();

    public abstract void widgetClick(View v);

    public abstract void doBusiness(Context mContext);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayout(), container, false);
        initView(view);
        initFragmentData();
        doBusiness(getActivity());
        return view;
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }
}

/*
 * Base for the app's fragments: onCreateView sets context to the host activity, inflates the
 * subclass layout without attaching it, binds views with ButterKnife, then calls initview with the
 * root and initData, in that order.
 */
package com.fensazo.wsjtds.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(getLayoutID(), container, false);
        ButterKnife.bind(this, view);
        initview(view);
        initData();
        return view;
    }

    protected abstract int getLayoutID();

    protected abstract void initview(View view);

    protected abstract void initData();

    protected void startFragmentActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * A short toast, unlike the activity base's long one; it needs the fragment attached, since it
     * uses getActivity().
     */
    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}

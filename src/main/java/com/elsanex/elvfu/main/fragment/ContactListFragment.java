/*
 * Inflates fragment_contact_list as a fixed empty page; attachTabData keeps a MainTab reference,
 * which plays no part in building the view.
 */
package com.elsanex.elvfu.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.model.MainTab;

/**
 * 通讯录页（聊天服务不可用，只显示空状态）
 */
public class ContactListFragment extends Fragment {
    private MainTab tabData;

    public void attachTabData(MainTab tabData) {
        this.tabData = tabData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_contact_list, container, false);
    }
}
